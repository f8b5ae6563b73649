package com.samsung.android.app.reminder.ui.list.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.preference.SwitchPreferenceCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SearchSettingActivityTest {

    @Test
    public void turningOffRecentSearchesIsSavedForTheSearchScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The search list's settings menu item starts it with the last search as feedback data.
        Intent intent = new Intent(app, SearchSettingActivity.class).putExtra("feedback_data", "{}");
        SearchSettingActivity activity = Robolectric.buildActivity(SearchSettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        SearchSettingFragment fragment = (SearchSettingFragment) activity.getSupportFragmentManager().getFragments().get(0);
        SwitchPreferenceCompat recent = fragment.getRecentSearchPreference();
        assertTrue(recent.isChecked());

        recent.performClick();
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);

        // SearchListPresenter reads this before it stores a keyword.
        assertFalse(app.getSharedPreferences(app.getPackageName() + "_preferences", 0)
                .getBoolean("preferences_show_recent_search", true));
    }
}
