/*
 * Runs two separate predictions on reminder input text in the scope supplied by the caller.
 * requestPrediction extracts date/time entities on the IO dispatcher and reports the result and an
 * empty-state text to the controller. launchPlacePresetRequest looks up a place entity, matches it
 * against checked place presets, and stores the matched preset and place result on the controller.
 * When the other path's suggestion is selected, each path strips that path's recognized text, so
 * the blank check sees only the leftover words. The helpers and the favorite-count flag are set up
 * once in init.
 */
package com.samsung.android.app.reminder.ui.predict

import android.content.Context
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.ui.common.SuggestedInOutPlaceType
import com.samsung.android.app.reminder.ui.quickadd.QuickAddFlags
import com.samsung.android.app.reminder.ui.quickadd.QuickAddUtils
import com.samsung.android.libcalendar.libautocomplete.data.PredictionResult
import com.samsung.android.libcalendar.libautocomplete.data.ProfilePlace
import com.samsung.android.libcalendar.libautocomplete.data.ReminderSuggestedInOutResult
import com.samsung.android.libcalendar.libautocomplete.helper.EntityType
import com.samsung.android.libcalendar.time.CalendarTime
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors
import java.util.stream.Stream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import app.scs.entity.PredictionBuilder
import app.scs.entity.ReminderEntityExtractor
import app.scs.entity.ReminderFallbackMapper
import app.client.ClientHolder
import app.log2.ActivityUtils2
import app.log2.Logger2
import app.log2.ResourceUtils
import app.parking.ParkingReminderHelper
import app.space.sync.ReminderLocalDataSource
import calendar.velmelin.RepetitionEntityModel
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.libcalendar.libautocomplete.helper.RepetitionType
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.VelmelinCalendarApi
import repository.ReminderRepository

/**
 * 리마인더 입력 텍스트에서 날짜/시간과 장소를 예측한다.
 */
