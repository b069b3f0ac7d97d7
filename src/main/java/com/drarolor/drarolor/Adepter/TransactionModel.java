package com.drarolor.drarolor.Adepter;

/**
 * Data holder for one transaction: int id, coin amount and type id, plus strings for voucher type,
 * type name and TransactionOn. Setters store values as given with no checks. The ints default to 0
 * and the strings to null until set.
 */
public class TransactionModel {
    private int Id;
    /**
     * Any int is accepted, including zero and negative values.
     */
    private int EarnCoin;
    private int TransactionTypeId;
    private String VoucherType;
    private String TransactionType;
    private String TransactionOn;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getEarnCoin() {
        return EarnCoin;
    }

    public void setEarnCoin(int earnCoin) {
        EarnCoin = earnCoin;
    }

    public int getTransactionTypeId() {
        return TransactionTypeId;
    }

    public void setTransactionTypeId(int transactionTypeId) {
        TransactionTypeId = transactionTypeId;
    }

    public String getVoucherType() {
        return VoucherType;
    }

    public void setVoucherType(String voucherType) {
        VoucherType = voucherType;
    }

    public String getTransactionType() {
        return TransactionType;
    }

    public void setTransactionType(String transactionType) {
        TransactionType = transactionType;
    }

    public String getTransactionOn() {
        return TransactionOn;
    }

    public void setTransactionOn(String transactionOn) {
        TransactionOn = transactionOn;
    }
}
