// Stand-in for an outside HTTP request library that no registry serves: just the members that
// network/RequestBuilder and network/ErrorInterceptors call. It holds what it is given and sends nothing.
package c.e;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class a {
    public String url;
    public int method;
    public final HashMap<String, String> headers = new HashMap<>();
    public String contentType;
    public String requestCharset;
    public String responseCharset;
    public long timeoutMillis;
    public boolean useCache;
    public int errorCode;
    public String errorMessage;

    public static a_2 a() {
        return new a_2();
    }

    /** The error code. */
    public int q() {
        return errorCode;
    }

    /** The url. */
    public String h() {
        return url;
    }

    /** Sets the error message. */
    public void y(String message) {
        errorMessage = message;
    }

    /** The builder. */
    public static class a_2 {
        private final a request = new a();

        public a_2 B(String url) {
            request.url = url;
            return this;
        }

        public a_2 z(int method) {
            request.method = method;
            return this;
        }

        public a_2 t(String name, String value) {
            request.headers.put(name, value);
            return this;
        }

        public a_2 v(String contentType) {
            request.contentType = contentType;
            return this;
        }

        public a_2 A(String charset) {
            request.requestCharset = charset;
            return this;
        }

        public a_2 y(String charset) {
            request.responseCharset = charset;
            return this;
        }

        public a_2 w(long timeout, TimeUnit unit) {
            request.timeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public a_2 x(boolean useCache) {
            request.useCache = useCache;
            return this;
        }

        public a u() {
            return request;
        }
    }
}
