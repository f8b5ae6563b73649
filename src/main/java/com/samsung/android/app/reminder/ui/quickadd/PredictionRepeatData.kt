/*
 * Exposes a DateTimeEntityResult's nullable repeatData under the predictionRepeatData name.
 */
package com.samsung.android.app.reminder.ui.quickadd

import com.samsung.android.libcalendar.libautocomplete.data.DateTimeEntityResult
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData

internal inline val DateTimeEntityResult.predictionRepeatData: RepeatData?
	get() = repeatData
