/*
 * Holds the latest date/time prediction and in/out place suggestion for one EditText, filters
 * them, and reports changes to the optional PredictionCallback. Fields are set up from top to
 * bottom, so autoPrediction and suggestionManager already exist when the init block runs, while
 * inputWatcher and actionListener are created after it. Results come in through
 * setPredictionResult and setSuggestedInOutResult, and both end by telling the listener to clear
 * or show its prediction. Reads of the place suggestion go through getSuggestedInOutResult, which
 * returns null while QuickAddFlags.changed is set or when the car check rejects the suggestion.
 */
package com.samsung.android.app.reminder.ui.predict

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.EditText
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.data.sync.SyncLog
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.ui.quickadd.QuickAddFlags
import com.samsung.android.app.reminder.ui.quickadd.QuickAddUtils
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.libcalendar.libautocomplete.data.PredictionResult
import com.samsung.android.libcalendar.libautocomplete.data.ProfilePlace
import com.samsung.android.libcalendar.libautocomplete.data.ReminderSuggestedInOutResult
import app.log2.AppLogger
import app.model.ConditionPresetRepository
import app.alarm.AccountUtils
import app.widget.category.PlaceUtils
import app.notification.sound.LaunchSoundHandlerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AutoPredictionController(
    val context: Context,
    val textView: EditText,
    @JvmField val listener: PredictionCallback?
) {

    /**
     * Renaming the setter for Java stops its JVM signature from clashing with the explicit
     * setPredictionResult function below, which validates before it stores.
     */
    @set:JvmName("storePredictionResult")
    var predictionResult: PredictionResult? = null

    /**
     * The getter is renamed so it does not clash with the filtering getSuggestedInOutResult
     * function.
     */
    @get:JvmName("suggestedInOutResultValue")
    var suggestedInOutResult: ReminderSuggestedInOutResult? = null

    @JvmField var conditionPreset: ConditionPreset? = null

    /** Which prediction the text watcher asked for last: true the date/time one, false the in/out place one. */
    @JvmField var firstPredictionEnabled: Boolean = false

    /**
     * Runnables posted here run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    @JvmField val autoPrediction = TextAutoPredictionImpl(context, CoroutineScope(Dispatchers.Main + SupervisorJob()), this)

    val suggestionManager = SuggestionTextManager(context, textView)

    /**
     * Stays empty when the init block disables place conditions.
     */
    val suggestions = arrayListOf<ConditionPreset>()

    // 加载预设位置 (地点相关的初始化)
    init {
        // The suggestion list is filled only when both checks pass. In every case the manager's
        // listener is still attached at the end of this block.
        val repository = RepositoryHolder.INSTANCE.presetRepository
        if (FeatureUtils2.isGoogleServiceUnavailable(context)) {
            AppLogger.logInfo("g", "disable place condition")
            suggestions.clear()
        } else {
            if (!AccountUtils.isSamsungAccountLoggedIn(context)) {
                AppLogger.logInfo("g", "no SA logged in")
                suggestions.clear()
            } else {
                val ids = PlaceUtils.getLocationSuggestions(context)
                val cb = PlaceListCallback(this@AutoPredictionController)
                (repository as ConditionPresetRepository).loadByIds(ids, cb, true)
            }
        }
        suggestionManager.listener = LaunchSoundHandlerAdapter(this@AutoPredictionController)
    }

    val inputWatcher = PredictionRequestRunnable(this)
    @JvmField val actionListener = ClearTimeSuggestionTask(this)

    /**
     * Returns false only for a CAR place when the span count is exactly 1. For example, CAR with 2
     * spans gives true, and a null listener also gives true because null != 1.
     */
    fun isValidCarPlace(prediction: ReminderSuggestedInOutResult): Boolean {
        return prediction.place != ProfilePlace.CAR || listener?.getSpanCount() != 1
    }

    // 辅助函数
    fun getSuggestedInOutResult(): ReminderSuggestedInOutResult? {
        if (QuickAddFlags.changed) return null
        return suggestedInOutResult?.takeIf {
            isValidCarPlace(it).also { valid ->
                if (!valid) AppLogger.logInfo("g", "getSuggestedInOutResult : Car alarm is not supported")
            }
        }
    }

    fun getInputText(): String {
        return textView.text.toString().trim()
    }

    /**
     * A validated result that comes back null leaves the previous prediction in place rather than
     * clearing it. The full untrimmed text is validated, with span count 0 when there is no
     * listener.
     */
    fun setPredictionResult(result: PredictionResult?) {
        val currentListener = listener
        if (result == null) {
            predictionResult = null
        } else {
            val validated = QuickAddUtils.getPredictionResult(result, textView.text.toString(), currentListener?.getSpanCount() ?: 0)
            if (validated != null) predictionResult = validated
        }

        SyncLog.logSyncRequest("setPredictionResult ", predictionResult == null, " ", result == null, "g")
        // Runs on every call, whether or not the stored value changed.
        currentListener?.clearPrediction()
    }

    fun setSuggestedInOutResult(text: String, result: ReminderSuggestedInOutResult?) {
        AppLogger.logInfo(
            "g","setSuggestedInOutResult ${text.isNotBlank()} ${result}"
        )

        val currentListener = listener

        // Rejecting the result clears the preset too, so no stale place condition survives.
        // Accepting it leaves conditionPreset untouched.
        if (result == null || !isValidCarPlace(result) || FeatureUtils2.isGoogleServiceUnavailable(context)) {
            suggestedInOutResult = null
            conditionPreset = null
            currentListener?.showPrediction("", false)
        } else {
            suggestedInOutResult = result
            // The flag passed here is always true, since this branch already passed the car check.
            currentListener?.showPrediction(text, isValidCarPlace(result))
        }
    }

    fun updateEmptyState(text: String) {
        // The trim drops every char up to a space, including control characters. So "  \n"
        // disables and " a " enables.
        listener?.setEnabled(!TextUtils.isEmpty(text.trim { it <= ' ' }))
    }
}
