/*
 * Registers per-endpoint hooks on the KPS lite API: a header builder for the essential-data check
 * and a URL override for fetching the wrapped service key. Both hooks read values that
 * JoinRequestImpl puts into context.parameters.
 */
package com.samsung.scsp.pam.kps.lite;

import android.util.Pair;

import com.samsung.scsp.framework.core.api.AbstractApi;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.ApiSpec;
import com.samsung.scsp.framework.core.util.StringUtil;

import java.util.function.Function;

@ApiSpec(KpsLiteApiSpec.class)
class KpsApiImpl extends AbstractApi {

    public KpsApiImpl() {
        super();

        attachHeaderFunction(KpsLiteApiSpec.CHECK_ESSENTIAL_DATA, SERVICE_KEY_ID_HEADER);
        attachUrlFunction(KpsLiteApiSpec.GET_SERVICE_KEY, (context, fmtUrl) -> getLocation(context, fmtUrl));
    }

    private static final Function<ApiContext, Pair<String, String>[]> SERVICE_KEY_ID_HEADER = ctx -> buildServiceKeyIdHeader(ctx);

    /**
     * Ignores fmtUrl and returns the location parameter, so the request goes to whatever URL the
     * server sent back.
     */
    static String getLocation(ApiContext apiContext, String fmtUrl) {
        return apiContext.parameters.getAsString("location");
    }

    static Pair[] buildServiceKeyIdHeader(ApiContext context) {
        String serviceKeyId = context.parameters.getAsString("x-sc-service-key-id");
        if (!StringUtil.isEmpty(serviceKeyId)) {
            return new Pair[]{new Pair<>("x-sc-service-key-id", serviceKeyId)};
        }
        // Returns null, not an empty array, when no service key id was stored.
        return null;
    }
}
