/*
 * Sends analytics events. Every public entry point funnels into logEventInternal, which sets up
 * the shared tracker on demand, resolves the screen and event names from string resources, and
 * attaches an optional dimension map and numeric value. Setup runs once, under double-checked
 * locking on the volatile tracker field, and needs an Application context taken from the argument
 * or from AppContextHolder. If no such context is found, tracker stays null, each event is logged
 * as an error and dropped, and setup is tried again on the next call. The wrappers differ only in
 * whether they pass a detail ("det") and a value ("ev").
 */
package app.analytics;

import app.log2.Logger2;

import appcontext.AppContextHolder;

import analytics.AnalyticsConfig;
import analytics.AnalyticsEventBuilder;
import analytics.AnalyticsTracker;

import android.app.Application;
import android.content.Context;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class SamsungAnalyticsHelper {
    /**
     * Null until init succeeds. It is volatile so the unlocked check in init sees a fully
     * published reference.
     */
    public static volatile AnalyticsTracker tracker;

    public static void init(Context context) {
        if (tracker != null) {
            return;
        }
        // A second check inside the lock stops two threads that both saw null from initializing
        // twice.
        synchronized (AnalyticsTracker.class) {
            if (tracker == null) {
                Context applicationContext;
                // Falls back to the holder's context when the argument or its application context
                // is null. If the result is not an Application, the else branch logs a failure and
                // tracker stays null.
                if (context == null || (applicationContext = context.getApplicationContext()) == null) {
                    applicationContext = AppContextHolder.getContext();
                }
                if (applicationContext instanceof Application) {
                    Logger2.info("AnalyticsLogger", "SamsungAnalytics initialized");
                    Application application = (Application) applicationContext;
                    AnalyticsConfig config = new AnalyticsConfig();
                    config.trackingId = "YOUR_TRACKING_ID";
                    config.version = "11.0";
                    config.enabled = true;
                    AnalyticsTracker.init(application, config);
                    // Written only after AnalyticsTracker.init returns, so the fast-path check at
                    // the top sees either null or an initialized tracker.
                    tracker = AnalyticsTracker.getInstance();
                    com.sec.android.diagmonagent.log.provider.DiagLogProvider.setup(application);
                    com.sec.android.diagmonagent.log.provider.DiagLogProvider.start(application);
                } else {
                    Logger2.error("AnalyticsLogger", "failed to set SamsungAnalytics");
                }
            }
        }
    }

    public static final void logEvent(Context context, int screenRes, int eventRes) {
        // Mask 24 contains the value 8, so logEventOptional drops the detail and the event goes
        // out with no dimension and no value.
        logEventOptional(context, screenRes, eventRes, null, 24);
    }

    public static final void logEventWithDetail(int screenRes, int eventRes, Context context, String detail) {
        // Mask 16 lacks the value 8, so a non-null detail is sent as the "det" dimension. A null
        // detail sends no dimension.
        logEventOptional(context, screenRes, eventRes, detail, 16);
    }

    public static final void logEventWithDetailAndValue(Context context, int screenRes, int eventRes, String detail, Integer value) {
        // value is unboxed, so it must be non-null. The "det" map is built even when detail is
        // null.
        logEventInternal(context, screenRes, eventRes, MapsKt.mapOf(new Pair<>("det", detail)), (long) value.intValue());
    }

    public static final void logEventWithIntValue(Context context, int screenRes, int eventRes, Integer value) {
        // A null value sends no "ev" field; otherwise it is widened to long.
        logEventInternal(context, screenRes, eventRes, null, value != null ? Long.valueOf(value.intValue()) : null);
    }

    public static final void logEventWithValue(Context context, int screenRes, int eventRes, long value) {
        logEventInternal(context, screenRes, eventRes, null, value);
    }

    /**
     * screenRes and eventRes must be string resource ids known to the resolved context, because
     * getString throws otherwise.
     */
    public static void logEventInternal(Context context, int screenRes, int eventRes, Map map, Long value) {
        // Called on every event. Once tracker is set, it returns at its first check.
        init(context);
        // Read into a local so the null check and sendLog use the same reference.
        AnalyticsTracker analyticsTracker = tracker;
        if (analyticsTracker == null) {
            Logger2.error("AnalyticsLogger", "isUnavailable now " + context);
            return;
        }
        // This fallback is separate from the one in init, which resolved its own context.
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        if (context == null) {
            Logger2.error("AnalyticsLogger", "cannot get context");
            return;
        }
        AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
        analyticsEventBuilder.setScreenView(context.getString(screenRes));
        analyticsEventBuilder.setEventName(context.getString(eventRes));
        if (map != null) {
            analyticsEventBuilder.setDimension(map);
        }
        if (value != null) {
            // Sent as a decimal string; for example, 42L becomes "42".
            analyticsEventBuilder.set("ev", String.valueOf(value.longValue()));
        }
        // In non-release builds the event is built twice: once for the log line and once for
        // sending.
        if (!Logger2.isReleaseBuild()) {
            Logger2.info("AnalyticsLogger", "sendEventLog: " + analyticsEventBuilder.build());
        }
        analyticsTracker.sendLog(analyticsEventBuilder.build());
    }

    public static void logEventOptional(Context context, int screenRes, int eventRes, String detail, int mask) {
        // Bit 8 of the mask means no detail was given
        if ((mask & 8) != 0) {
            detail = null;
        }
        // For example, mask 16 with detail "x" sends the map {det=x}, while mask 24 with the same
        // detail sends a null map.
        logEventInternal(context, screenRes, eventRes, detail != null ? MapsKt.mapOf(new Pair<>("det", detail)) : null, null);
    }

    // The other names callers use for the same events.

    public static void logEvent(Context context, int screenRes, int eventRes, Map map, Long value) {
        logEventInternal(context, screenRes, eventRes, map, value);
    }

    public static void logEventWithDetail(Context context, int screenRes, int eventRes, Map map, Long value) {
        logEventInternal(context, screenRes, eventRes, map, value);
    }

    /** The detail goes out as the "det" dimension and the value as "ev". */
    public static void logEventWithValue(Context context, int screenRes, int eventRes, String detail, long value) {
        logEventInternal(context, screenRes, eventRes, detail != null ? MapsKt.mapOf(new Pair<>("det", detail)) : null, value);
    }

    public static void insertLog(Context context, int screenRes, int eventRes) {
        // Resolves to the three-argument logEvent, so no detail or value is sent.
        logEvent(context, screenRes, eventRes);
    }

    public static void insertLogWithValue(Context context, int screenRes, int eventRes, long value) {
        logEventWithValue(context, screenRes, eventRes, value);
    }

    public static void insertLogWithDetail(int screenRes, int eventRes, Context context, String detail) {
        // Goes through mask 16, so a non-null detail becomes the "det" dimension.
        logEventWithDetail(screenRes, eventRes, context, detail);
    }

    public static void sendEvent(Context context, int screenRes, int eventRes) {
        logEvent(context, screenRes, eventRes);
    }

    public static void sendEvent(Context context, int screenRes, int eventRes, Map map, Long value) {
        logEventInternal(context, screenRes, eventRes, map, value);
    }

    public static void reportOperation(Context context, int screenRes, int eventRes, Map map, Long value) {
        logEventInternal(context, screenRes, eventRes, map, value);
    }
}
