/*
 * Turns an activity-type string into an ActivityType constant, falling back to UNKNOWN when no
 * constant matches.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.smombie.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

/**
 * @suppress
 */
internal class ActivityEventTypeMapper : ContractMapperInterface<String, ActivityType> {
    override fun map(from: String): ActivityType {
        var type = ActivityType.UNKNOWN
        try {
            // valueOf accepts only an exact constant name, so any other text, or null, leaves
            // UNKNOWN.
            type = ActivityType.valueOf(from)
        } catch (ie: IllegalArgumentException) {
        } catch (ne: NullPointerException) {
        }
        return type
    }
}
