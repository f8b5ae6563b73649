/*
 * Serves as the entry point to the quota service. The constructor registers QuotaApiControlImpl
 * with the decorator base, then hands the inherited context holder and API control to a Usage
 * object. The nested control declares TOTAL_USAGE as its only request and links to QuotaApiImpl.
 * QuotaApiImpl points at Usage.QuotaApiSpec for the path and the response type.
 */
package com.samsung.scsp.framework.storage.quota;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.AbstractApi;
import com.samsung.scsp.framework.core.api.AbstractApiControl;
import com.samsung.scsp.framework.core.api.ApiClass;
import com.samsung.scsp.framework.core.api.ApiSpec;
import com.samsung.scsp.framework.core.api.Requests;
import com.samsung.scsp.framework.core.decorator.AbstractDecorator;
import com.samsung.scsp.framework.core.decorator.SdkConfig;

@SdkConfig(version = "1.1.0104", domain = SdkConfig.Domain.api, name = "com.samsung.scsp.framework.storage.data")
public class SamsungCloudQuota extends AbstractDecorator {

    public Usage usage;

    public SamsungCloudQuota() throws ScspException {
        super(QuotaApiControlImpl.class);

        // This call must follow super, because Usage is given the inherited scontextHolder and
        // apiControl fields.
        usage = new Usage(scontextHolder, apiControl);
    }

    @ApiClass(QuotaApiImpl.class)
    @Requests(Usage.QuotaApiSpec.TOTAL_USAGE)
    public static class QuotaApiControlImpl extends AbstractApiControl {
        private QuotaApiControlImpl() {
        }
    }

    @ApiSpec(Usage.QuotaApiSpec.class)
    public static class QuotaApiImpl extends AbstractApi {
        private QuotaApiImpl() {
        }
    }
}