class TextAutoPredictionImpl internal constructor(
    internal val context: Context,
    @JvmField val scope: CoroutineScope,
    val controller: AutoPredictionController
) {
    /**
     * Built in init around a repetition model; parseDateTime calls extractReminders on it.
     */
    lateinit var predictionHelper: PredictionBuilder
    /**
     * Passed to a new ReminderEntityExtractor on every place lookup.
     */
    lateinit var suggestedInOutHelper: ClientHolder
    /**
     * Holds the latest place request so the next one can cancel it; only launchPlacePresetRequest
     * writes it.
     */
    private var parsePlaceJob: Job? = null
    /**
     * Set once in init and not recomputed in this class, so favorites added later do not change
     * it.
     */
    private var hasEnoughHistory = false
    var parseJob: Job? = null

    /** The place-reminder limit (100) is reached: a matching preset only gets the limit toast. */
    val isMaxPlaceReminderReached: Boolean
        get() = hasEnoughHistory

    init {
        // A span count of 2 selects REMINDER_MS; a null listener or any other count gives
        // REMINDER_NORMAL.
        val reminderType = if (controller.listener?.getSpanCount() == 2) {
            RepetitionType.REMINDER_MS
        } else {
            RepetitionType.REMINDER_NORMAL
        }
        // The parking state controller is initialized only when one exists for this context.
        ParkingReminderHelper.getStateController(context)?.initialize(context)
        val builder = PredictionBuilder(context)
        val model = RepetitionEntityModel(context, reminderType, 0L)
        model.calendarApi = VelmelinCalendarApi(context)
        builder.model = model
        predictionHelper = builder
        suggestedInOutHelper = ClientHolder(context)
        // Users with 100 or more favorites get the history toast instead of a preset match.
        hasEnoughHistory = ((RepositoryHolder.INSTANCE.reminderRepository as ReminderRepository).dataSource
                as ReminderLocalDataSource).getFavoriteCount() >= 100L
    }

    /**
     * Asks only for DATE_TIME entities, anchored to the current time with seconds zeroed, so
     * 10:15:42 becomes 10:15:00, and suspends until the Rx result arrives.
     */
    private suspend fun parseDateTime(text: String): PredictionResult {
        val type = Stream.of(EntityType.DATE_TIME).collect(Collectors.toList())
        val now = CalendarTime.now().setSecond(0).timeInMillis
        return predictionHelper
            .extractReminders(
                text,
                type,
                now
            )
            .await()
    }

    /**
     * Runs the extractor on the common pool after a 50 ms delay, maps a thrown error through
     * ReminderFallbackMapper, and blocks the calling thread in get until a value is ready; it is
     * reached only through parsePlace on Dispatchers.IO.
     */
    private fun parsePlaceBody(text: String): Any? = CompletableFuture.supplyAsync(
        ReminderEntityExtractor(
            suggestedInOutHelper,
            text
        ),
        CompletableFuture.delayedExecutor(50, TimeUnit.MILLISECONDS)
    ).exceptionally(
        ReminderFallbackMapper()
    ).get()

    /**
     * Keeps date/time extraction on the IO dispatcher instead of the launching scope's thread.
     */
    private suspend fun parse(text: String): PredictionResult =
        withContext(Dispatchers.IO) { parseDateTime(text) }

    /**
     * The untyped value is cast, so a null or differently typed value throws, and the catch in
     * requestSuggestedInOutPrediction logs it.
     */
    private suspend fun parsePlace(text: String): ReminderSuggestedInOutResult =
        withContext(Dispatchers.IO) { parsePlaceBody(text) } as ReminderSuggestedInOutResult

    /**
     * Cancels the previous place job before it launches, so a newer text supersedes an older
     * lookup; the new job is stored and also returned.
     */
    internal fun launchPlacePresetRequest(
        text: String,
        placePresetList: List<ConditionPreset>,
        onPresetFound: () -> Unit
    ): Job {
        parsePlaceJob?.cancel()
        return scope.launch {
            requestSuggestedInOutPrediction(
                text,
                placePresetList,
                onPresetFound
            )
        }.also { parsePlaceJob = it }
    }

    /**
     * Returns the launched job and keeps no reference to it, so cancelling it is up to the caller.
     */
    fun requestPrediction(text: String): Job {
        return scope.launch {
            try {
                val predictionResult = parse(text)
                var textWithoutDate: String = text
                // If a place suggestion is selected and a place result exists, its title is
                // removed first so it does not count as leftover text.
                if (controller.suggestionManager.placeRange.selected) {
                    val result: ReminderSuggestedInOutResult? = controller.suggestedInOutResult
                    if (result != null) {
                        textWithoutDate = QuickAddUtils.removePlaceTitle(
                            context,
                            result,
                            textWithoutDate
                        )
                    }
                }
                // Then the recognized date text is removed; if the place and date spans together
                // cover the whole input, the remainder is blank.
                textWithoutDate = QuickAddUtils.removeDateText(
                    context,
                    predictionResult,
                    textWithoutDate
                )
                // With quick-add hidden, a blank remainder is reported as the empty state;
                // otherwise the full input is reported.
                if (!QuickAddFlags.visible && ResourceUtils.isBlank(textWithoutDate)) {
                    controller.updateEmptyState(textWithoutDate)
                } else {
                    controller.updateEmptyState(text)
                }
                // Set only after the empty state is updated, on the success path.
                controller.setPredictionResult(predictionResult)
            } catch (ce: CancellationException) {
                Logger2.logInfo(
                    "j",
                    "requestSuggestedInOutPrediction CancellationException $ce"
                )
                if (controller.suggestedInOutResult == null ) {
                    controller.updateEmptyState(
                        text
                    )
                }
            } catch (e: Exception) {
                // Other failures clear the date/time prediction, and again report the full text
                // only when no place result is stored.
                Logger2.logInfo(
                    "j",
                    "requestSuggestedInOutPrediction with $e"
                )
                controller.setPredictionResult(
                    null

                )
                if (controller.suggestedInOutResult == null ) {
                    controller.updateEmptyState(text)
                }
            }
        }
    }

    /**
     * Suspends on the place lookup, then checks every preset; a preset matches only if it is
     * checked and its category maps to the same known place type as the extracted place.
     */
    suspend fun requestSuggestedInOutPrediction(
        inputText: String,
        placePresetList: List<ConditionPreset>,
        onPresetFound: () -> Unit
    ) {
        try {
            val parsePlaceAsync: ReminderSuggestedInOutResult = parsePlace(inputText)
            // An EMPTY result clears the stored place suggestion with an empty substring and null
            // result, and skips preset matching.
            if (parsePlaceAsync == ReminderSuggestedInOutResult.EMPTY) {
                Logger2.logInfo(
                    "j",
                    "ReminderSuggestedInOutResult is empty"
                )
                controller.setSuggestedInOutResult( "", null)
                return
            }
            val place: ProfilePlace = parsePlaceAsync.place
            val placeFromProfilePlace: SuggestedInOutPlaceType =
                SuggestedInOutPlaceType.fromProfilePlace(place)
            // The loop does not stop at a match, so each later matching preset runs the steps
            // below again and the last one applied wins.
            for (conditionPreset in placePresetList) {
                if (!conditionPreset.isChecked || placeFromProfilePlace === SuggestedInOutPlaceType.UNKNOWN || placeFromProfilePlace !== SuggestedInOutPlaceType.fromLocationPicker(
                        conditionPreset.placeCategory
                    )
                ) {
                    continue
                }
                // Each matching preset shows its own toast here, so two matches show it twice; the
                // plural form is chosen for a count of 100.
                if (hasEnoughHistory) {
                    val quantityString: String =
                        controller.context.getResources().getQuantityString(
                            R.plurals.place_preset_predictor_history_count_toast_format,
                            100, 100
                        )
                    ActivityUtils2.showToastMessage(
                        controller.context,
                        quantityString
                    )
                    continue
                }
                // Runs before any controller update, so the preset that ClearTimeSuggestionTask
                // restores can then be replaced by the matched preset below.
                onPresetFound.invoke()
                var textWithoutPlace: String = QuickAddUtils.removePlaceTitle(
                    context,
                    parsePlaceAsync,
                    inputText
                )
                // If the time suggestion is selected and quick-add is hidden, the stored date text
                // is also stripped, which mirrors the place stripping in requestPrediction.
                if (controller.suggestionManager.timeRange.selected) {
                    val existingResult: PredictionResult? =
                        if (QuickAddFlags.visible) null else controller.predictionResult
                    if (existingResult != null) {
                        textWithoutPlace =
                            QuickAddUtils.removeDateText(
                                context,
                                existingResult,
                                textWithoutPlace
                            )
                    }
                }
                // A blank remainder is reported only while QuickAddFlags.changed is false; in
                // every other case the full input becomes the empty state.
                if (!QuickAddFlags.changed && ResourceUtils.isBlank(
                        textWithoutPlace
                    )
                ) {
                    controller.updateEmptyState(
                        textWithoutPlace
                    )
                } else {
                    controller.updateEmptyState(
                        inputText
                    )
                }
                // The indices refer to inputText: input "buy milk at home" with span 12 to 16
                // gives "home". Indices outside the text throw, and the catch below handles that.
                val substring: String =
                    inputText.substring(parsePlaceAsync.startIndex, parsePlaceAsync.endIndex)
                // Skips the match only when the user has changed it and the place text equals
                // QuickAddFlags.lastText; applying the match resets changed, hides the prediction,
                // and stores the preset and the substring.
                if (!QuickAddFlags.changed || substring != QuickAddFlags.lastText) {
                    QuickAddFlags.changed = false
                    controller.conditionPreset = conditionPreset
                    controller.listener?.hidePrediction()
                    controller.setSuggestedInOutResult(
                        substring,
                        parsePlaceAsync
                    )
                }
            }
        } catch (e: Exception) {
            Logger2.logInfo(
                "j",
                "requestSuggestedInOutPrediction $e"
            )
            // On failure the full input becomes the empty state only if no date/time result is in
            // use; while quick-add is visible a stored result counts as absent.
            if ((if (QuickAddFlags.visible) null else controller.predictionResult) == null) {
                controller.updateEmptyState(
                    inputText
                )
            }
        }
    }

}
