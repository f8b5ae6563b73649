// Stand-in for the SCSP SDK's E2eeApiV3ControlImpl: the E2EE lookups alone (groups, policy, devices) of the
// data v3 api (DataApiV3Impl, named so this stand-in does not depend on it at compile time).
package com.samsung.scsp.framework.storage.data.api;

import com.samsung.scsp.framework.core.api.AbstractApiControl;
import com.samsung.scsp.framework.core.api.Requests;

@Requests({"GET_E2EE_POLICY", "GET_E2EE_GROUPS", "GET_E2EE_DEVICES"})
public class E2eeApiV3ControlImpl extends AbstractApiControl {
    @Override
    protected String apiClassName() {
        return "com.samsung.scsp.framework.storage.data.api.DataApiV3Impl";
    }
}
