/*
 * Fetches quota usage with a single GET to "/quota/v3/usage". get creates an ApiContext for
 * TOTAL_USAGE and wraps the optional network listener in a ListenersHolder. It runs the request
 * through the API control passed in by SamsungCloudQuota, then returns the result the holder
 * collected, cast to QuotaInfo.
 */
package com.samsung.scsp.framework.storage.quota;

import com.samsung.scsp.error.Logger;
import com.samsung.scsp.framework.core.SContextHolder;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.ApiControl;
import com.samsung.scsp.framework.core.api.Get;
import com.samsung.scsp.framework.core.listeners.ListenersHolder;
import com.samsung.scsp.framework.core.listeners.NetworkStatusListener;

public class Usage {
    private final Logger log = Logger.get("Usage");
    private SContextHolder scontextHolder;
    private ApiControl apiControl;

    public Usage(SContextHolder scontextHolder, ApiControl apiControl) {
        this.scontextHolder = scontextHolder;
        this.apiControl = apiControl;
    }

    /**
     * This is the same call as the overload below, with no network status listener.
     */
    public QuotaInfo get() throws ScspException {
        return get(null);
    }

    public QuotaInfo get(NetworkStatusListener networkStatusListener) throws ScspException {
        log.i("get");

        ApiContext apiContext = ApiContext.create(scontextHolder, QuotaApiSpec.TOTAL_USAGE);
        // Only the network status listener is supplied; the second slot is passed as null.
        ListenersHolder listenersHolder = ListenersHolder.create(networkStatusListener, null);
        apiControl.execute(apiContext, listenersHolder.getListeners());
        // The holder's result is cast unchecked, so a response mapped to another type would fail
        // here, and a null result is returned as null.
        return (QuotaInfo) listenersHolder.getResult();
    }

    /**
     * SamsungCloudQuota's annotations also name this interface and TOTAL_USAGE to wire the
     * request, so the key string must stay in step with them.
     */
    public interface QuotaApiSpec {
        String API_PATH = "/quota/v3/usage";
        @Get(value = API_PATH, response = QuotaInfo.class)
        String TOTAL_USAGE = "TOTAL_USAGE";
    }
}
