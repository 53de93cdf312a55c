/*
 * Converts strings to and from AES in ECB mode with PKCS5 padding, using a 16-character UTF-8
 * password as the 128-bit key and unwrapped Base64 as the text form. The wrappers fix the key,
 * Base64 a second time, or chain two passes with two keys, and reduce failures to null or "".
 */
package com.talrito.editor.network.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    /**
     * Returns null for a null or non-16-character password and for any decode or decrypt failure,
     * so callers check for null rather than catch.
     */
    public static String aesDecrypt(String content, String password, boolean isMul) {
        if (password == null) {
            return null;
        }
        try {
            if (password.length() != 16) {
                return null;
            }

            SecretKeySpec key = new SecretKeySpec(password.getBytes("utf-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, key);
            byte[] data = Base64.decode(content.getBytes(), 2);
            // Input was Base64-encoded twice
            if (isMul) {
                data = Base64.decode(data, 2);
            }
            byte[] result = cipher.doFinal(data);
            return new String(result, "utf-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptDefault(String personTxt) {
        try {
            return aesDecrypt(personTxt, "8AFAC1BED74CBC47", true);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    public static String decryptTwoLayer(String personTxt, String uuid) {

        try {
            // Undoes encryptTwoLayer: the outer layer uses the fixed key and the inner one uses
            // uuid. If the first step gives null, the second also returns null, so the result can
            // be null despite the catch.
            return aesDecrypt(aesDecrypt(personTxt, "8AFAC1BED74CBC47", false), uuid, false);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Unlike aesDecrypt, cipher errors propagate to the caller; only a bad password gives null.
     */
    public static String aesEncrypt(String content, String password, boolean isMul) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (password == null) {
            return null;
        }
        if (password.length() != 16) {
            return null;
        }
        SecretKeySpec key = new SecretKeySpec(password.getBytes("utf-8"), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(1, key);
        String ss = Base64.encodeToString(cipher.doFinal(content.getBytes("utf-8")), 2);
        if (isMul) {
            ss = Base64.encodeToString(ss.getBytes(), 2);
        }
        return ss;
    }

    public static String encryptDefault(String personTxt) {
        try {
            return aesEncrypt(personTxt, "8AFAC1BED74CBC47", true);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Encrypts with uuid first, then the fixed key. An invalid uuid makes the inner call return
     * null, the outer call throw, and this method return "".
     */
    public static String encryptTwoLayer(String personTxt, String uuid) {
        try {
            return aesEncrypt(aesEncrypt(personTxt, uuid, false), "8AFAC1BED74CBC47", false);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }
}
