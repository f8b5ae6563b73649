package com.samsung.android.app.reminder.ui.settings.sync.graph;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.samsung.android.app.reminder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GarroVoSettingsActivityTest {

    @Test
    public void syncSettingsShowTheAccountLogoutAndHideWifiOnly() {
        GarroVoSettingsActivity activity = Robolectric.buildActivity(GarroVoSettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);

        Preference logout = fragment.findPreference("settings_graph_sync_logout");
        assertTrue("the account logout row is shown", logout != null && logout.isVisible());
        Preference wifiOnly = fragment.findPreference("settings_sync_wifi_only");
        assertFalse("Wi-Fi only is hidden for this account", wifiOnly != null && wifiOnly.isVisible());
    }
}
