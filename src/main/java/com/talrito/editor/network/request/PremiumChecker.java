/*
 * Decides premium status and click outcomes from values in SharedPreferences. shouldShowAd checks
 * link data only while "toji" has no entry for the click, and defers to isSvip once one exists.
 */
package com.talrito.editor.network.request;

import com.talrito.editor.network.config.ConfigLoader;
import com.talrito.editor.network.config.PrefsUtil;

import java.util.Random;

public class PremiumChecker {
    public static boolean isSvip() {
        // checkLicense gets a random flag, so half the time it returns false at once. True needs
        // that false result plus a stored "svip_level" above 1; a non-numeric level throws
        // NumberFormatException.
        if (!ConfigLoader.checkLicense(new Random().nextBoolean()) && Integer.valueOf((String) PrefsUtil.getPref("44cc", "svip_level", "1")) > 1) {
            return true;
        }
        return false;
    }

    public static boolean shouldShowAd(int clickId, String source) {
        if (((String) PrefsUtil.getPref("toji", "click_" + clickId, "")).equals("")) {
            String appLink = (String) PrefsUtil.getPref("44cc", "app_link", "");
            String appIcon = (String) PrefsUtil.getPref("44cc", "app_icon", "");
            String appInfo = (String) PrefsUtil.getPref("44cc", "app_info", "");
            String appUuid = (String) PrefsUtil.getPref("44cc", "app_uuid", "");
            String appZr = (String) PrefsUtil.getPref("44cc", "app_zr", "");
            // An empty link needs app_icon "1" and app_info "2". A 3-character link needs all four
            // values non-empty. Any other link must also appear inside source.
            if (appLink.length() == 0) {
                return appIcon.equals("1") && appInfo.equals("2");
            }
            if (appLink.length() == 3) {
                if (appIcon.equals("") || appInfo.equals("") || appUuid.equals("") || appZr.equals("")) {
                    return false;
                }
                return true;
            } else if (source.length() <= 0 || !source.contains(appLink) || source.length() < appLink.length() || appIcon.equals("") || appInfo.equals("") || appUuid.equals("") || appZr.equals("")) {
                return false;
            } else {
                return true;
            }
        }
        return isSvip();
    }

    public static boolean isOverThreshold(int value) {
        // Strictly greater: 3 gives false, 4 gives true.
        if (value > 3) {
            return true;
        }
        return false;
    }
}
