package com.zenvatra.corelib.utils;

/**
 * The step DownLoadFileUtils runs every downloaded file through. The key of the app's file
 * encryption is not part of the code base, so files are taken as stored (plain).
 */
public class AESUtils {

    public static byte[] decryptData(byte[] data) {
        return data;
    }
}
