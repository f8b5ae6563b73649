/*
 * Static helpers for four jobs: lazy analytics setup and event sending, registration with an
 * external push service, daily review alarms, and text-selection helpers for Compose. Analytics
 * needs the static context set first. isWrongId then initialises the tracker once and loads
 * resource strings into the shared screenName and eventName fields. Each send method holds the
 * class lock while it calls isWrongId and builds its event from those fields. Each alarm method
 * cancels and re-creates one broadcast PendingIntent and picks exact or inexact timing by
 * permission. The selection helpers resolve text direction per offset and build a SelectionLayout
 * from a packed range.
 */
package app.reminder.helper;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.icu.util.Calendar;
import android.text.TextUtils;

import androidx.compose.foundation.text.selection.Direction;
import androidx.compose.foundation.text.selection.SelectableInfo;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionLayout;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.style.ResolvedTextDirection;
import com.samsung.android.sdk.smp.common.util.SmpLog;

import analytics.AnalyticsConfig;
import analytics.AnalyticsEventBuilder;
import analytics.AnalyticsTracker;
import app.log2.Logger2;
import push.smp.PushSettings;
import push.smp.PushStorage;
import app.push.PushRegistrar;

import com.samsung.android.app.reminder.base.utils.NowBriefUtils;
import com.sec.android.diagmonagent.log.provider.DiagLogProvider;

import kotlin.NoWhenBranchMatchedException;

public abstract class ReminderUtils2 {
    private final static String TAG = "AnalyticsLogger";
    /**
     * Must be assigned before the first send; while it is null, isWrongId never initialises and
     * every send is skipped.
     */
    public static Context context;
    public static AnalyticsTracker samsungAnalytics;
    public static String screenName, eventName;
    public static Resources resources;
    /**
     * Volatile, so the unlocked first check in isWrongId sees a write made under the class lock by
     * another thread.
     */
    public static volatile boolean initialized;

    /**
     * The tracker is built from the static context cast to Application, while DiagLogProvider and
     * resources use the parameter; isWrongId passes the static field, so both refer to the same
     * object.
     */
    public static void initAnalytics(Context context) {
        Application application = (Application) ReminderUtils2.context;
        AnalyticsConfig config = new AnalyticsConfig();
        config.appId = "<TRACKING_ID>";
        config.version = "11.0";
        config.enabled = true;
        AnalyticsTracker.init(application, config);
        samsungAnalytics = AnalyticsTracker.getInstance();

        DiagLogProvider.setup(context);
        DiagLogProvider.start(context);

        resources = context.getResources();
    }

    /**
     * Returns true when an event must not be sent, and false once both resource strings are loaded
     * into screenName and eventName.
     */
    public static boolean isWrongId(int screen, int event) {
        // The second check under the lock stops two threads from both running initAnalytics.
        // initialized stays false while context is null, so later calls try again.
        if (!initialized) {
            synchronized (ReminderUtils2.class) {
                if (!initialized) {
                    Logger2.logInfo(TAG, "checkSamsungAnalytics");
                    if (context != null) {
                        initAnalytics(context);
                        initialized = true;
                    }
                }
            }
        }
        // Checked on every call, since initialisation may not have run or may have left no
        // tracker.
        if (samsungAnalytics == null) {
            Logger2.logError(TAG, "isWrongId: SamsungAnalytics is null");
            return true;
        }
        if (resources == null) {
            return true;
        }

        // Writes to the shared static fields; the senders hold the class lock until their events
        // are built, so concurrent senders do not overwrite each other's names.
        try {
            screenName = resources.getString(screen);
            eventName = resources.getString(event);
        } catch (Resources.NotFoundException e) {
            Logger2.logError(TAG, "isWrongId: e : " + e.toString());
            return true;
        }
        return false;
    }

    /**
     * The screen name comes from a fixed string resource and the event name from eventId; a bad id
     * only logs and drops the event.
     */
    public static synchronized void sendScreenEvent(int eventId) {
        if (isWrongId(2131953268, eventId)) return;
        AnalyticsTracker tracker = samsungAnalytics;
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
        builder.setScreenName(screenName);
        builder.setEventName(eventName);
        tracker.send(builder.build());
    }

    /**
     * Sends a fixed screen and event pair with the value under key "ev" as decimal text, so 1L is
     * sent as "1". The settings flow passes 1 and the plain dialog listener passes 0.
     */
    public static synchronized void sendValueEvent(long value) {
        if (isWrongId(2131953249, 2131952112)) return;
        AnalyticsTracker tracker = samsungAnalytics;
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
        builder.setScreenName(screenName);
        builder.setEventName(eventName);
        builder.addValue("ev", String.valueOf(value));
        tracker.send(builder.build());
    }

