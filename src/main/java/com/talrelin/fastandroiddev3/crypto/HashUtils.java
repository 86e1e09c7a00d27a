/*
 * Digests the UTF-8 bytes with MD5 and spells the 16 digest bytes out as hex.
 */
package com.talrelin.fastandroiddev3.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way hashes of texts, as the server takes passwords (never in plain text) and as push
 * aliases are made from user ids.
 */
public class HashUtils {

    /** The MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits; null gives null. */
    public static String hash(String text) {
        if (text == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            // Masking with 0xf undoes sign extension, so byte -1 gives "ff". Each byte always
            // gives two digits, so 0x0a gives "0a" and the text is always 32 characters long.
            for (byte b : digest) hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
