/*
 * Loads personal data into shared singleton caches after checking that the feature is available.
 * init runs the gate checks on the caller's thread, then launches a coroutine on the given
 * dispatcher. That coroutine clears every cache and runs the loaders one after another: events,
 * exercise, pets, family, driving, then places and commute times. Most loaders read through
 * PersonalDataEngine, ContextEngineService, EventService or HealthAndWellness and write into one
 * cache holder. When the work ends, initRunning is cleared and initCallback receives true or
 * false.
 */
package com.samsung.android.app.reminder.pde

import android.content.Context
import android.os.DeadObjectException
import reminder.cache.CommuteCache as CommuteCacheHolder
import reminder.cache.EventCache as EventCacheHolder
import reminder.cache.ExerciseGroupState
import reminder.cache.FamilyGroupState as FamilyCacheHolder
import reminder.cache.PetCache as PetCacheHolder
import reminder.cache.PlaceCache as PlaceCacheHolder
import callback.InitCallback
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import logutil.LogHelper
import app.exercise.map.EventItem
import app.exercise.map.ExerciseItem
import app.exercise.map.PlaceItem
import app.exercise.map.PersonItem
import app.exercise.map.PetItem
import com.samsung.android.sdk.moneta.basicdomain.entity.Pet
import app.widget.category.PlaceUtils
import app.log2.AppLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import java.util.concurrent.atomic.AtomicBoolean

class PdeDataInitializer {


    @JvmField
    var initRunning = AtomicBoolean(false)

    /**
     * Receives false when a feature check fails or loading throws, and true after all loaders
     * complete. When it is null, no one is notified. Results from the launched work arrive on the
     * dispatcher's thread.
     */
    var initCallback: InitCallback? = null

