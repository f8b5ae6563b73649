// Stand-in for the SCSP SDK's PushInfoList: the push registrations the SDK collects from the app's
// PushInfoSupplier array (a forEach over the array adds each one, skipping nulls), in order.
package com.samsung.scsp.framework.core.identity;

import java.util.ArrayList;
import java.util.List;

public class PushInfoList {
    private final List<PushInfo> pushInfos = new ArrayList<>();

    public void add(PushInfo pushInfo) {
        if (pushInfo != null) {
            pushInfos.add(pushInfo);
        }
    }
}
