/*
 * Keeps the app's widgets in step with reminder data by clearing or moving per-widget space
 * settings kept in the "common" preferences, and by sending APPWIDGET_UPDATE broadcasts to each
 * widget provider. Widget ids come from AppWidgetManager for a provider component whose class is
 * the package name plus a relative suffix. Settings are keyed by a prefix plus the widget id, for
 * example "WidgetCoverSpaceId" + 12. updateWidgetSpaceId rewrites space ids first and then calls
 * updateAllWidgets, so the widgets redraw with the new settings. Unrelated helpers pick a charset
 * to decode bytes, build text width constraints, and close a resource while keeping an earlier
 * throwable as the primary failure.
 */
package widget;

import kotlin.ExceptionsKt;

import app.reminder.dispatch2.PrefsIntReader;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.compose.foundation.text.TextDelegateKt;

import constraints.PackedLong;
import androidx.compose.ui.unit.ConstraintsKt;

import java.io.Closeable;

import java.nio.charset.StandardCharsets;

import androidx.core.math.MathUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class WidgetUpdater {

    // byte[] -> String 변환추상화
    public static String decodeBytes(byte[] bytes, boolean isDefaultCharset, Charset rawCharset) {
        // An explicit charset wins over the flag. With rawCharset null and isDefaultCharset false,
        // Cp437 is tried by name, and if that name is unsupported the platform default charset
        // decodes the bytes.
        if (rawCharset != null) {
            return new String(bytes, rawCharset);
        }
        if (isDefaultCharset) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        try {
            return new String(bytes, "Cp437");
        } catch (UnsupportedEncodingException unused) {
            return new String(bytes);
        }
    }

    // 최소 너비를 최대 너비 범위 안으로 맞춘 제약값 생성
    public static final long computeDimension(long packed, boolean limitWidth, int mode, float preferredWidth) {
        int width;
        // Max width is used as the upper bound only if limitWidth is set or mode is 2, and the
        // packed constraints have a bounded width. Otherwise the bound is Integer.MAX_VALUE, so
        // the preferred width is only limited from below.
        if ((limitWidth || mode == 2) && PackedLong.hasBoundedWidth(packed)) {
            width = PackedLong.getMaxWidth(packed);
        } else {
            width = Integer.MAX_VALUE;
        }

        int chosenWidth = PackedLong.getMinWidth(packed);
        // If min width already equals the bound, that width is kept as is. Otherwise the preferred
        // width is rounded up to whole pixels and clamped into [minWidth, bound]. Example: min
        // 100, bounded max 300, preferred 150.2 gives 151, and preferred 400.0 gives 300, or 400
        // when unbounded.
        if (chosenWidth != width) {
            int ceiled = TextDelegateKt.ceilToIntPx(preferredWidth);
            chosenWidth = MathUtils.clamp(ceiled, PackedLong.getMinWidth(packed), width);
        }

        // Arguments are minWidth, maxWidth, minHeight, maxHeight, so width and height may shrink
        // to zero and only their upper limits are set.
        return ConstraintsKt.Constraints(0, chosenWidth, 0, PackedLong.getMaxHeight(packed));
    }

    // 위젯 동기화
    public static void removeStaleWidgetSettings(Context context, List spaceIds) {
        // Only widgets bound to ReminderWidgetProvider are checked in this loop; the cover
        // providers are handled at the end with their own keys.
        int[] widgetIds = getReminderWidgetIds(context);
        SharedPreferences preferences = context.getSharedPreferences("common", Context.MODE_PRIVATE);
        for (int widgetId : widgetIds) {
            // A widget is a candidate only when its category reads -1. If its stored space id is
            // in spaceIds, the category is reset to 0 and the space id to an empty string; other
            // widgets are left unchanged.
            if (PrefsIntReader.getIndexedInt("WidgetSettingCategory", widgetId, preferences, 0) == -1) {
                String spaceId = preferences.getString("WidgetSettingSpaceId" + widgetId, "");
                if (spaceIds.contains(spaceId)) {
                    // Each edit().apply() pair schedules its own asynchronous write, but the
                    // in-memory preferences change at once.
                    preferences.edit().putInt("WidgetSettingCategory" + widgetId, 0).apply();
                    preferences.edit().putString("WidgetSettingSpaceId" + widgetId, "").apply();
                }
            }
        }

        // Cover 위젯 정리
        removeStaleCoverSettings(preferences, spaceIds, getWidgetIdsForProvider(context, ".remote.widget.ReminderCoverWidgetProvider"));
        // The same reset runs for each of the three cover providers, using the WidgetCover keys
        // instead of the WidgetSetting keys.
        removeStaleCoverSettings(preferences, spaceIds, getWidgetIdsForProvider(context, ".remote.widget.ReminderCoverWidget2x2Provider"));
        removeStaleCoverSettings(preferences, spaceIds, getWidgetIdsForProvider(context, ".remote.widget.ReminderCoverWidget4x2Provider"));
    }

    /**
     * Shared by the cover cleanup above. An empty widgetIds array changes nothing, and matching
     * uses List.contains, so it depends on the elements' equals.
     */
    public static void removeStaleCoverSettings(SharedPreferences preferences, List spaceIds, int[] widgetIds) {
        for (int id : widgetIds) {
            if (PrefsIntReader.getIndexedInt("WidgetCoverCategory", id, preferences, 0) == -1) {
                String useSpaceId = preferences.getString("WidgetCoverSpaceId" + id, "");
                if (spaceIds.contains(useSpaceId)) {
                    preferences.edit().putInt("WidgetCoverCategory" + id, 0).apply();
                    preferences.edit().putString("WidgetCoverSpaceId" + id, "").apply();
                }
            }
        }
    }


    /**
     * A local space that became a shared space keeps its widgets: every list and cover widget
     * showing oldSpaceId is pointed at newSpaceId (same keys as removeStaleWidgetSettings).
     */
    public static void updateWidgetSpaceId(Context context, String oldSpaceId, String newSpaceId) {
        SharedPreferences preferences = context.getSharedPreferences("common", Context.MODE_PRIVATE);
        // A single editor collects every change and is applied once after both loops, unlike the
        // removal methods, which apply per key.
        SharedPreferences.Editor editor = preferences.edit();
        for (int widgetId : getReminderWidgetIds(context)) {
            // oldSpaceId must be non-null because equals is called on it. A missing key reads as
            // an empty string.
            if (oldSpaceId.equals(preferences.getString("WidgetSettingSpaceId" + widgetId, ""))) {
                editor.putString("WidgetSettingSpaceId" + widgetId, newSpaceId);
            }
        }
        // The same three cover providers as in removeStaleWidgetSettings; the selected and
        // ListWidget providers keep no space ids here.
        String[] coverProviders = {".remote.widget.ReminderCoverWidgetProvider",
                ".remote.widget.ReminderCoverWidget2x2Provider", ".remote.widget.ReminderCoverWidget4x2Provider"};
        for (String provider : coverProviders) {
            for (int widgetId : getWidgetIdsForProvider(context, provider)) {
                if (oldSpaceId.equals(preferences.getString("WidgetCoverSpaceId" + widgetId, ""))) {
                    editor.putString("WidgetCoverSpaceId" + widgetId, newSpaceId);
                }
            }
        }
        // apply() updates the in-memory preferences before returning, so the update broadcasts
        // that follow are sent after the new space ids are already visible in this process.
        editor.apply();
        updateAllWidgets(context);
    }

    // Remote 관련 코드
    public static int[] getReminderWidgetIds(Context context) {
        // The provider class name is built as package name plus suffix, so the provider must sit
        // under the app's own package.
        ComponentName componentName = new ComponentName(context.getPackageName(), context.getPackageName() + ".remote.widget.ReminderWidgetProvider");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        return appWidgetManager.getAppWidgetIds(componentName);
    }

    /**
     * provider is a suffix beginning with "."; the result holds the ids currently bound to that
     * provider component.
     */
    public static int[] getWidgetIdsForProvider(Context context, String provider) {
        ComponentName componentName = new ComponentName(context.getPackageName(), context.getPackageName() + provider);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        return appWidgetManager.getAppWidgetIds(componentName);
    }

    public static int[] getSelectedReminderWidgetIds(Context context) {
        ComponentName componentName = new ComponentName(context.getPackageName(), context.getPackageName() + ".remote.widget.SelectedReminderWidgetProvider");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        return appWidgetManager.getAppWidgetIds(componentName);
    }

    /**
     * Explicit component intent so the update reaches only the list provider; the action and id
     * extras are added by broadcastWidgetUpdate.
     */
    public static void updateReminderWidgets(Context context, int[] widgetIds) {
        ComponentName listProvider = new ComponentName(context.getPackageName(), context.getPackageName() + ".remote.widget.ReminderWidgetProvider");
        Intent intent = new Intent();
        intent.setComponent(listProvider);
        broadcastWidgetUpdate(context, intent, widgetIds);
    }


    // 전체 위젯 Update
    public static void updateAllWidgets(Context context) {

        // ReminderWidget 업데이트
        updateReminderWidgets(context, getReminderWidgetIds(context));

        // SelectedReminderWidget 업데이트
        int[] selectedWidgetIds = getSelectedReminderWidgetIds(context);
        // Built inline but equivalent to updateWidgetsByProvider with the
        // SelectedReminderWidgetProvider suffix.
        ComponentName selectedWidgetComponent = new ComponentName(context.getPackageName(), context.getPackageName() + ".remote.widget.SelectedReminderWidgetProvider");
        Intent intent = new Intent();
        intent.setComponent(selectedWidgetComponent);
        broadcastWidgetUpdate(context, intent, selectedWidgetIds);

        // Cover 위젯 업데이트
        updateWidgetsByProvider(context, getWidgetIdsForProvider(context, ".remote.widget.ReminderCoverWidgetProvider"), ".remote.widget.ReminderCoverWidgetProvider");
        updateWidgetsByProvider(context, getWidgetIdsForProvider(context, ".remote.widget.ReminderCoverWidget2x2Provider"), ".remote.widget.ReminderCoverWidget2x2Provider");
        updateWidgetsByProvider(context, getWidgetIdsForProvider(context, ".remote.widget.ReminderCoverWidget4x2Provider"), ".remote.widget.ReminderCoverWidget4x2Provider");

        // 컴플리케이션 위젯 업데이트 보내기
        sendComplicationWidgetUpdates(context);

        // ListWidget 업데이트
        ComponentName listProvider = new ComponentName(context.getPackageName(), context.getPackageName() + ".remote.widget.ListWidgetProvider");
        // ListWidget ids are read directly from AppWidgetManager; the same component is built
        // again for the intent below.
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        int[] listWidgetIds = widgetManager.getAppWidgetIds(listProvider);

        ComponentName listListProvider = new ComponentName(context.getPackageName(), context.getPackageName() + ".remote.widget.ListWidgetProvider");
        Intent listIntent = new Intent();
        listIntent.setComponent(listListProvider);
        broadcastWidgetUpdate(context, listIntent, listWidgetIds);

        // 엣지 업데이트 보내기
        sendEdgeUpdate(context);

        // 캘린더 위젯 업데이트 보내기
        for (ComponentName offerCompo : Arrays.asList(
                new ComponentName("com.samsung.android.calendar", "com.android.calendar.widget.list.ListWidgetProvider"),
                new ComponentName("com.samsung.android.calendar", "com.android.calendar.widget.month.MonthWidgetProvider"),
                new ComponentName("com.samsung.android.calendar", "com.android.calendar.widget.today.TodayWidgetProvider"),
                new ComponentName("com.samsung.android.calendar", "com.android.calendar.widget.todaycover.MediumTodayCoverWidgetProvider"),
                new ComponentName("com.samsung.android.calendar", "com.android.calendar.widget.todaycover.SmallTodayCoverWidgetProvider"),
                new ComponentName("com.samsung.android.calendar", "com.android.calendar.widget.todaycover.TodayCoverWidgetProvider"),
                new ComponentName("com.samsung.android.calendar", "com.android.calendar.widget.complication.SmallComplicationWidgetReceiver"),
                new ComponentName("com.samsung.android.calendar", "com.android.calendar.widget.complication.BigComplicationWidgetReceiver"),
                new ComponentName("com.samsung.android.calendar", "com.android.calendar.widget.dexwidget.DexWidgetReceiver")
        )) {
            // One explicit broadcast per component of the other package, nine in all, each
            // carrying a custom action and no widget ids.
            Intent dbUpdate = new Intent("com.samsung.android.calendar.ACTION_UPDATE_REMINDER_CHANGED");
            dbUpdate.setComponent(offerCompo);

            context.sendBroadcast(dbUpdate);
        }
    }

    /**
     * 컴플리케이션 위젯 업데이트
     *
     * @param context 컨텍스트
     */
    public static void sendComplicationWidgetUpdates(Context context) {
        // Complication receivers get a bare APPWIDGET_UPDATE with no id extras and no
        // app-initiated flag, unlike broadcastWidgetUpdate. The small receiver is sent first, then
        // the big one.
        String smallReceiver = context.getPackageName() + ".remote.widget.complication.SmallComplicationWidgetReceiver";
        ComponentName smallProvider = new ComponentName(context.getPackageName(), smallReceiver);
        Intent smallIntent = new Intent();
        smallIntent.setComponent(smallProvider);
        smallIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");

        context.sendBroadcast(smallIntent);

        String bigReceiver = context.getPackageName() + ".remote.widget.complication.BigComplicationWidgetReceiver";
        ComponentName bigProvider = new ComponentName(context.getPackageName(), bigReceiver);
        Intent bigIntent = new Intent();
        bigIntent.setComponent(bigProvider);
        bigIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");

        context.sendBroadcast(bigIntent);
    }
    /**
     * 특정 Provider의 위젯 업데이트
     */
    public static void updateWidgetsByProvider(Context context, int[] widgetIds, String providerName) {
        // providerName is a relative suffix like those in updateAllWidgets; the broadcast itself
        // is delegated to broadcastWidgetUpdate.
        ComponentName componentName = new ComponentName(context.getPackageName(), context.getPackageName() + providerName);
        Intent intent = new Intent();
        intent.setComponent(componentName);
        broadcastWidgetUpdate(context, intent, widgetIds);
    }

    /**
     * 엣지 패널 업데이트 보내기
     */
    public static void sendEdgeUpdate(Context context) {
        ComponentName edgeProvider = new ComponentName(context.getPackageName(), context.getPackageName() + ".remote.edge.EdgeProvider");
        Intent edgeIntent = new Intent();
        edgeIntent.setComponent(edgeProvider);
        // Uses a custom edge action rather than APPWIDGET_UPDATE and carries no widget ids.
        edgeIntent.setAction("com.samsung.android.app.reminder.remote.edge.ACTION_EDGE_UPDATE");
        context.sendBroadcast(edgeIntent);
    }

    /**
     * 위젯 업데이트 브로드캐스트 보내기
     */
    public static void broadcastWidgetUpdate(Context context, Intent intent, int[] widgetIds) {
        // Any action already on the caller's intent is overwritten.
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        // Exactly one id goes into the int extra "appWidgetId". Null, empty or several ids go into
        // the array extra "appWidgetIds". Example: {7} sends appWidgetId=7, while {3, 5} sends
        // appWidgetIds=[3, 5].
        if (widgetIds == null || widgetIds.length != 1) {
            intent.putExtra("appWidgetIds", widgetIds);
        } else {
            intent.putExtra("appWidgetId", widgetIds[0]);
        }
        intent.putExtra("updateWidgetFromApp", true); // Extra to indicate app-initiated update

        context.sendBroadcast(intent);
    }




    // 리소스를 닫고, 닫는 중 발생한 예외는 기존 예외에 추가
    public static final void closeSafely(AutoCloseable autoCloseable, Throwable th) {
        try {
            if (autoCloseable != null) {
                // With a throwable already pending, a failure from close() is added to it as
                // suppressed and swallowed, so the original stays the primary error.
                if (th != null) {
                    try {
                        autoCloseable.close();
                    }
                    catch (Throwable t) {
                        ExceptionsKt.addSuppressed(th, t);
                    }
                    return;
                }
                // With no pending throwable, close() runs directly and any failure it raises
                // propagates.
                if (autoCloseable instanceof AutoCloseable) {
                    autoCloseable.close();
                    return;
                }
                else {
                    if (autoCloseable instanceof ExecutorService) {
                        final ExecutorService executorService = (ExecutorService)autoCloseable;
                        if (executorService == ForkJoinPool.commonPool()) {
                            return;
                        }
                        boolean terminated = executorService.isTerminated();
                        if (terminated) {
                            return;
                        }
                        executorService.shutdown();
                        boolean interrupted = false;
                        while (!terminated) {
                            try {
                                terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                            }
                            catch (InterruptedException ex) {
                                if (!interrupted) {
                                    executorService.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                        return;
                    }
                    throw new IllegalArgumentException();
                }
            }
        } catch (Throwable undeclared) {
            // Every throwable from the block, checked ones included, is rethrown unchanged without
            // being wrapped or declared.
            throw sneakyThrow(undeclared);
        }
    }

    // 검사 예외를 선언 없이 다시 던짐
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and erased at run time, so the original
        // throwable is thrown as is. The RuntimeException return type only lets callers write
        // "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
