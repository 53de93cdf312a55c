/*
 * Holds two shared static handlers that each take a c.e.a object and return that same object.
 * passThrough returns it untouched. errorHandler reads its integer q() value and, for a few
 * values, passes a readable message to y() before returning it.
 */
package com.talrito.editor.network;

public class ErrorInterceptors {
    public static c.e.k.b_2 passThrough = new c.e.k.b_2() {
        @Override
        public c.e.a a(c.e.a request) {
            return request;
        }
    };

    // Replaces the error message for known failure codes; other codes pass through unchanged
    public static c.e.k.a errorHandler = new c.e.k.a() {
        @Override
        public c.e.a a(c.e.a request) {
            StringBuilder sb;
            // Codes 3, 5 and 6 append h() in brackets, so code 5 with h() giving "abc" yields
            // "Network address error[abc]". Codes 2, 7, 8 and 9 set a fixed text. Any other value,
            // 4 included, never reaches y().
            switch (request.q()) {
                case 2: request.y("Network interruption"); break;
                case 3: sb = new StringBuilder();
                    sb.append("Protocol type error[");
                    sb.append(request.h());
                    sb.append("]");
                    request.y(sb.toString()); break;
                case 5: sb = new StringBuilder();
                    sb.append("Network address error[");
                    sb.append(request.h());
                    sb.append("]");
                    request.y(sb.toString()); break;
                case 6: sb = new StringBuilder();
                    sb.append("Please check if the network connection is normal[");
                    sb.append(request.h());
                    sb.append("]");
                    request.y(sb.toString()); break;
                case 7: request.y("Connection timed out"); break;
                case 8: request.y("Read and write timeout"); break;
                case 9: request.y("Connection interrupted");

            }
            return request;
        }
    };
}
