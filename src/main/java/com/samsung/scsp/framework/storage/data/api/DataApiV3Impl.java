/*
 * Binds the data API to DataApiV3Spec and gives three of its requests an extra header built from
 * the request context.
 */
package com.samsung.scsp.framework.storage.data.api;

import com.samsung.scsp.framework.core.api.AbstractApi;
import com.samsung.scsp.framework.core.api.ApiSpec;
import com.samsung.scsp.framework.storage.data.api.costant.DataApiV3Spec;

@ApiSpec(DataApiV3Spec.class)
class DataApiV3Impl extends AbstractApi {
    public DataApiV3Impl() {
        // CLEAR_TABLE, REPORT_SYNC_RESULT and EXPIRATION_POLICY each get their own
        // E2eeHeaderFunction instance.
        attachHeaderFunction("CLEAR_TABLE", new E2eeHeaderFunction());
        attachHeaderFunction("REPORT_SYNC_RESULT", new E2eeHeaderFunction());
        attachHeaderFunction("EXPIRATION_POLICY", new E2eeHeaderFunction());
    }
}
