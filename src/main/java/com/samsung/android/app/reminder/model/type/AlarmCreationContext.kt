/*
 * Holds immutable values for creating an alarm; the address or car name may be null.
 */
package com.samsung.android.app.reminder.model.type

data class AlarmCreationContext(
    val uuid: String,
    val repeatType: Int,
    val alertType: Int,
    val startTime: Long,
    val endTime: Long,
    val addressOrCarName: String?)
