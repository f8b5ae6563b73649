package com.samsung.android.app.reminder.ui.settings.sync.scloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.settings.SettingsActivity;
import com.samsung.android.app.reminder.ui.settings.SettingsScreens;

import app.cloudsync.LegacySettingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SyncSettingsActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
    public void signedOutSyncSettingsAreTitledShowSyncOffAndSyncNowRequestsNoToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No shown control opens it: LegacySettingHelper.startReminderSyncSetting starts it by class name, which the manifest must resolve.
        SettingsActivity settings = ListScreens.openFromList(app, "Settings", SettingsActivity.class);
        LegacySettingHelper.startReminderSyncSetting(settings);
        SyncSettingsActivity activity = SettingsScreens.opened(settings, SyncSettingsActivity.class);
        assertNotNull(app.getPackageManager().resolveActivity(activity.getIntent(), 0));
        ShadowLooper.idleMainLooper();
        SettingsScreens.assertTitled(activity, "Sync with Samsung Cloud");
        SettingsScreens.assertNoBlankBars(activity);
        ListScreens.inWindow(ListScreens.find(activity, "Off"));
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
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals("com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN", started.getAction());
        }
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
