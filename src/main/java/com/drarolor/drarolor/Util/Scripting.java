/*
 * Decrypts hex-encoded AES data with a key and IV fixed in the constructor, using CBC with no
 * padding, then shortens the result by its count of zero bytes. hexToBytes turns the hex text into
 * bytes for the cipher.
 */
package com.drarolor.drarolor.Util;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Scripting {

        private IvParameterSpec ivspec;
        private SecretKeySpec keyspec;
        /**
         * Stays null if the cipher cannot be created, since both exceptions are only printed.
         */
        private Cipher cipher;


        public Scripting() {
            ivspec = new IvParameterSpec("AD7(MLWiS(d7W3*o".getBytes());

            keyspec = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES");

            try {
                cipher = Cipher.getInstance("AES/CBC/NoPadding");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }
        }

        /**
         * Each pair of characters is parsed as one base-16 byte, so "0aff" gives {10, -1}; an odd
         * trailing character is ignored, and null or strings shorter than 2 give null.
         */
        public static byte[] hexToBytes(String str) {
            if (str == null) {
                return null;
            } else if (str.length() < 2) {
                return null;
            } else {
                int len = str.length() / 2;
                byte[] buffer = new byte[len];
                for (int i = 0; i < len; i++) {
                    buffer[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
                }
                return buffer;
            }
        }

        public byte[] decrypt(String code) throws Exception {
            if (code == null || code.length() == 0) {
                throw new Exception("Empty string");
            }

            byte[] decrypted = null;
            try {
                // The cipher is initialized again on each call, so one Scripting can decrypt
                // several strings in turn. With NoPadding the byte count must be a multiple of 16,
                // which is 32 hex characters per block.
                cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

                decrypted = cipher.doFinal(hexToBytes(code));
                // Drop as many bytes from the end as there are zero bytes in the result
                if(decrypted.length > 0) {
                    int trim = 0;
                    for(int i = decrypted.length - 1; i >= 0; i--) if(decrypted[i] == 0) trim++;
                    if(trim > 0) {
                        byte[] newArray = new byte[decrypted.length - trim];
                        System.arraycopy(decrypted, 0, newArray, 0, decrypted.length - trim);
                        decrypted = newArray;
                    }
                }
            } catch (Exception e) {
                // Any failure, including a bad hex digit or a wrong length, is rethrown as a plain
                // Exception whose message starts with "[decrypt]".
                throw new Exception("[decrypt] " + e.getMessage());
            }
            return decrypted;
        }

}
