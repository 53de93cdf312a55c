/*
 * Maps a method number to one of four values and feeds it, the URL, fixed strings and three
 * entries of the params map into the builder from a.a(), then returns what u() produces.
 */
package com.talrito.editor.network;

import c.e.a;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class RequestBuilder {
    public static a buildRequest(String url, int method, HashMap<String, String> params) {
        int requestMethod;
        // 1, 2 and 3 pass through as they are; every other value, 0 or negative included, becomes
        // 4.
        if (method == 1) {
            requestMethod = 1;
        } else if (method == 2) {
            requestMethod = 2;
        } else if (method != 3) {
            requestMethod = 4;
        } else {
            requestMethod = 3;
        }
        a.a_2 builder = a.a();
        builder.B(url);
        builder.z(requestMethod);
        builder.t("head", "com.talrito.editor");
        builder.v("application/x-www-form-urlencoded");
        // The keys match those RequestParams.buildParams fills; a map without them yields null
        // from get(), which is handed to t() as is.
        builder.t("l-acc", params.get("l_acc"));
        builder.t("l-pd", params.get("l_pd"));
        builder.t("l-ack", params.get("l_ack"));
        builder.A("UTF-8");
        builder.y("UTF-8");
        builder.w(0L, TimeUnit.SECONDS);
        builder.x(false);
        return builder.u();
    }
}
