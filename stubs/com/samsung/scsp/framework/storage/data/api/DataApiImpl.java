// Stand-in for the SCSP SDK's DataApiImpl: the data v2 api, its requests named by DataApiSpec (looked up by
// name so this stand-in does not depend on the job classes the spec names).
package com.samsung.scsp.framework.storage.data.api;

import com.samsung.scsp.framework.core.api.AbstractApi;

class DataApiImpl extends AbstractApi {
    @Override
    protected Class<?> specClass() {
        try {
            return Class.forName("com.samsung.scsp.framework.storage.data.api.costant.DataApiSpec");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
