/*
 * Parses a JSON config, stores its raw text and selected fields in SharedPreferences through
 * PrefsUtil, and answers a license check from those stored values. loadConfig saves the raw text
 * under "11ee"/"11ee", sets appCode and may replace CollegeApplication.h before parseLinks uses
 * it. checkLicense reads that saved text back, so its answer follows the last stored config.
 */
package com.talrito.editor.network.config;

import com.google.gson.Gson;

import com.talrito.editor.CollegeApplication;
import com.talrito.editor.gallerybean.AppBean;
import com.talrito.editor.network.crypto.AesCrypto;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {
    public static String appCode;
    private static String appCodeKey = "app_code";
    private static String[] linkKeys = new String[]{"app_link", "app_lInk", "app_"};

    /**
     * False whenever isSvip is false. Otherwise it returns false if the value under the decrypted
     * key contains "vvvv", else true only if the saved config text contains "true". An error in
     * the first read is printed and ignored.
     */
    public static boolean checkLicense(boolean isSvip) {
        if (isSvip) {
            try {
                String licenseInfo = (String) PrefsUtil.getPref("11ee", AesCrypto.aesDecrypt("TDM0TzhZNkhyS0FsMGErMmltU1FtUT09", "8AE9400FCAF542FF", true), "");
                if (licenseInfo.contains("vvvv")) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (((String) PrefsUtil.getPref("11ee", "11ee", "")).contains("true")) {
                return true;
            }
            return false;
        }

        return false;
    }

    // "links" holds '&'-separated names; the second part is a ','-separated list of extra keys
    private static void parseLinks(JSONObject json, String links) throws JSONException {
        // Without an '&' nothing is stored. For "a&b,c" the first loop looks up "app_a" then
        // "app_b,c", and the second loop splits "b,c".
        String[] linklist = links.split("&");
        if (linklist.length > 1) {
            String key;
            for (String link : linklist) {
                key = linkKeys[2] + link;
                String linkin;
                // A prefixed key found in the JSON goes to "44cc", and a bare name found goes to
                // "77bb" under the prefixed key. If neither exists for the first name, that name
                // itself is saved as "app_link" and the loop stops.
                if (!json.isNull(key)) {
                    linkin = json.getString(key);
                    PrefsUtil.putPref("44cc", key, linkin);
                } else if (!json.isNull(link)) {
                    linkin = json.getString(link);
                    PrefsUtil.putPref("77bb", key, linkin);
                } else if (link.equals(linklist[0])) {
                    PrefsUtil.putPref("44cc", linkKeys[0], linklist[0]);
                    break;
                }
            }

            // Only a second part containing a comma is handled; "b,c" gives the keys "app_b" and
            // "app_c".
            String[] splitKeys = linklist[1].split(",");
            if (splitKeys.length > 1) {

                for (String splitKey : splitKeys) {
                    key = linkKeys[2] + splitKey;
                    if (splitKey.contains("info")) {
                        if (!json.isNull(key)) {
                            String encAppInfo = json.getString(key);
                            // The key is a fixed 8-character prefix plus h from index 8.
                            // aesDecrypt accepts only 16-character keys, so h needs exactly 16
                            // characters for this step to decrypt.
                            String appInfo = AesCrypto.decryptTwoLayer(encAppInfo, "BA82AAF6" + CollegeApplication.h.substring(8));
                            PrefsUtil.putPref("44cc", key, appInfo);
                            if (!appInfo.equals("")) {
                                AppBean data = (AppBean) new Gson().fromJson(appInfo, AppBean.class);
                                PrefsUtil.putPref("11ee", "app_info", data);
                            }
                        }
                    } else if (!json.isNull(key)) {
                        PrefsUtil.putPref("44cc", key, json.getString(key));
                    } else {
                        PrefsUtil.putPref("44cc", key, "");
                    }
                }
            }
        }
    }

    /**
     * Returns false when the text is not valid JSON or lacks "app_code", though the raw text is
     * already stored by then. An absent link field leaves links empty, so parseLinks stores
     * nothing.
     */
    public static boolean loadConfig(String configJsonStr, boolean byAppLink) {
        boolean success = true;
        PrefsUtil.putPref("11ee", "11ee", configJsonStr);
        try {
            JSONObject json = new JSONObject(configJsonStr);
            String links = "";
            appCode = json.getString(appCodeKey);
            if (!json.isNull("app_uuid")) {
                CollegeApplication.h = json.getString("app_uuid");
            }

            if (byAppLink) {
                if (!json.isNull(linkKeys[0])) {
                    links = json.getString(linkKeys[0]);
                }
            } else if (!json.isNull(linkKeys[1])) {
                links = json.getString(linkKeys[1]);
            }

            parseLinks(json, links);
        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }
}
