package com.dalvoto.hiqianbei.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex digests of strings (UTF-8), in lower case.
 */
public class HashUtil {

    /**
     * SHA-1 of the text, used for ids such as a search history entry's.
     */
    public static String hash(String text) {
        return digest("SHA-1", text);
    }

    /**
     * MD5 of the text, e.g. the phone + timestamp signature.
     */
    public static String md5(String text) {
        return digest("MD5", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
