/*
 * Holds one algorithm and one key and uses them to encrypt UTF-8 text and to decrypt bytes or
 * encoded text. The constructor builds the Key once. Every later call goes through run, which
 * makes a fresh Cipher in ECB mode with PKCS5 padding, so no cipher state carries over between
 * calls. decryptStr turns its text into bytes (hex when possible, otherwise Base64) and hands them
 * to decrypt.
 */
package com.zenvatra.corelib.secret.des;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

import java.security.Key;

/**
 * Encryption with a caller-given key (ECB mode, PKCS5 padding). Text input of decryptStr may be
 * hex or Base64.
 */
public class SymmetricCrypto {

    private final SymmetricAlgorithm algorithm;
    private final Key key;

    public SymmetricCrypto(SymmetricAlgorithm algorithm, byte[] keyBytes) {
        this.algorithm = algorithm;
        Key k;
        try {
            // Triple DES needs a 24-byte key spec. Shorter keys are padded with zero bytes and
            // longer ones are cut, so a 16-byte key becomes its 16 bytes followed by 8 zero bytes.
            if (algorithm == SymmetricAlgorithm.DESede) {
                byte[] bytes = new byte[24];
                System.arraycopy(keyBytes, 0, bytes, 0, Math.min(keyBytes.length, 24));
                k = SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(bytes));
            } else {
                k = new SecretKeySpec(keyBytes, algorithm.getValue());
            }
        } catch (Exception e) {
            // Any key setup failure, such as an unknown algorithm name or a key the spec rejects,
            // comes back as IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
        this.key = k;
    }

    private byte[] run(int mode, byte[] data) {
        try {
            // Errors from getInstance, init or doFinal, such as bad padding after decrypting with
            // the wrong key, come back as IllegalStateException.
            Cipher cipher = Cipher.getInstance(algorithm.getValue() + "/ECB/PKCS5Padding");
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] encrypt(String data) {
        return run(Cipher.ENCRYPT_MODE, data.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] decrypt(byte[] data) {
        return run(Cipher.DECRYPT_MODE, data);
    }

    public String decryptStr(String data) {
        byte[] bytes;
        // Text of even length made only of hex digits is read as hex, two characters per byte, so
        // "0aff" gives 0x0a and 0xff. Anything else, including the empty string, goes to Base64.
        if (data.matches("^([0-9a-fA-F]{2})+$")) {
            bytes = new byte[data.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
            }
        } else {
            bytes = Base64.decode(data, Base64.DEFAULT);
        }
        return new String(decrypt(bytes), StandardCharsets.UTF_8);
    }
}
