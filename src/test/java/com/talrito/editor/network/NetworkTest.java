/*
 * Checks the network layer through the static state of its classes and, under Robolectric,
 * SharedPreferences. ConfigLoader.loadConfig parses a JSON config, keeps the raw string under
 * "11ee", and files app_code. For each name listed after the & in the link value, it stores
 * app_<name> in the "44cc" prefs, empty when the JSON has no such key. The other tests cover
 * premium and threshold checks and the AES helpers. They also check that RequestParams encrypts
 * account and password and URL-encodes the values, that RequestBuilder moves the l_ values into
 * headers, and how ErrorInterceptors maps error codes to messages.
 */
package com.talrito.editor.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talrito.editor.CollegeApplication;
import com.talrito.editor.network.config.ConfigLoader;
import com.talrito.editor.network.config.PrefsUtil;
import com.talrito.editor.network.crypto.AesCrypto;
import com.talrito.editor.network.request.PremiumChecker;
import com.talrito.editor.network.request.RequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * Used both to make the encrypted auth passed to buildParams and to decrypt its output in the
     * test.
     */
    private static final String KEY = "8AFAC1BED74CBC47";

    @Test
    public void configIsStoredAndItsLinksFiled() {
        // The link value "x&icon,zr" lists icon and zr after the &. icon has a JSON value of "1",
        // and zr has none.
        String json = "{\"app_code\":\"c1\",\"app_uuid\":\"uuid-0001-abcdefgh\","
                + "\"app_lInk\":\"x&icon,zr\",\"app_x\":\"L\",\"app_icon\":\"1\"}";
        assertTrue(ConfigLoader.loadConfig(json, false));
        assertEquals("c1", ConfigLoader.appCode);
        assertEquals("uuid-0001-abcdefgh", CollegeApplication.h);
        // The whole JSON string is stored unchanged.
        assertEquals(json, PrefsUtil.getStringPref("11ee", "11ee", null));
        assertEquals("L", PrefsUtil.getPref("44cc", "app_x", ""));
        assertEquals("1", PrefsUtil.getPref("44cc", "app_icon", ""));
        // The default "missing" is not returned, so zr is stored as an empty string rather than
        // skipped.
        assertEquals("", PrefsUtil.getPref("44cc", "app_zr", "missing"));
    }

    @Test
    public void firstLinkWithNoValueBecomesTheAppLink() {
        assertTrue(ConfigLoader.loadConfig("{\"app_code\":\"c\",\"app_link\":\"home&a,b\"}", true));
        // The part before the &, "home", becomes the app_link value.
        assertEquals("home", PrefsUtil.getPref("44cc", "app_link", ""));
    }

    @Test
    public void badJsonFails() {
        // Malformed JSON and JSON without app_code both return false.
        assertFalse(ConfigLoader.loadConfig("{not json", false));
        assertFalse(ConfigLoader.loadConfig("{\"no_code\":1}", false));
    }

    @Test
    public void notPremiumWithoutALicence() {
        // Called ten times in a row; each call must stay false.
        for (int i = 0; i < 10; i++) {
            assertFalse(PremiumChecker.isSvip());
        }
        assertFalse(PremiumChecker.shouldShowAd(1, "source"));
        // 4 is over the threshold and 3 is not.
        assertTrue(PremiumChecker.isOverThreshold(4));
        assertFalse(PremiumChecker.isOverThreshold(3));
    }

    @Test
    public void paramsAreEncryptedAndDecryptable() throws Exception {
        // buildParams decrypts this auth again: l_ack, once URL-decoded, is the plain "token".
        String auth = AesCrypto.aesEncrypt("token", KEY, false);
        HashMap<String, String> params = RequestParams.buildParams("me", "secret", auth);
        // Account and password come back URL-encoded ciphertext; decoding and then decrypting with
        // KEY restores them.
        assertEquals("me", AesCrypto.aesDecrypt(URLDecoder.decode(params.get("l_acc"), "UTF-8"), KEY, false));
        assertEquals("secret", AesCrypto.aesDecrypt(URLDecoder.decode(params.get("l_pd"), "UTF-8"), KEY, false));
        assertEquals("token", URLDecoder.decode(params.get("l_ack"), "UTF-8"));
        assertEquals("com.talrito.editor", params.get("pkg"));
        // Every parameter map also carries the package name, plus ver and tim.
        assertTrue(params.containsKey("ver") && params.containsKey("tim"));

        // an empty account and password, and an auth that does not decrypt, are sent empty
        params = RequestParams.buildParams("", "", "eA==");
        // All three values are empty, so their concatenation is too.
        assertEquals("", params.get("l_acc") + params.get("l_pd") + params.get("l_ack"));
    }

    @Test
    public void aesRoundTripsAndRejectsShortKeys() throws Exception {
        assertEquals("hello", AesCrypto.decryptDefault(AesCrypto.encryptDefault("hello")));
        assertEquals("hi", AesCrypto.decryptTwoLayer(AesCrypto.encryptTwoLayer("hi", "0123456789abcdef"), "0123456789abcdef"));
        // A 5-character key gives null both ways rather than throwing.
        assertNull(AesCrypto.aesEncrypt("x", "short", false));
        assertNull(AesCrypto.aesDecrypt("eA==", "short", false));
    }

    @Test
    public void requestCarriesTheHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("l_acc", "A");
        params.put("l_pd", "P");
        params.put("l_ack", "K");
        c.e.a request = RequestBuilder.buildRequest("http://localhost/api", 2, params);
        assertEquals("http://localhost/api", request.h());
        assertEquals(2, request.method);
        assertEquals("com.talrito.editor", request.headers.get("head"));
        // Each l_ parameter is sent as a header of the same name with a hyphen; the header "head"
        // carries the package name.
        assertEquals("A", request.headers.get("l-acc"));
        assertEquals("P", request.headers.get("l-pd"));
        assertEquals("K", request.headers.get("l-ack"));
        assertEquals("application/x-www-form-urlencoded", request.contentType);
        // Method 2 is kept as given, while 9 comes out as 4.
        assertEquals(4, RequestBuilder.buildRequest("u", 9, params).method);
    }

    @Test
    public void errorCodesAreMappedToMessages() {
        c.e.a request = RequestBuilder.buildRequest("http://localhost/x", 1, new HashMap<>());
        request.errorCode = 5;
        // Code 5 gives a message with the URL in brackets, and code 7 gives a timeout message.
        assertEquals("Network address error[http://localhost/x]", ErrorInterceptors.errorHandler.a(request).errorMessage);
        request.errorCode = 7;
        assertEquals("Connection timed out", ErrorInterceptors.errorHandler.a(request).errorMessage);
        request.errorCode = 42;
        request.errorMessage = "kept";
        // An unknown code such as 42 keeps the message already on the request, and passThrough
        // returns the same request object.
        assertEquals("kept", ErrorInterceptors.errorHandler.a(request).errorMessage);
        assertEquals(request, ErrorInterceptors.passThrough.a(request));
    }
}
