/*
 * Hosts the sync settings screen. onCreate reuses or adds a SyncSettingsFragment in
 * R.id.activity_content, gives it a new SyncSettingsPresenter, and picks one of three titles
 * through two region checks. Back key and Up presses are logged as analytics events, and Up also
 * finishes the activity. The fragment depends on the presenter assignment made here, because its
 * onCreateView, onResume and click handlers dereference it.
 */
package com.samsung.android.app.reminder.ui.settings.sync;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.android.volley.toolbox.m_2;
import com.samsung.android.app.reminder.R;

import fg.JapanRegionChecker;
import logging.Logger;

import pl.EventLogger;

import s7.ContentResolverNotifier;

import sa.SyncSettingsPresenter;

import xf.BaseSettingsActivity;

public class SyncSettingsActivity extends BaseSettingsActivity {

    public Context appContext;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("SyncSettingsActivity", "onCreate");
        setContentView(R.layout.activity_sync_settings);
        appContext = getApplicationContext();

        setFinishOnTouchOutside(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        SyncSettingsFragment fragment =
                (SyncSettingsFragment) fragmentManager.findFragmentById(R.id.activity_content);
        // A restored fragment is reused, so a new one is added only when the container is empty
        // and two fragments never stack in it.
        if (fragment == null) {
            fragment = new SyncSettingsFragment();
            ContentResolverNotifier.addFragment(fragmentManager, fragment, R.id.activity_content);
        }


        // Set on both new and restored fragments, outside the null check, so the fragment never
        // reaches onCreateView with a null presenter from this activity.
        fragment.presenter = new SyncSettingsPresenter(appContext, fragment, 9);

        Resources res = getResources();
        int titleResId;
        // The checks run in order and the first match wins: if m_2.Z0() is true the _na title is
        // used even where JapanRegionChecker would also match; otherwise the Japan region gets the
        // _jpn title and every other case the default title.
        if (m_2.Z0()) {
            titleResId = R.string.string_setting_sync_menu_title_na;
        } else if (JapanRegionChecker.isJapanRegion()) {
            titleResId = R.string.string_setting_sync_menu_title_jpn;
        } else {
            titleResId = R.string.string_setting_sync_menu_title;
        }

        setActivityTitle(res.getString(titleResId));
    }

    @Override
    public final void onBackKeyPressed() {
        EventLogger.logEvent(this, R.string.screen_settings_sync, R.string.event_back_key, null, null);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshLayout();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up is logged and then closes the screen; returning true stops the superclass from
        // handling the same item.
        if (item.getItemId() == android.R.id.home) {
            EventLogger.logEvent(getApplicationContext(), R.string.screen_settings_sync,
                    R.string.event_settings_sync_up, null, null);

            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
