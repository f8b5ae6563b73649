package com.samsung.android.app.reminder.data.migration.restore

import com.samsung.android.libcalendar.libautocomplete.data.DateTimeEntityResult
import java.util.function.Function

/**
 * Maps a date/time entity to the description text a suggestion shows; a null or empty text lets
 * the suggestion format its own (DateTimeSuggestion). PredictionProvider hands it on.
 */
fun interface EntityTextFunction : Function<DateTimeEntityResult, String?>
