/*
 * Turns one Dates record into subtitle text and adds it to a shared map keyed by reminder uuid,
 * next to any text already stored there. The work happens only when the returned flow is
 * collected, and it ends with a single Unit emission.
 */
package com.samsung.android.app.reminder.room.dao

import android.content.Context
import app.subtitle.SubtitleFactory
import com.samsung.android.app.reminder.model.type.Dates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.ConcurrentHashMap

internal class DatesSubtitleFlow(
    private val subtitleMap: ConcurrentHashMap<String, String>,
    private val context: Context,
) {

    suspend operator fun invoke(dates: Dates): Flow<Unit> {
        return flow<Unit> {
            val reminderUuid = dates.reminderUuid
            val subtitle = SubtitleFactory.createSubtitle(context, dates).toText()
            // With an existing entry "X" and new text "Y", the stored value becomes "X Y". A
            // missing key just takes "Y".
            subtitleMap.merge(reminderUuid, subtitle) { oldValue, newValue ->
                joinWithSpace(oldValue, newValue)
            }
            emit(Unit)
        }
    }

    private fun joinWithSpace(oldValue: String, newValue: String): String = "$oldValue $newValue"
}
