/*
 * Hosts the settings screen for syncing with an external to-do service. onCreate reuses or adds a
 * GarroVoSettingsFragment in R.id.activity_content, gives it a new GarroVoPresenter on every
 * creation, and builds the title from a format string. Back key and Up presses are logged as
 * analytics events, and Up also finishes the activity.
 */
package com.samsung.android.app.reminder.ui.settings.garrovo;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.samsung.android.app.reminder.R;

import logging.Logger;

import pl.EventLogger;

import s7.ContentResolverNotifier;

import xf.BaseSettingsActivity;

import yf.GarroVoPresenter;
import yf.GarroVoSettingsFragment;

public class GarroVoSettingsActivity extends BaseSettingsActivity {

    public Context appContext;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("GarroVoSettingsActivity", "onCreate");
        setContentView(R.layout.activity_sync_settings);
        appContext = getApplicationContext();

        // Lets a touch outside the window close the activity when it is shown as a floating
        // window.
        setFinishOnTouchOutside(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        GarroVoSettingsFragment fragment =
                (GarroVoSettingsFragment) fragmentManager.findFragmentById(R.id.activity_content);
        // After recreation the fragment manager already holds the restored fragment, so a new one
        // is added only on first creation and two fragments never share the container.
        if (fragment == null) {
            fragment = new GarroVoSettingsFragment();
            ContentResolverNotifier.addFragment(fragmentManager, fragment, R.id.activity_content);
        }

        // Assigned outside the null check so that a restored fragment also gets a presenter bound
        // to this activity instance.
        fragment.presenter = new GarroVoPresenter(appContext, fragment);

        setActivityTitle(appContext.getString(R.string.string_setting_mstodo_sync_menu_title,
                                "Microsoft To Do"));
    }

    @Override
    public final void onBackKeyPressed() {
        EventLogger.logEvent(this, R.string.screen_ms_sync_with_todo_setting,
                R.string.event_back_key, null, null);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshLayout();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up is logged and then closes the screen; returning true marks the item as handled so the
        // superclass does not act on it as well.
        if (item.getItemId() == android.R.id.home) {
            EventLogger.logEvent(getApplicationContext(), R.string.screen_settings_sync,
                    R.string.event_settings_sync_up, null, null);

            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
