package com.samsung.android.app.reminder.ui.list.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;

import androidx.appcompat.widget.SearchView;
import androidx.preference.SwitchPreferenceCompat;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SearchSettingActivityTest {

    @Test
    public void turningOffRecentSearchesIsSavedForTheSearchScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // From the launcher's list, its "Search" item; the search screen's more-options button (shown while the field is empty) opens its menu.
        SearchListActivity list = ListScreens.openFromList(app, "Search", SearchListActivity.class);
        SearchListActivityTest.idle(list);
        View more = ((SearchView) list.findViewById(R.id.search_view_sl_custom)).findViewById(R.id.search_close_btn);
        assertTrue("the more-options button is shown", more.isShown());
        more.performClick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The menu opens in a popup window: its "Search settings" row, as the user taps it.
        View row = null;
        for (String window : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View found = ListScreens.find(WindowManagerGlobal.getInstance().getRootView(window), "Search settings");
            if (found != null) row = found;
        }
        assertTrue("the menu shows search settings", row != null && row.isShown());
        while (!(row.getParent() instanceof AbsListView)) row = (View) row.getParent();
        AbsListView menu = (AbsListView) row.getParent();
        menu.performItemClick(row, menu.getPositionForView(row), menu.getItemIdAtPosition(menu.getPositionForView(row)));
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchSettingActivity.class.getName(), intent.getComponent().getClassName());

        SearchSettingActivity activity = Robolectric.buildActivity(SearchSettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View title = ListScreens.find(activity, "Search settings");
        assertTrue("the screen shows its title", title != null && title.isShown());
        assertTrue("the screen shows its recent search row", ListScreens.find(activity, "Show recent search").isShown());
        View makersRow = ListScreens.find(activity, "Preference value satisfied");
        assertTrue("the makers' feedback rows are not shown", makersRow == null || !makersRow.isShown());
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
