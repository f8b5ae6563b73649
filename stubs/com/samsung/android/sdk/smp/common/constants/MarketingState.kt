// Stand-in for the marketing-push (SMP) SDK's MarketingState: where a marketing message is in its life (stored in the SDK's DB by name).
package com.samsung.android.sdk.smp.common.constants

enum class MarketingState {
    INCOMP_GET_STATUS_API,
    INCOMP_RESOURCE,
    INCOMP_DISPLAY,
    DISPLAYED,
    CANCELED,
    FAILED,
    GONE;

    companion object {
        /** The state stored under this name, or null for an unknown or missing name. */
        @JvmStatic
        fun fromString(name: String?): MarketingState? = entries.firstOrNull { it.name == name }
    }
}
