// Stands in for the maker's personal-data (moneta) SDK enum
// com.samsung.android.sdk.moneta.lifestyle.entertainment.entity.TimeOfDay: the part of the day a habit falls in
// (the values the app's switch map names).
package com.samsung.android.sdk.moneta.lifestyle.entertainment.entity

enum class TimeOfDay {
    UNKNOWN,
    MORNING,
    AFTERNOON,
    EVENING,
    LATE_NIGHT
}
