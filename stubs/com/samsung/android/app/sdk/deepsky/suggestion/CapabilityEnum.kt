// Stand-in for the maker's DeepSky SDK enum CapabilityEnum (suggestion capability a service offers).
package com.samsung.android.app.sdk.deepsky.suggestion

/**
 * Capability of the suggestion service. Only UNKNOWN (Capability's default) is named in this
 * tree; the service's other capability names are not shown.
 */
enum class CapabilityEnum {
    UNKNOWN
}
