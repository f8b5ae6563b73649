/*
 * Enum of the two roles MAIN and SIDE, each returning its integer through value().
 */
package com.samsung.android.libcalendar.common.purejava

enum class ViewRoleType(private val value: Int) {
    MAIN(0),
    SIDE(1);

    fun value(): Int {
        return value
    }
}
