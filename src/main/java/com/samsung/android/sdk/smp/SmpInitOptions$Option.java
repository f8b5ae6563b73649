// Stands in for the SMP (marketing push) SDK's SmpInitOptions.Option: the keys of the init options map.
package com.samsung.android.sdk.smp;

public enum SmpInitOptions$Option {
    ENABLE_DEBUG_MODE,
    ENABLE_USER_BASED_OPT_IN,
    SPP_APPID,
    MULTI_PROCESS_MODE
}
