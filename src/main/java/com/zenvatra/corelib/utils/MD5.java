/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, or an empty string when the
 * input is null or empty or MD5 is unavailable.
 */
package com.zenvatra.corelib.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    public static String md5(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bs = md.digest(src.getBytes());
            String new_md5 = "";
            for (byte b : bs) {
                // Masking turns each byte into 0–255, so byte 0x0A gives "a", padded to "0a", and
                // byte -1 gives "ff", always two characters.
                int temp = b & 0xFF;
                String m = Integer.toHexString(temp);
                if (m.length() == 1) {
                    new_md5 += "0";
                }
                new_md5 += m;
            }
            return new_md5;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
