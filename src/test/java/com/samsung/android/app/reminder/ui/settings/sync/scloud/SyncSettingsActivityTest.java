package com.samsung.android.app.reminder.ui.settings.sync.scloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SyncSettingsActivityTest {

    @Test
    public void signedOutSyncSettingsShowSyncOffAndSyncNowRequestsNoToken() {
        Application app = RuntimeEnvironment.getApplication();
        // LegacySettingHelper.startReminderSyncSetting starts it by class name: the manifest must resolve it.
        Intent intent = new Intent().setClassName(app, SyncSettingsActivity.class.getName());
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));

        SyncSettingsActivity activity = Robolectric.buildActivity(SyncSettingsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        SyncSettingsFragment fragment =
                (SyncSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        assertNotNull("the sync settings are shown", fragment);
        assertNotNull(fragment.getSyncSwitch());
        // No account, sync never enabled: the switch is off and the sync rows are hidden.
        assertFalse(fragment.getSyncSwitch().isChecked());
        assertFalse(fragment.syncNowPreference.isVisible());
        assertFalse(fragment.wifiOnlyPreference.isVisible());

        // "Sync now" while signed out records the missing account (-2) and starts no token request.
        fragment.onPreferenceTreeClick(fragment.syncNowPreference);
        ShadowLooper.idleMainLooper();
        assertEquals(-2, app.getSharedPreferences("sa_access_token_result", 0).getInt("access_token_result", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTapOnTheSyncSwitchTurnsSyncOnAndShowsItsRows() {
        Application app = RuntimeEnvironment.getApplication();
        SyncSettingsActivity activity = Robolectric.buildActivity(SyncSettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        SyncSettingsFragment fragment =
                (SyncSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        View syncSwitch = fragment.getSyncSwitch();
        assertTrue(syncSwitch.isShown());
        assertFalse(fragment.getSyncSwitch().isChecked());

        // A finger on the switch: the tap lands on the view under it that takes clicks.
        View target = syncSwitch;
        while (!target.isClickable()) {
            target = (View) target.getParent();
        }
        target.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(fragment.getSyncSwitch().isChecked());
        assertTrue(ReminderSyncUtils.isSyncEnabled(app));
        assertTrue(fragment.syncNowPreference.isVisible());
    }
}
