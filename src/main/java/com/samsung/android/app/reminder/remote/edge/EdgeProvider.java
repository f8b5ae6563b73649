/*
 * Drives the reminder edge panel. onReceive filters broadcasts by whether the panel component is
 * enabled and whether notification permission is granted. It then either refreshes the panel's
 * list or turns a button click into an activity launch. onReceive also stores the current panel
 * ids in cocktailIds, which performRemoteClick later reads to close the panels, so clicks must
 * come through onReceive. Refreshes go through updateView, which shows a list view at once and
 * then asks RemoteDBUtils to load reminders into it through callbacks.
 */
package com.samsung.android.app.reminder.remote.edge;

import app.log2.Logger2;

import android.Manifest;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Ref;

import app.util4.IntLog;

import app.ui.click.ClickGuard;

import app.edge.EdgeListCallback;
import app.edge.EdgeListFactory;
import app.edge.EdgeListView;
import app.edge.EdgeProviderCallback;

import imageutil.RemoteDBUtils;

import com.samsung.android.app.reminder.base.utils.ActivityLauncher;
import com.samsung.android.app.reminder.base.utils.PreferenceUtils;
import com.samsung.android.app.reminder.remote.widget.utils.CocktailRemoteViews;
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils;
import com.samsung.android.cocktailbar.SemCocktailBarManager;
import com.samsung.android.cocktailbar.SemCocktailProvider;

import java.util.List;

import androidx.core.content.PermissionChecker;
import semcompat.SemMembers;

public class EdgeProvider extends SemCocktailProvider {
  /**
   * Static, so it is shared by every instance. EdgeLaunchActivity reads it to pick which analytics
   * event to log; it starts as true.
   */
  public static boolean isEdgeEnabled = true;

  /**
   * Filled by onReceive from the cocktail bar manager; it stays null until an enabled broadcast
   * has passed the component check.
   */
  public int[] cocktailIds;

  /**
   * Pushes a list view for one panel id straight away, then requests widget reminders for that id.
   * EdgeProviderCallback reaches the view through the Ref holder, and EdgeListCallback passes
   * loaded data on to that callback.
   */
  public static void updateView(final int cocktailId, Context context) {
    Ref.ObjectRef<Object> callback = new Ref.ObjectRef<>();
    Logger2.logDebug("EdgeProvider", "updateView: start");

    final EdgeListView listView = new EdgeListView(context, cocktailId);
    callback.element = listView;
    // The view is pushed before the load request is made, so the panel has content even before
    // reminders arrive.
    listView.pushUpdate();

    final EdgeProviderCallback deliverCallback =
        new EdgeProviderCallback(callback, context, cocktailId);
    List items = EdgeListFactory.cachedItems;
    final EdgeListCallback loader =
        new EdgeListCallback(context, deliverCallback);

    RemoteDBUtils.loadWidgetReminders(context, 2, cocktailId, 0,
        null, loader, 0, 0, false);
  }

