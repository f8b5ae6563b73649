/*
 * Wraps E2eeApiContextCompat.getE2eeHeader as a Function that casts its argument to ApiContext, so
 * it can be attached to individual requests.
 */
package com.samsung.scsp.framework.storage.data.api;

import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.storage.data.api.job.E2eeApiContextCompat;

import java.util.function.Function;

public final class E2eeHeaderFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return E2eeApiContextCompat.getE2eeHeader((ApiContext) obj);
    }
}
