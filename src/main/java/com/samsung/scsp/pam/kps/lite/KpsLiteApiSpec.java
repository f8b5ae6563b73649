/*
 * Declares the KPS lite endpoints. Each String constant is the name that ApiContext.name is set
 * to. Its annotation gives the HTTP method, the path template and, where present, the Gson class
 * the response is parsed into. Paths fall under three bases: manage, distribution and statistics.
 */
package com.samsung.scsp.pam.kps.lite;

import com.samsung.scsp.framework.core.api.Get;
import com.samsung.scsp.framework.core.api.Post;

public interface KpsLiteApiSpec {
    public static final String API_BASE_MANAGE = "/kps/v2/manage";
    @Post(value = API_BASE_MANAGE + "/certificate-chain", response = KpsCertificateChain.class)
    public static final String GET_CERTIFICATE_CHAIN = "GET_CERTIFICATE_CHAIN";
    @Post(value = API_BASE_MANAGE + "/sks/groups/{e2eeGroupId}/state/off")
    public static final String STATE_OFF = "STATE_OFF";

    @Get(value = API_BASE_MANAGE + "/groups", response = KpsState.class)
    public static final String GET_GROUP_STATE = "GET_GROUP_STATE";
    @Post(value = API_BASE_MANAGE + "/sks/check-essential?serviceId={serviceId}", response = KpsGroupStateVo.class)
    public static final String CHECK_ESSENTIAL_DATA = "CHECK_ESSENTIAL_DATA";

    public static final String API_BASE_DISTRIBUTION = "/kps/v2/distribution/keys";

    @Post(value = API_BASE_DISTRIBUTION + "/service/request?e2eeGroupId={e2eeGroupId}&serviceId={serviceId}", response = KpsRequestKeyVo.class)
    public static final String REQUEST_SERVICE_KEY = "REQUEST_SERVICE_KEY";
    /**
     * The constant's value is JOIN, not its own name. KpsApiImpl overrides this path at request
     * time and sends the request to the server-supplied location instead.
     */
    @Get(value = API_BASE_DISTRIBUTION + "/service/wrapped-service-key", response = KpsServiceKeyVo.class)
    public static final String GET_SERVICE_KEY = "JOIN";

    public static final String API_BASE_STATISTICS = "/kps/v2/statistics";
    @Post(value = API_BASE_STATISTICS + "/service-key-secured")
    public static final String SET_SERVICE_KEY_SECURED_STATISTICS = "SET_SERVICE_KEY_SECURED_STATISTICS";
}
