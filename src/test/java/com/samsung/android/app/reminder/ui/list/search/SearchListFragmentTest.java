package com.samsung.android.app.reminder.ui.list.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAccessibilityManager;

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
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void submittedSearchIsKeptInHistoryAndClearAllEmptiesIt() throws Exception {
        // From the launcher's list: its shown "Search" item opens the search screen; two searches are made.
        SearchListActivity activity = ListScreens.openFromList(app, "Search", SearchListActivity.class);
        SearchView search = activity.findViewById(R.id.search_view_sl_custom);
        for (String keyword : new String[] {"dentist", "passport"}) {
            search.setQuery(keyword, true);
            for (int i = 0; i < 100 && !history().contains(keyword); i++) SearchListActivityTest.idle(activity);
        }
        assertEquals("dentist|passport", history());

        // An empty field shows the recent searches under their heading, its clear-all button in the heading's row.
        search.setQuery("", false);
        View clear = null;
        for (int i = 0; i < 100 && (clear == null || !clear.isShown()); i++, SearchListActivityTest.idle(activity)) clear = activity.recyclerView.findViewById(R.id.app_compat_button);
        assertNotNull("no clear-all button over the recent searches", clear);
        View heading = ListScreens.find(activity.recyclerView, "Recent searches");
        assertNotNull("the recent searches have no heading", heading);
        Rect title = ListScreens.inWindow(heading);
        Rect button = ListScreens.inWindow(clear);
        Rect passport = ListScreens.inWindow(ListScreens.find(activity.recyclerView, "passport"));
        assertEquals("Clear all", ((TextView) clear).getText().toString());
        assertTrue("heading " + title + " and button " + button + " in one row, above " + passport, title.right <= button.left
                && title.centerY() > button.top && title.centerY() < button.bottom && button.bottom <= passport.top && button.height() >= 48 * 3);
        com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivityTest.drawWindow(activity, "target/search-recent.png");

        // With a screen reader on, a finger on the button clears the history, the list empties and it is announced.
        ShadowAccessibilityManager reader = Shadows.shadowOf((AccessibilityManager) app.getSystemService(android.content.Context.ACCESSIBILITY_SERVICE));
        reader.setEnabled(true);
        reader.setTouchExplorationEnabled(true);
        ListScreens.fingerTap(activity, clear);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS); // the list clears 150 ms after the tap
        for (int i = 0; i < 100 && !history().isEmpty(); i++) SearchListActivityTest.idle(activity);
        assertEquals("", history());
        for (int i = 0; i < 100 && ListScreens.find(activity.recyclerView, "passport") != null; i++) SearchListActivityTest.idle(activity);
        assertNull(ListScreens.find(activity.recyclerView, "passport"));
        assertNull(ListScreens.find(activity.recyclerView, "Recent searches"));
        String said = "";
        for (AccessibilityEvent event : reader.getSentAccessibilityEvents()) if (event.getEventType() == AccessibilityEvent.TYPE_ANNOUNCEMENT) said = event.getText().toString();
        assertEquals("[Recent searches deleted]", said);

        // The empty field's end button (the stock clear button, which SearchViewDelegate makes the bar's menu
        // button): inside the window, its glyph reads on the bar, it says what it does, and a finger opens the menu.
        View more = search.findViewById(R.id.search_close_btn);
        android.graphics.Bitmap shot = com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivityTest.drawWindow(activity, "target/search-more.png");
        Rect end = ListScreens.inWindow(more);
        int bar = shot.getPixel(ListScreens.inWindow(search).left + 4, end.centerY());
        double glyph = 1;
        for (int x = end.left; x < end.right; x++) for (int y = end.top; y < end.bottom; y++) glyph = Math.max(glyph, contrast(shot.getPixel(x, y), bar));
        assertTrue("the end button's glyph stands out from the bar: " + glyph, glyph >= 3);
        assertTrue("the end button draws a glyph, no box: its corner shows the bar", contrast(shot.getPixel(end.left + 4, end.top + 4), bar) < 1.1);
        assertEquals("More options", String.valueOf(more.getContentDescription()));
        ListScreens.fingerTap(activity, more);
        View row = null;
        for (String window : android.view.WindowManagerGlobal.getInstance().getViewRootNames()) {
            View found = ListScreens.find(android.view.WindowManagerGlobal.getInstance().getRootView(window), "Search settings");
            if (found != null) row = found;
        }
        assertTrue("the menu shows search settings", row != null && row.isShown());
    }

    private static double contrast(int a, int b) {
        double la = android.graphics.Color.luminance(a), lb = android.graphics.Color.luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }
}
