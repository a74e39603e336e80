/*
 * Holds the paired encrypt and decrypt helpers. Each call builds its own Cipher from the shared IV
 * and the key string's bytes, so no cipher state is kept between calls. Decryption reverses
 * encryption only when both sides use the same key string.
 */
package com.fendedex.model;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// DES/CBC with a fixed IV; the key bytes come from the given string.
final class DesCipher {
    /**
     * Eight bytes, one DES block, which is the IV length CBC mode needs; both methods read it.
     */
    private static byte[] iv = new byte[] { 0x5b, 0x3d, 0x56, 0x5c, 0x14, 0x5d, 0x27, 0x37 };
    
    /**
     * key.getBytes() uses the platform default charset, so both sides must encode the key alike.
     * Input whose length is not a multiple of 8 makes doFinal throw, and a wrong key usually fails
     * the padding check; either exception is passed to the caller.
     */
    public static byte[] decrypt(byte[] in, String key) throws Exception {
        AlgorithmParameterSpec paramSpec =     new IvParameterSpec(iv);
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, paramSpec);
        return cipher.doFinal(in);
    }
    
    /**
     * Padding always adds 1 to 8 bytes, so the output is the input length rounded up to the next
     * multiple of 8: 13 bytes give 16, and 16 bytes give 24.
     */
    public static byte[] encrypt(byte[] in, String key) throws Exception {
        AlgorithmParameterSpec paramSpec =     new IvParameterSpec(iv);
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, paramSpec);
        return cipher.doFinal(in);
    }
}
