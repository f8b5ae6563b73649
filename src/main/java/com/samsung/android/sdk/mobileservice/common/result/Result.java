// Stand-in for the Samsung mobile-service SDK's Result: every service answer carries a CommonResultStatus.
package com.samsung.android.sdk.mobileservice.common.result;

public interface Result {
    CommonResultStatus getStatus();
}