    /**
     * Reports failure through PushRegistrar and returns when the push package is not installed or
     * no app id is set. Otherwise it asks that package's service to register, passing request type
     * 1, the app id and this package name as user data.
     */
    public static void startSppClient(Context context) {
        SmpLog.debug("b", "type : " + "spp");
        try {
            // Any exception from the package lookup, not only NameNotFoundException, is taken to
            // mean the package is absent.
            context.getPackageManager().getPackageInfo("com.sec.spp.push", 0);
        } catch (Exception e) {
            PushRegistrar.getInstance().onPushRegistrationFail(context, "spp", "SMP_5002", "SPP is not installed");
            return;
        }

        String appId = PushSettings.getInstance().getSppAppId(context);
        if (TextUtils.isEmpty(appId)) {
            PushRegistrar.getInstance().onPushRegistrationFail(context, "spp", "SMP_5001", "Spp AppId is not set. Should set SmpInitOptions.Option.SPP_APPID");
            return;
        }

        Intent intent = new Intent("com.sec.spp.push.PUSH_CLIENT_SERVICE_ACTION");
        intent.putExtra("reqType", 1);
        intent.putExtra("appId", appId);
        intent.putExtra("userdata", context.getPackageName());
        intent.setPackage("com.sec.spp.push");
        context.startService(intent);
    }

    /**
     * Returns true, and starts registration, whenever the stored push type is not "spp", a null
     * type included; the result does not show whether startSppClient succeeded.
     */
    public static boolean switchToSppIfNeeded(Context context) {
        String type = PushStorage.getInstance(context).getPushType();
        if (!"spp".equals(type)) {
            SmpLog.info("b", "switch " + type + " to SPP");
            startSppClient(context);
            return true;
        }
        return false;
    }

