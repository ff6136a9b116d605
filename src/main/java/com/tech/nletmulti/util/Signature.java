/*
 * A stateless static helper: each call creates its own Mac, so concurrent callers share nothing.
 */
package com.tech.nletmulti.util;

import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Signature {
    private static final String HMAC_SHA256_ALGORITHM = "HmacSHA256";

    /**
     * HMAC-SHA256 of data under key, as lower-case hex.
     */
    public static String calculateRFC2104HMAC(String data, String key) throws SignatureException {
        try {
            Mac mac = Mac.getInstance(HMAC_SHA256_ALGORITHM);
            // Key and data are encoded with the platform default charset, so the verifying side
            // must encode them the same way.
            mac.init(new SecretKeySpec(key.getBytes(), HMAC_SHA256_ALGORITHM));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes())) {
                // %02x pads each byte to two lower-case digits: byte 10 gives 0a and byte -1 gives
                // ff. The 32-byte digest therefore becomes 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every failure here surfaces as SignatureException carrying the cause's message,
            // including a null key or null data.
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
    }
}
