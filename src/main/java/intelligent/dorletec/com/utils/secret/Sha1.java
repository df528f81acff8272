/*
 * Hashes UTF-8 text with SHA-1 and spells out the 20-byte digest as 40 hex characters.
 */
package intelligent.dorletec.com.utils.secret;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 of a string as lower-case hex (used to name cached files).
 */
public class Sha1 {

    public static String shaEncrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Formats each signed byte as unsigned, so -1 becomes "ff" and 10 becomes "0a".
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide SHA-1, so this checked exception is rethrown unchecked
            // instead of being declared.
            throw new IllegalStateException(e);
        }
    }
}
