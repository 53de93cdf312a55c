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
        params.put("tim", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    public static HashMap<String, String> buildParams(String account, String password, String auth) {
        String paramValue1 = null;
        String paramValue2 = null;
        String paramValue3 = null;

        try {
            if (!account.equals("")) {
                paramValue1 = AesCrypto.aesEncrypt(account, "8AFAC1BED74CBC47", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (password.length() != 0) {
                paramValue2 = AesCrypto.aesEncrypt(password, "8AFAC1BED74CBC47", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!TextUtils.isEmpty(auth)) {
                paramValue3 = AesCrypto.aesDecrypt(auth, "8AFAC1BED74CBC47", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> resultMap = new HashMap<>();

        try {
            resultMap.put(paramKeys[0], URLEncoder.encode(paramValue1 == null ? "" : paramValue1, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            resultMap.put(paramKeys[1], URLEncoder.encode(paramValue2 == null ? "" : paramValue2, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            resultMap.put(paramKeys[2], URLEncoder.encode(paramValue3 == null ? "" : paramValue3, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        resultMap.putAll(defaultParams());
        return resultMap;
    }
}
