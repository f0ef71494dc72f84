/*
 * encryptionRSA decodes the stored public key on each call, encrypts the UTF-8 text with PKCS#1
 * v1.5 padding and returns it in Base64; any failure is logged and turned into an empty string.
 */
package com.hb.econnect.Utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts a panel user code with the server's public key, so only the server can read it. The
 * callers have no Context, so the key is kept here rather than in a resource.
 */
public class RSA {

    /** The server's public key, X.509 SubjectPublicKeyInfo in Base64. */
    public static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArODzjGWq1O+uEstvgjrDL0WMc+xvOt/ZgT+wiLkaHYKpIfpjQb5zLuEeJl7QMwZWnAq83tS6X9uwSrieaV/uTk4f42UkIjNhja0Lvyo4rYqKJFwcdKwGFaA0Fc2/D4S7Ry+kF8EjvGvzqL1+1excCCRxrFas6mV9oty4xAn8LUSk6zPrp/Yqx38lLpJWrQpyjHqcN68/v7nc1aJPlm4U/CDjwivKr73bKuQ43N9Xw0b02rvVUPVTMkyoE9woWTuEJLSj8dyDqIFe3T8NSzi62uSB8a1HlqDgf45DJhEGKMLwmZY2QCX2T8hvs82lbAaJfIOTnll5VZY4H4PboPOm4QIDAQAB";

    /**
     * PKCS#1 v1.5 adds random padding, so the same code encrypts differently each time, and the
     * text may be at most the key's byte length minus 11.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Returns the code encrypted and Base64 encoded on one line (it is placed in a JavaScript
     * string), or "" when encryption fails, so a plain code is never stored.
     */
    public static String encryptionRSA(String text) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
