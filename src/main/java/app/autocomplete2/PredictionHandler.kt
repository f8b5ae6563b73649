/*
 * Handles delayed filter messages for a PredictionProvider on the main looper. If a keyword is in
 * the parent's cache, its results are published at once. Otherwise the repository extracts
 * reminders on an IO thread and delivers them on the main thread, and the subscription is added to
 * the parent's disposables. Messages other than DO_FILTER return false, so the Handler falls back
 * to its own handling.
 */
package app.autocomplete2

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import calendar.CalendarUtils
import app.callbacks.PredictionFunction
import app.cloudsync.IndexedConsumer
import app.cloudsync.ResultHandler
import com.samsung.android.libcalendar.time.CalendarTime
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers

class PredictionHandler(
    private val parent: PredictionProvider,
    private val context: Context,
    private val entityTypes: List<*>
) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        if (message.what != PredictionProvider.DO_FILTER) return false
        val filterString = message.obj as String
        val caches = parent.cache[filterString]

        if (caches == null) {
            // Use the current time when the last update was on the same Julian day
            val timeZone = CalendarUtils.getTimeZone(context)
            val now = CalendarTime.now(timeZone).setSecond(0)
            val lastUpdate = CalendarTime.now(timeZone).set(parent.lastUpdateTime).setSecond(0)

            // Seconds are zeroed on both values before the day check. For example, if
            // lastUpdateTime falls on yesterday's Julian day, the stored update time in millis is
            // passed; on the same day, the current minute is passed.
            val duration = if (lastUpdate.julianDay != now.julianDay) {
                lastUpdate.timeInMillis
            } else {
                now.timeInMillis
            }

            val single = parent.repository.extractReminders(filterString, entityTypes, duration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val observer = ConsumerSingleObserver(
                PredictionFunction(parent, 1)::invoke,
                IndexedConsumer(ResultHandler(parent, 1), 1)
            )
            single.subscribe(observer)
            // Registering the observer in the shared CompositeDisposable lets the provider dispose
            // of in-flight extractions together.
            parent.disposables.add(observer)
        } else {
            Log.i(PredictionProvider.TAG, "Hit Cache! keyword size[${filterString.length}] result size ${caches.size}")
            // A cache hit publishes synchronously on the main thread and never reaches the
            // repository.
            parent.publishResults(filterString, caches)
        }
        return true
    }
}
