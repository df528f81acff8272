package com.zenvatra.corelib.secret;

import java.security.MessageDigest;

/**
 * SHA-1 digests.
 */
public class Sha1 {

    /** The SHA-1 of the text's UTF-8 bytes as lower-case hex ("" for null). */
    public static String shaEncrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
