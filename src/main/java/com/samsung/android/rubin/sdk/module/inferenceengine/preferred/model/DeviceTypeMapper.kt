/*
 * Turns a contract string into a DeviceType constant, falling back to UNKNOWN rather than
 * throwing.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

class DeviceTypeMapper : ContractMapperInterface<String, DeviceType> {
    override fun map(from: String): DeviceType = try {
        // valueOf matches constant names exactly and case-sensitively, so any other text maps to
        // UNKNOWN.
        DeviceType.valueOf(from)
    } catch (illegalArgumentException: IllegalArgumentException) {
        DeviceType.UNKNOWN
    } catch (npe: NullPointerException) {
        DeviceType.UNKNOWN
    }
}
