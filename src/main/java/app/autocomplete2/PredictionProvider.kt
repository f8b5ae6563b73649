/*
 * Debounces filter requests through a main-looper Handler whose callback is PredictionHandler. The
 * provider shares several pieces of state with that handler: an LRU cache of keyword results, the
 * repository, lastUpdateTime and a CompositeDisposable of pending extractions. It also builds
 * DateTimeSuggestion items through createEntity.
 */
package app.autocomplete2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.LruCache
import com.samsung.android.app.reminder.data.migration.restore.EntityTextFunction
import com.samsung.android.libcalendar.libautocomplete.data.DateTimeEntityResult
import com.samsung.android.libcalendar.libautocomplete.provider.ProviderType
import app.scs.entity.PredictionBuilder
import app.suggestion.DateTimeSuggestion
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * It extends [AutoCompleteProvider] and will be used to
 * generate prediction entity
 *
 * @param context holding context for callback
 * @param entityTypes The supporting list of entity types
 */
class PredictionProvider(
    context: Context,
    val repository: PredictionBuilder,
    entityTypes: List<*>,
    private val restoreHelper: EntityTextFunction?
) : AutoCompleteProvider(ProviderType.PREDICTION) {
    /**
     * A soft reference lets the context be collected, after which createEntity yields null.
     */
    @JvmField
    val contextRef = SoftReference(context)
    private val firstRequest = AtomicBoolean(false)
    private val delayPending = AtomicBoolean(true)
    /**
     * LruCache counts entries here, so at most 20 keywords stay cached.
     */
    val cache = LruCache<String, Collection<*>>(20)
    private val handler: Handler

    /**
     * Returns null when the entity is null or the context is gone; a null original becomes an
     * empty string.
     */
    fun createEntity(original: String?, entity: DateTimeEntityResult?): DateTimeSuggestion? {
        val updateTime = lastUpdateTime
        val callback = DateTimeEntityPair(this, entity)
        val ctx = contextRef.get()
        return if (ctx != null && entity != null) {
            DateTimeSuggestion(ctx, original ?: "", entity, updateTime, restoreHelper, callback)
        } else {
            null
        }
    }

    @JvmField
    var lastUpdateTime = System.currentTimeMillis()

    val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        firstRequest.set(false)
        // The init block runs after the property initializers above, so the handler sees the
        // cache, lastUpdateTime and disposables already set.
        handler = Handler(Looper.getMainLooper(), PredictionHandler(this, context, entityTypes))
    }

    override fun performFiltering(constraint: CharSequence) {
        // When firstRequest is true, this call is dropped and delayPending is cleared, so the next
        // request runs without the 400 ms delay.
        if (firstRequest.compareAndSet(true, false)) {
            delayPending.set(false)
            Log.i(TAG, "[requestAutoComplete] Skip at First")
            return
        }

        val filterString = constraint.toString()

        handler.removeMessages(DO_FILTER)
        // Only the first queued request waits 400 ms. For example, if "a" then "ab" arrive
        // quickly, "a" is queued with a 400 ms delay, removed by the removeMessages call above,
        // and "ab" runs with a 0 ms delay.
        val delay = if (delayPending.compareAndSet(true, false)) {
            400L
        } else {
            0L
        }

        handler.sendMessageDelayed(handler.obtainMessage(DO_FILTER, filterString), delay)
        // This is recorded when the message is queued, before the filter runs.
        lastConstraint = filterString
    }

    var lastConstraint: String? = null

    companion object {
        const val DO_FILTER = 1000
        const val TAG = "[SCSAutoComplete] PredictionProvider"
    }
}
