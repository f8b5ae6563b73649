/*
 * Builds and pushes the RemoteViews for the reminder edge panel. The constructor inflates the list
 * layout, routes row clicks to an EdgeProvider broadcast and binds the list to
 * EdgePanelListService; updateView switches between the populated and empty layouts and wires the
 * click intents, and pushUpdate hands the views to SemCocktailBarManager with flags taken from the
 * hide-content preference.
 */
package app.edge;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import app.log2.DisplayUtils;
import app.log2.Logger2;
import app.sync.GarroVoUtils;
import app.util4.BooleanLog;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.remote.edge.EdgePanelListService;
import com.samsung.android.app.reminder.remote.edge.EdgeProvider;
import com.samsung.android.cocktailbar.SemCocktailBarManager;

import java.util.Objects;

public final class EdgeListView {
    public final Context context;
    public final int appWidgetId;
    public final RemoteViews views;

    public EdgeListView(Context context, int appWidgetId) {
        this.context = context;
        this.appWidgetId = appWidgetId;
        context.getPackageName();
        Logger2.logDebug("EdgeListViewImpl", "inflate:");
        views = new RemoteViews(context.getPackageName(), R.layout.widget_edge_panel_list);
        Intent intent = new Intent(context, (Class<?>) EdgeProvider.class);
        intent.setAction("com.samsung.android.app.reminder.remote.edge.ACTION_EDGE_LIST_BTN_CLICK");
        // FLAG_MUTABLE lets each list row fill in the template intent with
        // its own extras.
        views.setPendingIntentTemplate(R.id.edge_reminder_list, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE));
        Intent intent2 = new Intent(context, (Class<?>) EdgePanelListService.class);
        intent2.putExtra("appWidgetId", appWidgetId);
        // The intent's own URI, which already carries the appWidgetId extra, becomes its data,
        // because extras are ignored when intents are compared; each panel id thus gets a distinct
        // adapter intent.
        intent2.setData(Uri.parse(intent2.toUri(Intent.URI_INTENT_SCHEME)));
        // Added after setData, so this extra is not part of the data URI.
        intent2.putExtra("class", EdgeListView.class.toString());
        views.setRemoteAdapter(R.id.edge_reminder_list, intent2);
    }

    public final int getSecureFlags() {
        boolean hideContent = GarroVoUtils.getCommonPreferences(context).getBoolean("preferences_hide_content", true);
        BooleanLog.logBoolean("isSecureRequired? ", "EdgeListViewImpl", hideContent);
        // Defaults to hiding content when the preference is unset; the chosen value goes to
        // updateCocktail as its flags argument on every push.
        return hideContent ? 65552 : 65536;
    }

    public final PendingIntent createAddPendingIntent(boolean z) {
        Intent intent = new Intent(context, (Class<?>) EdgeProvider.class);
        intent.setAction("com.samsung.android.app.reminder.remote.edge.ACTION_EDGE_ADD_BTN_CLICK");
        // The extra is the inverse of the argument: updateView passes true when items exist and
        // false for the empty panel.
        intent.putExtra("IsEdgePanelEmpty", !z);
        // Request code 10001 keeps this intent separate from the code 10002 intent.
        return PendingIntent.getBroadcast(context, 10001, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public final void pushUpdate() {
        // The hide-content preference is re-read on each push, so a changed setting applies at the
        // next update.
        SemCocktailBarManager.getInstance(context).updateCocktail(appWidgetId, 1, getSecureFlags(), views, null);
    }

    public final void updateView(boolean hasItems) {
        Context context = this.context;
        Logger2.logDebug("EdgeListViewImpl", "updateView: hasItem : " + hasItems + " " + Objects.nonNull(views));
        // With items, no_reminder_text and add_reminder_image are shown and get click intents;
        // without items they are hidden and the empty panel below takes over.
        if (hasItems) {
            views.setViewVisibility(R.id.no_reminder_text, android.view.View.VISIBLE);
            views.setViewVisibility(R.id.add_reminder_image, android.view.View.VISIBLE);
            views.setOnClickPendingIntent(R.id.no_reminder_text, createAddPendingIntent(true));
            Intent intent = new Intent();
            intent.setAction("com.samsung.android.app.reminder.action.ReminderMainListView");
            intent.setClassName("com.samsung.android.app.reminder", "com.samsung.android.app.reminder.ui.list.main.MainListActivity");
            intent.putExtra("launchFromEdge", true);
            // A launch from outside an activity requires these flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_IMMUTABLE keeps whoever fires this PendingIntent from altering its fixed
            // intent.
            views.setOnClickPendingIntent(R.id.add_reminder_image, PendingIntent.getActivity(context, 10002, intent, PendingIntent.FLAG_IMMUTABLE));
        } else {
            views.setViewVisibility(R.id.no_reminder_text, android.view.View.GONE);
            views.setViewVisibility(R.id.add_reminder_image, android.view.View.GONE);
        }
        if (views != null) {
            if (hasItems) {
                views.setViewVisibility(R.id.no_reminder_edge_panel, android.view.View.GONE);
            } else {
                Logger2.logDebug("EdgeListViewImpl", "setEmptyView:");
                views.setViewVisibility(R.id.no_reminder_edge_panel, android.view.View.VISIBLE);
                views.setViewVisibility(R.id.empty_view_image, android.view.View.VISIBLE);
                views.setViewVisibility(R.id.empty_view_text, android.view.View.VISIBLE);
                // The font scale and the dimension in pixels go through DisplayUtils.capFontScale,
                // and the result is applied as a pixel size.
                float fCapFontScale = DisplayUtils.capFontScale(context.getResources().getConfiguration().fontScale, context.getResources().getDimension(R.dimen.empty_edge_reminder_text));
                views.setTextViewTextSize(R.id.empty_view_text, android.util.TypedValue.COMPLEX_UNIT_PX, fCapFontScale);
                views.setOnClickPendingIntent(R.id.empty_view_image, createAddPendingIntent(false));
                // Registering no_reminder_edge_panel as the list's empty view lets the host show
                // it whenever the adapter reports no rows.
                views.setEmptyView(R.id.edge_reminder_list, R.id.no_reminder_edge_panel);
            }
        }
        // Both branches end here, because changes to the RemoteViews reach the panel only when
        // handed to the manager.
        pushUpdate();
    }
}
