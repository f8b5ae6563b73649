/*
 * Names the two start-time sort orders and the string token each one carries, which value()
 * returns.
 */
package com.samsung.android.libcalendar.common.crossapp

enum class FindEventOrderBy(val value: String) {
    ASCENDING("START_TIME_ASCENDING"),
    DESCENDING("START_TIME_DESCENDING");

    fun value(): String {
        return value
    }
}
