/*
 * Data holder for one list entry: title, details text, id and category name. TransactionAdapter
 * shows the title and forwards the title and details. ViewPagerAdapter turns the id into an int
 * with Integer.parseInt.
 */
package com.drarolor.drarolor.Adepter;

public class CategoryClassModel {
    private String Tital;
    private String Details;
    /**
     * Kept as a String, but ViewPagerAdapter needs it to parse as an int.
     */
    private String Id;
    private String Ctr_Name;

    public String getTital() {
        return Tital;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCtr_Name() {
        return Ctr_Name;
    }

    public void setCtr_Name(String ctr_Name) {
        Ctr_Name = ctr_Name;
    }

    public void setTital(String tital) {
        Tital = tital;
    }
}
