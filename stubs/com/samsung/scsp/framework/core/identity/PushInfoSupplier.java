// Stand-in for the SCSP SDK's PushInfoSupplier: the push registrations the app hands the SDK.
package com.samsung.scsp.framework.core.identity;

public interface PushInfoSupplier {
    /** Null when the app has no push token. */
    PushInfo[] getPushInfo();
}
