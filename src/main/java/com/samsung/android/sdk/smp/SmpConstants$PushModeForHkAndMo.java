// Stands in for the SMP (marketing push) SDK's SmpConstants.PushModeForHkAndMo: which push channel (FCM / SPP) to use in Hong Kong and Macau.
package com.samsung.android.sdk.smp;

public enum SmpConstants$PushModeForHkAndMo {
    FCM_PRIMARY_MODE,
    FCM_ONLY_MODE,
    SPP_ONLY_MODE;

    /** The stored name back to the mode; unknown or missing names give the default FCM_PRIMARY_MODE. */
    public static SmpConstants$PushModeForHkAndMo fromString(String name) {
        if (name != null) {
            for (SmpConstants$PushModeForHkAndMo mode : values()) {
                if (mode.name().equals(name)) {
                    return mode;
                }
            }
        }
        return FCM_PRIMARY_MODE;
    }

    /** Null-safe name for logging. */
    public static String getName(SmpConstants$PushModeForHkAndMo mode) {
        return mode == null ? "null" : mode.name();
    }
}
