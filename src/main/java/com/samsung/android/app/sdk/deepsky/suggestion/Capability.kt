package com.samsung.android.app.sdk.deepsky.suggestion

import android.os.Bundle

/**
 * Class of capability and extras.
 *
 * @param capabilityParam The suggestion capability.
 * @param extrasParam Additional Bundle data for the capability.
 */
data class Capability(
    private val capabilityParam: CapabilityEnum = CapabilityEnum.UNKNOWN,
    private val extrasParam: Bundle? = null,
) {
    /**
     * Defaults to UNKNOWN when no capability is given.
     */
    val capability: CapabilityEnum get() = capabilityParam
    /**
     * May be null when the capability takes no parameters.
     */
    val extras: Bundle? get() = extrasParam
}
