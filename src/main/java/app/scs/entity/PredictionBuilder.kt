/*
 * Turns extracted text entities into a reminder PredictionResult, and starts that extraction
 * asynchronously. extractReminders checks the weakly held context and the text, then wraps a
 * PredictionHelper in a Single whose work runs on subscription. buildPrediction runs every entity
 * through ReminderResultConsumer into one shared EntityState. When the result asks for it,
 * buildPrediction then asks the calendar API whether a timed period is AM or PM. The model field
 * must be set before buildPrediction is called.
 */
package app.scs.entity

import io.reactivex.Single as LocationSingle

import android.content.Context
import android.text.TextUtils
import android.util.Log

import calendar.velmelin.RepeatPeriodUtil
import calendar.velmelin.RepetitionEntityModel
import calendar.velmelin.VelmelinAmPmFetcher
import com.samsung.android.libcalendar.libautocomplete.data.EntityState
import com.samsung.android.libcalendar.libautocomplete.data.PredictionResult
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.model.AmPm
import com.samsung.android.sdk.scs.ai.text.entity.BasicEntityExtractor
import com.samsung.android.sdk.scs.ai.text.entity.EntityModel

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Locale
import java.util.Optional

class PredictionBuilder(context: Context?) {
    /**
     * Required by buildPrediction, which throws through ReminderEntityMissingSupplier while it is
     * still null and casts it to RepeatPeriodUtil.
     */
    var model: RepetitionEntityModel? = null
    /**
     * Held weakly so the builder does not keep the context alive; extractReminders fails with a
     * NullPointerException once it has been cleared.
     */
    val contextRef = WeakReference(context)
    val requestType = BasicEntityExtractor.RequestType.REMINDER

    fun buildPrediction(text: String, list: ArrayList<EntityModel>): PredictionResult {
        val entityModel = Optional.ofNullable(model).orElseThrow(ReminderEntityMissingSupplier()) as RepeatPeriodUtil
        val entityState = EntityState(entityModel)
        entityState.text = text
        list.stream().filter(NonNullPredicate()).forEach(ReminderResultConsumer(entityModel, text, entityState))
        val result = entityState.result
        if (result != null && result.needRubin) {
            val period = result.period
            if (!period.allDay) {
                val r = entityState.modelRef.get()
                if (r == null) {
                    Log.e("[SCSAutoComplete] PredictionResult.Builder", "Entity Model is Null on AM/PM adjustment")
                } else {
                    // The hour is folded to 12-hour form, e.g. 15 becomes 3, so the fetched answer
                    // decides the final hour: AM gives 3, PM gives 15.
                    val p3 = period.start.hour % 12
                    val wd = period.start.weekDay.value()
                    // The duration is saved before the start hour changes, so the end can be moved
                    // by the same amount and the period keeps its length.
                    val diff = period.end.timeInMillis - period.start.timeInMillis
                    // With no calendar API the answer defaults to ND, and the period stays as
                    // parsed.
                    when (Optional.ofNullable(r.calendarApi)
                        .map(VelmelinAmPmFetcher(result.entireText, p3, wd)::invoke)
                        .orElse(AmPm.ND)) {
                        AmPm.AM -> period.end.set(p3.let { period.start.setHour(it) }.timeInMillis + diff)
                        AmPm.PM -> period.end.set((p3 + 12).let { period.start.setHour(it) }.timeInMillis + diff)
                        AmPm.ND -> {}
                    }
                }
            }
        }
        return PredictionResult(entityState.text, entityState.result, entityState.entities as List<CharSequence>)
    }

    fun extractReminders(text: String, list: List<*>, time: Long?): LocationSingle<PredictionResult> {
        val context = contextRef.get()
        if (context == null) {
            return LocationSingle.error(NullPointerException("Context is Null"))
        }
        if (TextUtils.isEmpty(text)) {
            return LocationSingle.error(IllegalArgumentException("Text must not be empty"))
        }

        // Locale language and country are read here, at call time; PredictionHelper runs only when
        // the returned Single is subscribed.
        val h = PredictionHelper(this, list, context, Locale.getDefault().language, Locale.getDefault().country, text, time)
        return io.reactivex.internal.operators.single.SingleCreate(h)
    }
}