    /**
     * Returns at once when place presets are disabled. Otherwise it suspends until
     * requestPlacePreset's callback fires or 1500 ms pass, whichever comes first. The success flag
     * and result code are only logged, so place loading goes on either way.
     */
    suspend fun awaitPresetUpdate(context: Context) {
        if (!PlaceUtils.isPlacePresetEnabled(context)) {
            AppLogger.logInfo(
                TAG,
                "PlacePreset is not supported."
            )
            return
        }
        try {
            withTimeout(1500L) {
                // Bridges the callback API into a suspension. When the timeout cancels this
                // continuation first, a later resume from the callback is ignored.
                suspendCancellableCoroutine { cont ->
                    PlaceUtils.requestPlacePreset(context) { success, resultCode ->
                        AppLogger.logInfo(
                            TAG,
                            "GetPlacePreset completed, success: $success, result: $resultCode"
                        )
                        cont.resume(Unit)
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            AppLogger.logError(
                TAG, "Place preset update timed out."
            )
        }
    }

    /**
     * Returns right after launching. The CoroutineScope is created on the spot and not kept, so
     * nothing in this class can cancel the launched job.
     */
    fun init(context: Context, dispatcher: CoroutineDispatcher) {

        // If either check fails, the callback gets false without the caches being cleared, so data
        // from an earlier run stays cached.
        if (!PdeFeature.isAppRecommendationAvailable(context) ||
            !PdeFeature.isPdeAvailableForUser(context)
        ) {
            AppLogger.logInfo(
                TAG,
                "PdeFeature is not supported"
            )
            initRunning.set(false)
            initCallback?.onInitResult(false)
            return
        }

        AppLogger.logInfo(TAG, "Starting PDE data initialization")

        CoroutineScope(dispatcher).launch {
            try {
                // Clearing first stops a previous run's data from mixing with new results. If a
                // loader throws partway through, the caches filled before it keep their new data
                // and the rest stay empty.
                clearAllCaches()
                initializeAllData(context)

                AppLogger.logInfo(
                    TAG, "PDE data initialization completed successfully"
                )
                // The running flag is reset and the callback notified on both success and failure
                // paths.
                initRunning.set(false)
                initCallback?.onInitResult(true)
            } catch (e: Exception) {
                AppLogger.logError(
                    TAG,
                    "Error during PDE data initialization"
                )
                AppLogger.logError("[PDE] PdeDataInitializer", "Error message: ${e.message}")
                AppLogger.logError("[PDE] PdeDataInitializer", "Error type: ${e::class.java.simpleName}")
                e.cause?.let { cause ->
                    AppLogger.logError("[PDE] PdeDataInitializer", "Caused by: ${cause.message}")
                }
                AppLogger.logError("[PDE] PdeDataInitializer", "Stack trace: ${e.stackTraceToString()}")
                // This only adds extra log lines for two exception types. Every caught exception
                // reaches the same flag reset and false callback below.
                when (e) {
                    is DeadObjectException -> {
                        AppLogger.logError("[PDE] PdeDataInitializer", "Attempted to access StackTrace ${e.stackTraceToString()}")
                    }
                    is TimeoutCancellationException -> {
                        AppLogger.logError("[PDE] PdeDataInitializer", "Operation timed out after ${e.message}")
                    }
                }

                AppLogger.logError("[PDE] PdeDataInitializer", "Full exception dump: $e")

                initRunning.set(false)
                initCallback?.onInitResult(false)
            }
        }
    }

    /**
     * Public, unlike the other loaders. getDrivingInfo swallows every failure except cancellation,
     * so a failed lookup stores a default DrivingItem. The log then records whether a condition
     * preset was found.
     */
    suspend fun initializeDriving(context: Context) {
        AppLogger.logInfo(TAG, "Initializing driving data...")

        val googleMapStrategy = PersonalDataEngine
        val drivingItem = googleMapStrategy.getDrivingInfo(context)

        FamilyCacheHolder.getInstance().updateDrivingItem(drivingItem)

        ListBuilderHelper.logFlag("initializeDriving ", TAG, FamilyCacheHolder.getInstance().drivingItem.carConditionPreset != null)
    }


    private suspend fun initializeEventData(context: Context) {
        AppLogger.logInfo(
            TAG,
            "Initializing event data..."
        )
        initializeTripEventData(context)
        initializeSocialEventData(context)
    }

    /**
     * A null result leaves ExerciseGroupState as clearAllCaches left it. Otherwise a single
     * ExerciseItem, for the most frequent exercise, is added.
     */
    private suspend fun initializeExerciseData(context: Context){
        AppLogger.logDebug(TAG, "Initializing exercise data...")

        HealthAndWellness.getMostFrequentExerciseWithPreciseTime(context)?.let { exercise ->

            val item = ExerciseItem(
                exercise.exerciseGroupType,
                exercise.count,
                exercise.daysOfWeek,
                exercise.hour
            )

            ExerciseGroupState.getInstance().addExercise(item)
            AppLogger.logInfo(
                TAG,
                "Most frequent exercise loaded: ${exercise.exerciseGroupType}"
            )
        } ?: run {
            AppLogger.logInfo(TAG, "No exercise data available")
        }

    }

    private suspend fun initializeMyFamily(context: Context) {
        AppLogger.logInfo(TAG, "Initializing family data...")
        val googleMapStrategy = PersonalDataEngine
        val fullDataPersons = googleMapStrategy.getMyFamily(context)

        // Only name and relationship are kept from each person. getMyFamily returns an empty list
        // on failure, so the cache then holds no family.
        FamilyCacheHolder.getInstance().updateFamily(fullDataPersons.map { PersonItem(it.name, it.relationShip) })

        AppLogger.logInfo(TAG, "Loaded ${fullDataPersons.size} family")
    }

    private suspend fun initializePetData(context: Context) {
        AppLogger.logInfo(TAG, "Initializing pet data...")

        val googleMapStrategy = PersonalDataEngine
        val petDataList = googleMapStrategy.getMyPets(context)

        // getMyPets returns List<*>, and filterIsInstance drops any element that is not a Pet. The
        // count logged below uses the unfiltered size: with 3 elements, one of them not a Pet, it
        // logs 3 while 2 are stored.
        PetCacheHolder.getInstance().updatePets(petDataList.filterIsInstance<Pet>().map { PetItem(it.name, it.petType) })

        AppLogger.logInfo(TAG, "Loaded ${petDataList.size} pets")
    }

    private suspend fun initializePlaceData(context: Context) {
        AppLogger.logInfo(TAG, "Initializing place data...")
        // Runs first so the preset request has completed or timed out (at most 1.5 s) before the
        // places are read.
        awaitPresetUpdate(context)

        val placeData = mutableMapOf<PlaceType, PlaceItem>()

        // false reads HOME and true reads WORK. A null result leaves its key absent, so the map
        // holds 0, 1 or 2 entries.
        val homePlace = ContextEngineService.getPlace(context, false)
        homePlace?.let { placeData[PlaceType.HOME] = it }

        val workPlace = ContextEngineService.getPlace(context, true)
        workPlace?.let { placeData[PlaceType.WORK] = it }

        PlaceCacheHolder.getInstance().updatePlaces(placeData)

        // The three commute times are fetched and stored whether or not any place was found.
        CommuteCacheHolder.getInstance().updateArriveWorkTime(
            ContextEngineService.getWeeklyWorkArriveTime(context)
        )
        CommuteCacheHolder.getInstance().updateLeaveHomeTime(
            ContextEngineService.getCommuteToWorkLeaveHomeTime(context)
        )
        CommuteCacheHolder.getInstance().updateLeaveWorkTime(
            ContextEngineService.getCommuteFromWorkLeaveTime(context)
        )

        LogHelper.logInt(placeData.size, "Loaded internal places. Count: ", "[PDE] PdeDataInitializer")
    }

    private suspend fun initializeSocialEventData(context: Context) {
        // Social events span 1 month ahead, against 3 for trips. The whole list is handed to
        // updateSocialEvents, and five event types are then read back from the cache only to log
        // them.
        val events = EventService.getEventsForNextMonths(context, 1L)

        EventCacheHolder.getInstance().updateSocialEvents(events)

        EventCacheHolder.getInstance().let { holder ->
            // 각종 이벤트 타입 로드 로깅
            listOf(
                "Birthday" to holder.getEvents(EventType.BIRTHDAY),
                "WEDDING" to holder.getEvents(EventType.WEDDING),
                "WEDDING_ANNIVERSARY" to holder.getEvents(EventType.WEDDING_ANNIVERSARY),
                "ENTRANCE_CEREMONY" to holder.getEvents(EventType.ENTRANCE_CEREMONY),
                "GRADUATION" to holder.getEvents(EventType.GRADUATION)
            ).forEach { (eventName, events) ->
                logLoadedEvents(
                    eventName,
                    events
                )
            }
        }
    }


    /**
     * Runs before initializeSocialEventData, as ordered in initializeEventData, and stores the
     * 3-month list as trip events.
     */
    private suspend fun initializeTripEventData(context: Context) {
        val events = EventService.getEventsForNextMonths(context, 3L)

        EventCacheHolder.getInstance().updateTripEvents(events)


        EventCacheHolder.getInstance().let { holder ->
            // 각종 이벤트 타입 로드 로깅
            listOf(
                "Trip" to holder.getEvents(EventType.TRIP)
            ).forEach { (eventName, events) ->
                logLoadedEvents(
                    eventName,
                    events
                )
            }
        }


    }

    /**
     * The count line is always logged, while per-event details appear only outside ship builds.
     */
    private fun logLoadedEvents(eventName: String, events: List<EventItem>) {
        // Per-event details are only logged outside ship builds
        if (!AppLogger.isShipBuild()) {
            for (event in events) {
                AppLogger.logDebug(
                    TAG,
                    "$eventName event - title: ${event.title}, startTime: ${event.startTime}, endTime: ${event.endTime}, category: ${event.eventCategory}, subCategory: ${event.eventSubCategory}"
                )
            }
        }
        AppLogger.logInfo(TAG, "Loaded ${events.size} $eventName events")
    }

    /**
     * Runs in a fixed order, and the first step that throws aborts the rest. For example, an
     * exception in initializePetData leaves the family, driving, place and commute caches as
     * cleared.
     */
    private suspend fun initializeAllData(context: Context) {
        initializeEventData(context)
        initializeExerciseData(context)
        initializePetData(context)
        initializeMyFamily(context)
        initializeDriving(context)
        initializePlaceData(context)
    }

    /**
     * Clears all cached data from PDE cache holders
     */
    private fun clearAllCaches() {

        AppLogger.logInfo(TAG,"Clearing all PDE caches")

        EventCacheHolder.getInstance().clear()

        ExerciseGroupState.getInstance().clear()

        PetCacheHolder.getInstance().clear()

        FamilyCacheHolder.getInstance().clear()

        PlaceCacheHolder.getInstance().clear()

        CommuteCacheHolder.getInstance().clear()
    }

    companion object {
        private const val TAG = "[PDE] PdeDataInitializer"

        @Volatile
        @JvmField
        var instance: PdeDataInitializer? = null
    }
}
