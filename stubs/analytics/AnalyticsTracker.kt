// Stand-in for the maker's analytics SDK (tracker, its configuration and the event-log builder; the app
// names them analytics.AnalyticsTracker / AnalyticsConfig / AnalyticsEventBuilder). No log server here:
// a sent log is written to logcat and kept in a short in-memory list.
package analytics

import android.app.Application
import android.util.Log

class AnalyticsConfig {
    @JvmField var trackingId: String? = null
    @JvmField var appId: String? = null
    @JvmField var version: String? = null
    @JvmField var appVersion: String? = null
    @JvmField var enabled: Boolean = false
}

class AnalyticsTracker private constructor(val application: Application, val config: AnalyticsConfig) {
    private val sent = ArrayList<Map<String, String>>()

    /** Where the app registers the preference keys that status logs report (see SettingsRegistry). */
    val settingsRegistry: SettingsRegistry? = SettingsRegistry(application)

    /** Sends one built log; a null or empty map is dropped as the SDK drops an unbuilt log. */
    fun send(log: Map<*, *>?): Int {
        if (log == null || log.isEmpty()) {
            Log.w(TAG, "Failure to send Log : No data")
            return -3
        }
        if (!config.enabled) return -2
        val copy = LinkedHashMap<String, String>()
        for ((k, v) in log) copy[k.toString()] = v.toString()
        synchronized(sent) {
            sent.add(copy)
            if (sent.size > MAX_KEPT) sent.removeAt(0)
        }
        Log.d(TAG, "send: $copy")
        return 0
    }

    fun sendLog(log: Map<*, *>?): Int = send(log)

    /** The logs sent so far, oldest first (at most MAX_KEPT). */
    fun getSentLogs(): List<Map<String, String>> = synchronized(sent) { ArrayList(sent) }

    companion object {
        private const val TAG = "AnalyticsTracker"
        private const val MAX_KEPT = 100

        @Volatile
        private var instance: AnalyticsTracker? = null

        /** Creates the tracker once; the configuration needs a tracking id. */
        @JvmStatic
        fun init(application: Application?, config: AnalyticsConfig?): AnalyticsTracker? {
            requireNotNull(application) { "application cannot be null" }
            requireNotNull(config) { "config cannot be null" }
            if (config.trackingId.isNullOrEmpty() && config.appId.isNullOrEmpty()) {
                throw IllegalArgumentException("Tracking id is empty")
            }
            if (config.version == null) config.version = config.appVersion
            synchronized(this) {
                if (instance == null) instance = AnalyticsTracker(application, config)
            }
            return instance
        }

        @JvmStatic
        fun initialize(application: Application?, config: AnalyticsConfig?): AnalyticsTracker? = init(application, config)

        @JvmStatic
        fun getInstance(): AnalyticsTracker? = instance
    }
}

/** Builds one event log: screen ("pn"), event ("en"), detail ("ed"), dimensions ("cd") and values. */
class AnalyticsEventBuilder {
    private val fields = HashMap<String, String>()
    private val dimensions = LinkedHashMap<String, String>()

    fun set(key: String, value: String?): AnalyticsEventBuilder {
        if (value != null) fields[key] = value
        return this
    }

    fun addParam(key: String, value: String?): AnalyticsEventBuilder = set(key, value)

    fun addValue(key: String, value: String?): AnalyticsEventBuilder = set(key, value)

    fun setScreenView(screen: String?): AnalyticsEventBuilder = set("pn", screen)

    fun setScreenName(screen: String?): AnalyticsEventBuilder = set("pn", screen)

    fun setCategory(category: String?): AnalyticsEventBuilder = set("pn", category)

    fun setEventName(event: String?): AnalyticsEventBuilder = set("en", event)

    /** The first action is the event; a second one is its detail. */
    fun addAction(action: String?): AnalyticsEventBuilder =
        if (fields.containsKey("en")) set("ed", action) else set("en", action)

    fun setDetail(detail: String?): AnalyticsEventBuilder = set("ed", detail)

    fun setDimension(map: Map<*, *>?): AnalyticsEventBuilder {
        map?.forEach { (k, v) -> if (k != null && v != null) dimensions[k.toString()] = v.toString() }
        return this
    }

    fun setParams(map: Map<*, *>?): AnalyticsEventBuilder = setDimension(map)

    /** The log as sent; null when it has no event name. */
    fun build(): Map<String, String>? {
        if (fields["en"].isNullOrEmpty()) {
            Log.w("AnalyticsTracker", "Failure to build Log : Event name cannot be null")
            return null
        }
        val out = HashMap(fields)
        out["t"] = "ev"
        out["ts"] = System.currentTimeMillis().toString()
        if (dimensions.isNotEmpty()) out["cd"] = dimensions.entries.joinToString("\u0002") { it.key + "\u0003" + it.value }
        return out
    }
}
