/*
 * Builds the RemoteViews for the brief reminder widget shown on the cocktail (edge) bar and pushes
 * them to SemCocktailBarManager. The constructor picks the click PendingIntent from the host and
 * lock state, then applies the logo, text and colours unless the widget style is 2.
 * updateCocktails builds one view per id and sends it with flags chosen by the hide-content
 * preference.
 */
package com.samsung.android.app.reminder.remote.widget.utils;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.keyguard.KeyguardUtils;
import app.log2.ActivityUtils2;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.remote.widget.ReminderWidgetProvider;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import com.samsung.android.cocktailbar.SemCocktailBarManager;

public final class CocktailRemoteViews {
    public final boolean fromEdge;
    public final RemoteViews views;

    public CocktailRemoteViews(Context context, int cocktailId, boolean fromEdge) {
        PendingIntent showListIntent;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_reminder_brief);
        // The cover host is checked first, so a cover widget always gets the permission broadcast,
        // even when fromEdge is true and the keyguard is locked.
        if (WidgetUtils.isCoverHost(cocktailId, context)) {
            showListIntent = createPermissionViewIntent(context, ReminderWidgetProvider.class);
        } else if (fromEdge && KeyguardUtils.isKeyguardLocked2(context)) {
            Intent intent = new Intent("com.samsung.android.app.reminder.action.ACTION_CHECK_PERMISSION_FROM_EDGE");
            intent.setComponent(new ComponentName(context, "com.samsung.android.app.reminder.ui.eventreceiver.ReminderReceiver"));
            showListIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Otherwise a tap opens MainListActivity as single-top, which reuses an instance
            // already at the top of its task.
            Intent intent2 = new Intent("android.intent.action.MAIN");
            intent2.setClass(context, MainListActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            showListIntent = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        remoteViews.setOnClickPendingIntent(R.id.brief_list_view, showListIntent);
        // Style 2 skips the logo, title text and colour overrides, so the layout's own values
        // remain.
        if (WidgetUtils.getWidgetStyle(cocktailId, context) != 2) {
            remoteViews.setImageViewResource(R.id.ic_cocktail_title, ActivityUtils2.isDarkTheme(context) ? R.drawable.ic_brief_widget_logo_dark_v2 : R.drawable.ic_brief_widget_logo_v2);
            String string = context.getString(R.string.share_request_title, context.getResources().getString(R.string.app_label));
            remoteViews.setTextViewText(R.id.brief_text_view, string);
            remoteViews.setTextColor(R.id.eat_error_cocktail_no_task_image, context.getColor(R.color.primary_text));
            remoteViews.setTextColor(R.id.brief_text_view, context.getColor(R.color.secondary_text));
            remoteViews.setTextColor(R.id.widget_title_text_view, context.getColor(R.color.widget_title_color));
        }
        this.views = remoteViews;
        this.fromEdge = fromEdge;
    }

    /**
     * The PendingIntent is explicit (class, package and action) and uses request code 0. With
     * FLAG_UPDATE_CURRENT, calls for the same class resolve to the same PendingIntent.
     */
    public static PendingIntent createPermissionViewIntent(Context context, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        intent.setAction("com.samsung.android.app.reminder.widget.ACTION_PERMISSION_VIEW_COVER");
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Every cocktail gets views built as if opened from the edge, with the brief text set to
     * View.GONE (8).
     */
    public static void updateCocktails(Context context, int[] cocktailIds) {
        for (int cocktailId : cocktailIds) {
            RemoteViews views = new CocktailRemoteViews(context, cocktailId, true).views;
            views.setViewVisibility(R.id.brief_text_view, 8);
            // The flag value depends only on preferences_hide_content, which counts as true when
            // it is unset.
            int flags = context.getSharedPreferences("common", Context.MODE_PRIVATE).getBoolean("preferences_hide_content", true) ? 65552 : 65536;
            SemCocktailBarManager.getInstance(context).updateCocktail(cocktailId, 1, flags, views, null);
        }
    }
}
