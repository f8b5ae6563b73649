package com.samsung.android.app.reminder.ui.list.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import androidx.appcompat.widget.SearchView;
import com.samsung.android.app.reminder.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchListFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The keywords in the app's search_history table, joined by "|". */
    private String history() {
        StringBuilder keywords = new StringBuilder();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT keyword FROM search_history", null)) {
            while (c.moveToNext()) keywords.append(keywords.length() > 0 ? "|" : "").append(c.getString(0));
        }
        return keywords.toString();
    }

    @Test
    public void submittedSearchIsKeptInHistoryAndClearAllEmptiesIt() throws Exception {
        Intent intent = new Intent(app, SearchListActivity.class).putExtra("search_start_time", System.currentTimeMillis());
        SearchListActivity activity = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        SearchView search = activity.findViewById(R.id.search_view_sl_custom);
        search.setQuery("dentist", true);
        for (int i = 0; i < 100 && history().isEmpty(); i++) SearchListActivityTest.idle(activity);
        assertEquals("dentist", history());

        // An empty field shows the recent searches with their clear-all button.
        search.setQuery("", false);
        View clear = null;
        for (int i = 0; i < 100 && (clear == null || !clear.isShown()); i++, SearchListActivityTest.idle(activity)) clear = activity.recyclerView.findViewById(R.id.app_compat_button);
        assertNotNull("no clear-all button under the recent searches", clear);
        clear.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS); // the list clears 150 ms after the tap
        for (int i = 0; i < 100 && !history().isEmpty(); i++) SearchListActivityTest.idle(activity);
        assertEquals("", history());
    }
}
