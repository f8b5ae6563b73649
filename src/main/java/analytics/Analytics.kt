package analytics

import android.app.Application
import app.log2.AppLogger
import appcontext.AppContextHolder
import java.util.Optional

/**
 * The calendar libraries' usage log (location picker, repeat picker, notification type): screen
 * ids and event ids are the log's own numeric codes ("131", "1313"), sent through the shared
 * AnalyticsTracker as screen "pn", event "en" and detail "ed".
 */
object Analytics {
    private const val TAG = "Analytics"

    /** Set once the app's start has registered the tracker (DelegateRunnable, type 1). */
    @JvmField
    var initialized = false

    /** The tracker, created on first use from the running application; empty when it can't be. */
    @JvmStatic
    fun get(): Optional<AnalyticsTracker> {
        AnalyticsTracker.getInstance()?.let { return Optional.of(it) }
        val application = AppContextHolder.getContext()?.applicationContext as? Application
        if (application == null) {
            AppLogger.logError(TAG, "no application for the tracker")
            return Optional.empty()
        }
        val config = AnalyticsConfig()
        config.trackingId = "YOUR_TRACKING_ID"
        config.version = "11.0"
        config.enabled = true
        return Optional.ofNullable(AnalyticsTracker.init(application, config))
    }

    /** Event log: screen id, event id and an optional detail. */
    @JvmStatic
    @JvmOverloads
    fun insertEventLog(screenId: String?, eventId: String?, detail: String? = null) {
        val builder = AnalyticsEventBuilder().setScreenView(screenId).setEventName(eventId)
        if (detail != null) builder.setDetail(detail)
        get().ifPresent { it.sendLog(builder.build()) }
    }

    /** Event log with a numeric value (e.g. the radius scale): screen id, event id and value "ev". */
    @JvmStatic
    fun insertEventLog(screenId: String?, eventId: String?, value: Long) {
        val builder = AnalyticsEventBuilder().setScreenView(screenId).setEventName(eventId).set("ev", value.toString())
        get().ifPresent { it.sendLog(builder.build()) }
    }

    /** Screen (page view) log. */
    @JvmStatic
    fun insertScreenLog(screenId: String?) {
        if (screenId.isNullOrEmpty()) {
            AppLogger.logWarn(TAG, "Failure to set Screen View : Screen name cannot be null.")
            return
        }
        get().ifPresent { it.sendLog(mapOf("t" to "pv", "pn" to screenId, "ts" to System.currentTimeMillis().toString())) }
    }

    /** Settings status log: one status key with its value ("name" is the key's readable name). */
    @JvmStatic
    fun insertStatusLog(statusId: String?, name: String?, value: String?) {
        if (statusId.isNullOrEmpty()) return
        AppLogger.logDebug(TAG, "status $statusId ($name) = $value")
        get().ifPresent { it.sendLog(mapOf("t" to "st", "sti" to statusId, "stv" to value.orEmpty())) }
    }

    // The other names the callers use for the same logs.

    @JvmStatic
    @JvmOverloads
    fun insertLog(screenId: String?, eventId: String?, detail: String? = null) = insertEventLog(screenId, eventId, detail)

    @JvmStatic
    @JvmOverloads
    fun logEvent(screenId: String?, eventId: String?, detail: String? = null) = insertEventLog(screenId, eventId, detail)

    @JvmStatic
    fun logEventDetail(screenId: String?, eventId: String?, detail: String?) = insertEventLog(screenId, eventId, detail)

    @JvmStatic
    fun logEventWithDetail(screenId: String?, eventId: String?, detail: String?) = insertEventLog(screenId, eventId, detail)

    @JvmStatic
    @JvmOverloads
    fun sendEvent(screenId: String?, eventId: String?, detail: String? = null) = insertEventLog(screenId, eventId, detail)

    @JvmStatic
    @JvmOverloads
    fun sendEventLog(screenId: String?, eventId: String?, detail: String? = null) = insertEventLog(screenId, eventId, detail)

    @JvmStatic
    fun logScreen(screenId: String?) = insertScreenLog(screenId)

    @JvmStatic
    fun sendScreenLog(screenId: String?) = insertScreenLog(screenId)
}
