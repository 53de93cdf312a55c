/*
 * Builds the form parameter map: account and password are AES-encrypted with the fixed key, and
 * auth is decrypted with it. Each result is URL-encoded into l_acc, l_pd and l_ack, and package,
 * version and timestamp entries are merged in.
 */
package com.talrito.editor.network.request;

import android.text.TextUtils;

import com.talrito.editor.network.crypto.AesCrypto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class RequestParams {
    private static final String[] paramKeys = new String[]{"l_acc", "l_pd", "l_ack"};

    private static HashMap<String, String> defaultParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pkg", "com.talrito.editor");
        params.put("ver", "1.1.0");
        // Milliseconds since the epoch, taken on each call.
        params.put("tim", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    /**
     * account and password must not be null, since equals() and length() are called on them. Empty
     * inputs or crypto failures become "" values rather than missing keys. Base64 '+', '/' and '='
     * are URL-encoded to %2B, %2F and %3D.
     */
    public static HashMap<String, String> buildParams(String account, String password, String auth) {
        String encryptedAccount = null;
        String encryptedPassword = null;
        String decryptedAuth = null;

        try {
            if (!account.equals("")) {
                encryptedAccount = AesCrypto.aesEncrypt(account, "8AE9400FCAF542FF", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (password.length() != 0) {
                encryptedPassword = AesCrypto.aesEncrypt(password, "8AE9400FCAF542FF", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!TextUtils.isEmpty(auth)) {
                // aesDecrypt returns null rather than throwing, so a bad auth also ends up as "".
                decryptedAuth = AesCrypto.aesDecrypt(auth, "8AE9400FCAF542FF", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> resultMap = new HashMap<>();

        try {
            resultMap.put(paramKeys[0], URLEncoder.encode(encryptedAccount == null ? "" : encryptedAccount, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            resultMap.put(paramKeys[1], URLEncoder.encode(encryptedPassword == null ? "" : encryptedPassword, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            resultMap.put(paramKeys[2], URLEncoder.encode(decryptedAuth == null ? "" : decryptedAuth, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Added last, so these entries overwrite any same-named ones.
        resultMap.putAll(defaultParams());
        return resultMap;
    }
}
