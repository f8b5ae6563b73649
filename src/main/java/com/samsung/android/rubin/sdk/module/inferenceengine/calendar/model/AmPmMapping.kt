/*
 * Maps a contract AM_PM value to the SDK AmPm constant with the same toString() name, or to
 * AmPm.ND when none matches.
 */
@file:JvmName("AmPmKt")

package com.samsung.android.rubin.sdk.module.inferenceengine.calendar.model

import com.samsung.android.rubin.contracts.persona.CalendarEventContract.Recommendation.AM_PM

fun AM_PM.toSdkAmPm(): AmPm =
        try { AmPm.valueOf(this.toString()) } catch (e: IllegalArgumentException) { AmPm.ND } catch (e: NullPointerException) { AmPm.ND }
