// Stand-in for the maker's Rubin SDK enum WeekType (day or day group of a pattern).
package com.samsung.android.rubin.sdk.common

enum class WeekType {
    ALL, WEEKDAY, WEEKEND, SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, UNKNOWN;

    companion object {
        /** The constant of that exact name; null or any other name gives UNKNOWN. */
        @JvmStatic
        fun fromString(name: String?): WeekType =
            values().firstOrNull { it.name == name } ?: UNKNOWN

        @JvmStatic
        fun getAllDaysOfWeek(): Array<WeekType> =
            arrayOf(MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY)
    }
}
