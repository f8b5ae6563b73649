// Stand-in for the SCSP SDK's ResponseUtil: which HTTP statuses carry a body to read and which redirect.
package com.samsung.scsp.framework.core.network;

import java.util.function.Predicate;

public final class ResponseUtil {
    private ResponseUtil() {
    }

    /** 2xx statuses: the body goes to the stream listener. */
    public static Predicate<Integer> responsible() {
        return status -> status != null && status >= 200 && status < 300;
    }

    /** 301, 302, 303, 307 and 308: follow the Location header. */
    public static Predicate<Integer> redirected() {
        return status -> status != null && (status == 301 || status == 302 || status == 303 || status == 307 || status == 308);
    }
}