  /**
   * Builds an intent whose action is the componentName argument and whose class is className in
   * the reminder package. It flags the intent to start a fresh task and marks it as launched from
   * the edge. Detail launches copy the clicked item's uuid. Add launches carry the empty-panel
   * flag, true when absent, plus the default storage space id and group type from preferences,
   * falling back to LOCAL_SPACE and 0.
   */
  public final void performRemoteClick(
      Context context, Intent intent, String componentName, String className) {
    Logger2.logDebug("EdgeProvider", "performRemoteClick: ");
    Intent startActivityIntent = new Intent();
    startActivityIntent.setAction(componentName);
    startActivityIntent.setClassName("com.samsung.android.app.reminder", className);
    startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivityIntent.putExtra("launchFromEdge", true);

    if (componentName.equals("com.samsung.android.app.reminder.action.ReminderDetailView")) {
      startActivityIntent.putExtra("uuid", intent.getStringExtra("uuid"));
    } else if (componentName.equals("com.samsung.android.app.reminder.action.ReminderAddView")) {
      startActivityIntent.putExtra(
          "IsEdgePanelEmpty", intent.getBooleanExtra("IsEdgePanelEmpty", true));
      // Default storage
      startActivityIntent.putExtra("space_id", PreferenceUtils.getString(context,
          "settings_default_storage_space_id", "LOCAL_SPACE"));
      startActivityIntent.putExtra("group_type", PreferenceUtils.getPreferences(context)
          .getInt("settings_default_storage_group_type", 0));
    }
    // Both launch paths below use this pop-over form, built on the default display's window
    // context.
    Intent sepIntent =
        ActivityLauncher.toPopOverIntent(WidgetUtils.getDefaultDisplayWindowContext(context), startActivityIntent);
    KeyguardManager keyguardManager =
        (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    // On a locked keyguard the launch is not started directly. Instead it is registered to run
    // after unlock, with the afterKeyguardGone and dismissIfInsecure extras set, and the panels
    // are left open.
    if (keyguardManager != null && keyguardManager.isKeyguardLocked()) {
      Logger2.logDebug("EdgeProvider", "Launch from keyguard locked screen");
      // Request code 0 with FLAG_UPDATE_CURRENT means a later click whose intent matches an
      // earlier one apart from extras reuses that PendingIntent and replaces its extras, such as
      // the uuid. FLAG_IMMUTABLE stops the receiver from filling in or changing the intent.
      PendingIntent pendingIntent =
          PendingIntent.getActivity(
              context,
              0,
              sepIntent,
              PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

      Intent afterUnlockIntent = new Intent();
      afterUnlockIntent.putExtra("afterKeyguardGone", true);
      afterUnlockIntent.putExtra("dismissIfInsecure", true);
      SemMembers.semSetPendingIntentAfterUnlock(keyguardManager, pendingIntent, afterUnlockIntent);
    } else {
      context.startActivity(sepIntent);

      // Relies on onReceive having set cocktailIds before this call; each listed panel is closed
      // after the activity is started.
      for (int id : cocktailIds) {
        SemCocktailBarManager.getInstance(context).closeCocktail(id);
      }
    }
  }

  /**
   * Refreshes the list only when notification permission is granted, visibility equals 1 and the
   * provider component is enabled in the cocktail bar. Otherwise nothing beyond the super call
   * happens.
   */
  @Override
  public final void onCocktailVisibilityChanged(Context context, int cocktailId, int visibility) {
    super.onCocktailVisibilityChanged(context, cocktailId, visibility);

    if (PermissionChecker.checkSelfPermission(
            context, Manifest.permission.POST_NOTIFICATIONS)
        != PackageManager.PERMISSION_GRANTED) {
      return;
    }

    IntLog.logInt(visibility, "onCocktailVisibilityChanged: visibility :: ", "EdgeProvider");
    if (visibility == 1
        && SemCocktailBarManager.getInstance(context)
            .isCocktailEnabled(new ComponentName(context, EdgeProvider.class))) {
      updateView(cocktailId, context);
    }
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    super.onReceive(context, intent);

    String action = intent.getAction();
    // Broadcasts without an action stop here, after the super call.
    if (action == null) {
      return;
    }
    Logger2.logDebug("EdgeProvider", "onReceive action : ".concat(action));

    SemCocktailBarManager cocktail = SemCocktailBarManager.getInstance(context);

    // If the manager is null or the component is disabled, cocktailIds keeps whatever value it had
    // before.
    if (cocktail == null
        || !cocktail.isCocktailEnabled(new ComponentName(context, EdgeProvider.class))) {
      Logger2.logDebug("EdgeProvider", "Cocktail not enabled");
      return;
    }
    // Stored in the field so that performRemoteClick can close these same panels.
    cocktailIds = SemCocktailBarManager.getInstance(context).getCocktailIds(new ComponentName(context, EdgeProvider.class));

    // Without notification permission, every panel is redrawn through CocktailRemoteViews, and the
    // action itself, a click or anything else, is not acted on.
    if (PermissionChecker.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
      CocktailRemoteViews.updateCocktails(context, cocktailIds);
    } else {

      // This action is only logged here; a visibility change refreshes the list through
      // onCocktailVisibilityChanged instead.
      if (action.equals(
          "com.samsung.android.cocktail.action.COCKTAIL_VISIBILITY_CHANGED")) {
        Logger2.logDebug("EdgeProvider", "ACTION_COCKTAIL_VISIBILITY_CHANGED");
        return;
      } else if ("com.samsung.android.app.reminder.remote.edge.ACTION_EDGE_LIST_BTN_CLICK".equals(action)) {
        // Drops the click when ClickGuard reports this key as used within 800, so a double tap
        // opens one activity. List and add buttons use separate keys and do not block each other.
        if (ClickGuard.isRecentKey(800, "edge_view_item")) return;
        performRemoteClick(context, intent, "com.samsung.android.app.reminder.action.ReminderDetailView", "com.samsung.android.app.reminder.ui.detail.view.DetailActivity");
      } else if ("com.samsung.android.app.reminder.remote.edge.ACTION_EDGE_ADD_BTN_CLICK".equals(action)) {
        if (ClickGuard.isRecentKey(800, "edge_add_item")) return;
        performRemoteClick(context, intent, "com.samsung.android.app.reminder.action.ReminderAddView", "com.samsung.android.app.reminder.ui.detail.add.AddActivity");
      } else {
        // Any other action refreshes every panel id; with an empty id array nothing is updated.
        for (int cocktailId : cocktailIds) {
          updateView(cocktailId, context);
        }
      }
    }
  }
}
