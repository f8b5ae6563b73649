/*
 * Logs one of two analytics events, chosen by EdgeProvider.isEdgeEnabled, then opens the reminder
 * main list in a new task and finishes itself.
 */
package com.samsung.android.app.reminder.remote.edge;

import app.analytics.SamsungAnalyticsHelper;

import app.log2.Logger2;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.app.reminder.R;

import network.ComponentBaseActivity;

public class EdgeLaunchActivity extends ComponentBaseActivity {

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger2.logDebug("EdgeLaunchActivity", "onCreate");

    if (EdgeProvider.isEdgeEnabled) {
      SamsungAnalyticsHelper.logEvent(
          getApplicationContext(),
          2131953217,
          R.string.event_edge_more_click_list_edge_on);
    } else {
      SamsungAnalyticsHelper.logEvent(
          getApplicationContext(),
          2131953216,
          R.string.event_edge_more_click_list_edge_off);
    }

    Intent intent = new Intent();
    // CLEAR_TASK together with NEW_TASK clears any existing task of the target before the list
    // starts, so back does not return to earlier reminder screens.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.setAction("com.samsung.android.app.reminder.action.ReminderMainListView");
    startActivity(intent);
    // Finishing right after the launch keeps this activity out of the back stack.
    EdgeLaunchActivity.this.finish();
  }
}
