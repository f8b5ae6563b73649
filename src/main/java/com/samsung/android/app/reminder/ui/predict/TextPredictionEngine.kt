/*
 * Extracts date/time entities and place entities from typed reminder text, running both on the IO
 * dispatcher and returning results to the caller's context. The constructor builds the calendar
 * suggester and the place client once, choosing the repetition model from the controller's span
 * count. parseJob and parsePlaceJob hold in-flight work, and scope uses a SupervisorJob so one
 * failed child does not cancel the others.
 */
package com.samsung.android.app.reminder.ui.predict

import android.content.Context
import app.client.ClientHolder
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.libcalendar.libautocomplete.helper.EntityType
import com.samsung.android.libcalendar.libautocomplete.helper.RepetitionType
import com.samsung.android.libcalendar.time.CalendarTime
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.VelmelinCalendarApi
import app.space.sync.ReminderLocalDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import repository.ReminderRepository
import app.parking.ParkingReminderHelper
import app.scs.entity.PredictionBuilder
import app.scs.entity.ReminderEntityExtractor
import calendar.velmelin.RepetitionEntityModel

/**
 * 文本自动预测引擎，负责文本与地点的解析
 */
class TextPredictionEngine(
    val context: Context,
    val controller: AutoPredictionController
) {
    // 协程作用域
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // 判断历史记录数量是否超过阈值
    val hasEnoughHistory: Boolean =
        ((RepositoryHolder.INSTANCE.reminderRepository as ReminderRepository).dataSource as ReminderLocalDataSource).getFavoriteCount() >= 100L

    /**
     * Built in init around a RepetitionEntityModel whose calendarApi is set before the model is
     * attached.
     */
    val calendarSuggester: PredictionBuilder
    val placeResolver: ClientHolder
    var parseJob: Job? = null
    var parsePlaceJob: Job? = null

    init {
        // Exactly 2 spans selects REMINDER_MS; any other count, including a null listener, selects
        // REMINDER_NORMAL.
        val reminderType = if (controller.listener?.getSpanCount() == 2) {
            RepetitionType.REMINDER_MS
        } else {
            RepetitionType.REMINDER_NORMAL
        }

        // Skipped when no state controller is returned.
        ParkingReminderHelper.getStateController(context)?.initialize(context)
        val builder = PredictionBuilder(context)
        val model = RepetitionEntityModel(context, reminderType, 0L)
        model.calendarApi = VelmelinCalendarApi(context)
        builder.model = model
        calendarSuggester = builder
        placeResolver = ClientHolder(context)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * 异步解析地点
     */
    suspend fun parsePlaceAsync(input: String): Any? {
        // The extractor's blocking get runs off the main thread.
        return withContext(Dispatchers.IO) {
            ReminderEntityExtractor(placeResolver, input).get()
        }
    }

    /**
     * 异步解析文本
     */
    suspend fun parseAsync(input: String): Any? {
        return withContext(Dispatchers.IO) {
            // Only DATE_TIME entities are requested, measured against now with seconds zeroed
            // (10:15:42 becomes 10:15:00). The Rx result is awaited without blocking.
            calendarSuggester.extractReminders(input, listOf(EntityType.DATE_TIME), CalendarTime.now().setSecond(0).timeInMillis).await()
        }
    }

}
