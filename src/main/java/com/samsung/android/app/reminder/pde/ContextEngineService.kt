package com.samsung.android.app.reminder.pde

import android.content.Context
import app.exercise.map.PlaceItem
import app.log2.AppLogger
import app.model.ConditionPresetRepository
import com.samsung.android.app.calendar.commonlocationpicker.Constants
import java.time.LocalTime
import repositories.RepositoryProvider

/**
 * The user's home / work places and commute times for the PDE caches.
 * Places come from the place presets (refreshed by PdeDataInitializer.awaitPresetUpdate just
 * before); the commute times have no source on this device, so they stay unknown (null) and the
 * templates use their defaults.
 */
object ContextEngineService {

    private const val TAG = "[PDE] ContextEngineService"

    /**
     * Home place when [isWork] is false, work place when true; null when no such preset is stored
     * or the lookup fails.
     */
    suspend fun getPlace(context: Context, isWork: Boolean): PlaceItem? {
        return try {
            val category = if (isWork) Constants.PLACE_CATEGORY_OFFICE else Constants.PLACE_CATEGORY_HOME
            val preset = (RepositoryProvider.getPresetRepository(context) as ConditionPresetRepository)
                .queryPreset(category) ?: return null
            PlaceItem(preset.latitude, preset.longitude, preset.address, preset)
        } catch (e: Throwable) {
            AppLogger.logErrorWithThrowable(TAG, "Failed to get place: ${e.message}", e)
            null
        }
    }

    suspend fun getWeeklyWorkArriveTime(context: Context): LocalTime? = unknownTime("weekly work arrive time")

    suspend fun getCommuteToWorkLeaveHomeTime(context: Context): LocalTime? = unknownTime("leave home time")

    suspend fun getCommuteFromWorkLeaveTime(context: Context): LocalTime? = unknownTime("leave work time")

    private fun unknownTime(what: String): LocalTime? {
        AppLogger.logInfo(TAG, "No $what available")
        return null
    }
}