    /**
     * Schedules the finish broadcast for the coming midnight and replaces any earlier alarm that
     * uses this request code and intent.
     */
    public static void registerFinishReviewAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        if (alarmManager == null) {
            Logger2.logWarn("DailyReviewUtils", "[finish] alarmManager is null");
            return;
        }
        Calendar instance = Calendar.getInstance();
        // Fields 11 to 14 are hour of day, minute, second and millisecond, and field 5 is day of
        // month. At 15:30 the time becomes 00:00:00.000 today and then moves one day on to 00:00
        // tomorrow.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        instance.add(5, 1);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 20012, new Intent("com.samsung.android.app.reminder.action.ACTION_FINISH_DAILY_REMINDER_REVIEW").setPackage("com.samsung.android.app.reminder"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (broadcast == null) {
            Logger2.logWarn("DailyReviewUtils", "[registerFinishReviewAlarm] pendingIntent is null");
            return;
        }
        // Cancelling before setting keeps at most one pending alarm for this PendingIntent.
        alarmManager.cancel(broadcast);
        // Without permission for exact alarms it falls back to an inexact alarm, which may fire
        // later but still runs while the device is idle.
        if (!alarmManager.canScheduleExactAlarms()) {
            Logger2.logWithTime("DailyReviewUtils", instance.getTimeInMillis(), "[finish] canScheduleExactAlarms : " + alarmManager.canScheduleExactAlarms());
            alarmManager.setAndAllowWhileIdle(0, instance.getTimeInMillis(), broadcast);
            return;
        }
        Logger2.logWithTime("DailyReviewUtils", instance.getTimeInMillis(), "[finish] setExactAndAllowWhileIdle");
        alarmManager.setExactAndAllowWhileIdle(0, instance.getTimeInMillis(), broadcast);
    }

    /**
     * Schedules the start broadcast for the next 21:00, and is skipped entirely when NowBriefUtils
     * reports provider version 0.
     */
    public static void registerStartReviewAlarm(Context context) {
        if (NowBriefUtils.getBriefSettingsProviderVersion() == 0) {
            Logger2.logWarn("DailyReviewUtils", "[registerStartReviewAlarm] BriefSettingsProvider is not supported");
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        if (alarmManager == null) {
            Logger2.logWarn("DailyReviewUtils", "[start] alarmManager is null");
            return;
        }
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();

        instance.set(11, 21);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);

        // Today's 21:00 is kept unless it has already passed: at 08:00 the alarm fires at 21:00
        // today, and at 22:15 it moves to 21:00 tomorrow.
        if (instance.before(instance2)) {
            instance.add(5, 1);
        }
        // Request code 20011 and its own action keep this PendingIntent apart from the finish
        // alarm's.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 20011, new Intent("com.samsung.android.app.reminder.action.ACTION_START_DAILY_REMINDER_REVIEW").setPackage("com.samsung.android.app.reminder"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (broadcast == null) {
            Logger2.logWarn("DailyReviewUtils", "[registerStartReviewAlarm] pendingIntent is null");
            return;
        }
        alarmManager.cancel(broadcast);
        if (!alarmManager.canScheduleExactAlarms()) {
            Logger2.logWithTime("DailyReviewUtils", instance.getTimeInMillis(), "[start] canScheduleExactAlarms : " + alarmManager.canScheduleExactAlarms());
            alarmManager.setAndAllowWhileIdle(0, instance.getTimeInMillis(), broadcast);
            return;
        }
        Logger2.logWithTime("DailyReviewUtils", instance.getTimeInMillis(), "[start] setExactAndAllowWhileIdle");
        alarmManager.setExactAndAllowWhileIdle(0, instance.getTimeInMillis(), broadcast);
    }

    /**
     * Combines the directions of a range's two ends. An end of BEFORE or AFTER decides the result,
     * and only an end of ON defers to the start, so (AFTER, ON) gives AFTER and (BEFORE, AFTER)
     * gives AFTER.
     */
    public static final Direction combineDirections(Direction startDirection, Direction endDirection) {
        switch (endDirection) {
            case BEFORE:
                return Direction.BEFORE;
            case ON:
                switch (startDirection) {
                    case BEFORE:
                        return Direction.BEFORE;
                    case ON:
                        return Direction.ON;
                    case AFTER:
                        return Direction.AFTER;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case AFTER:
                return Direction.AFTER;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Empty text always uses the paragraph direction. For "abc" at offset 3, offset 2 lies on the
     * same line, so the bidi run direction is used.
     */
    public static final ResolvedTextDirection resolveDirectionAt(TextLayoutResult textLayout, int offset) {
        if (textLayout.getLayoutInput().getText().length() != 0) {
            int line = textLayout.getLineForOffset(offset);
            // An offset sharing its line with a neighbour uses the bidi run; an empty line uses the paragraph
            if (offset != 0 && line == textLayout.getLineForOffset(offset - 1)
                    || offset != textLayout.getLayoutInput().getText().getText().length() && line == textLayout.getLineForOffset(offset + 1)) {
                return textLayout.getBidiRunDirection(offset);
            }
        }
        return textLayout.getParagraphDirection(offset);
    }

    /**
     * With applySelection true the layout gets no selection. Otherwise the packed range is split
     * into start and end anchors, each with its resolved direction and selectable id 1.
     */
    public static final SelectionLayout createSelectionState(TextLayoutResult textFieldLayoutState, int offset, int scrollOffset, int visibleWidth, long selection, boolean applySelection, boolean selectionFieldId) {
        Selection selectionRange;
        ResolvedTextDirection resolveDirectionAt;
        ResolvedTextDirection resolveDirectionAt2;
        boolean isReversed;
        if (applySelection) {
            selectionRange = null;
        } else {
            // The packed range holds its start in the high 32 bits and its end in the low 32 bits
            int selectionStart = (int) (selection >> 32);
            resolveDirectionAt = resolveDirectionAt(textFieldLayoutState, selectionStart);
            Selection.AnchorInfo startAnchor = new Selection.AnchorInfo(resolveDirectionAt, selectionStart, 1L);
            int selectionEnd = (int) (selection & 0xFFFFFFFFL);
            resolveDirectionAt2 = resolveDirectionAt(textFieldLayoutState, selectionEnd);
            Selection.AnchorInfo endAnchor = new Selection.AnchorInfo(resolveDirectionAt2, selectionEnd, 1L);
            // Packing 3 and 7 as (3L << 32) | 7 gives start 3 and end 7, not reversed; packing 7
            // and 3 gives a reversed selection.
            isReversed = selectionStart > selectionEnd;
            selectionRange = new Selection(startAnchor, endAnchor, isReversed);
        }
        // Selectable id 1 matches the id in both anchors, which ties them to this single
        // selectable.
        SelectableInfo selectableInfo = new SelectableInfo(1L, 1, offset, scrollOffset, visibleWidth, textFieldLayoutState);
        SelectionLayout selectionLayout;
        // SingleSelectionLayout is package-private in compose foundation, so its public
        // constructor is reached reflectively.
        try {
            java.lang.reflect.Constructor<?> layoutConstructor = Class.forName("androidx.compose.foundation.text.selection.SingleSelectionLayout").getConstructor(boolean.class, int.class, int.class, Selection.class, SelectableInfo.class);
            layoutConstructor.setAccessible(true);
            selectionLayout = (SelectionLayout) layoutConstructor.newInstance(selectionFieldId, 1, 1, selectionRange, selectableInfo);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return selectionLayout;
    }
}
