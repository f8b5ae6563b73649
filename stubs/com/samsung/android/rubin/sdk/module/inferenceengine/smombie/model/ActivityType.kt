// Stand-in for the maker's Rubin SDK enum ActivityType (activity_type column of a smombie event).
package com.samsung.android.rubin.sdk.module.inferenceengine.smombie.model

/**
 * What the user did while looking at the phone. The names are the activity_type values the smombie
 * module queries for (V34SmombieEventModule); any other stored name maps to UNKNOWN
 * (ActivityEventTypeMapper).
 */
enum class ActivityType {
    SMOMBIE,
    WALKING,
    FINISH_WALKING,
    UNKNOWN
}
