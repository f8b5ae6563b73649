package com.samsung.android.app.reminder.ui.list.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import android.app.Application;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import repositories.RepositoryProvider;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
public class SearchListActivityTest {
    static Spanned shown(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned && text.contentEquals(((TextView) view).getText())) return (Spanned) ((TextView) view).getText();
        Spanned found = null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && found == null; i++) found = shown(((ViewGroup) view).getChildAt(i), text);
        return found;
    }
    static void idle(SearchListActivity activity) throws InterruptedException {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper(); // then lay the screen out phone-sized, so the list binds its rows
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typedWordsFindTheStoredRemindersWithTheMatchHighlighted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String typed : new String[] {"Buy oat milk", "Soak the oats"}) {
            Reminder reminder = new Reminder();
            reminder.setTitle(typed);
            // As the add screens store it: the typed text in a contents row of type TEXT.
            reminder.setContents(new Contents(reminder.getUuid(), Contents.ContentsType.TEXT));
            reminder.getContents().get(0).setText(typed);
            ((ReminderRepository) RepositoryProvider.getReminderRepository(app)).addReminder(app, reminder, null, null);
        }
        // From the launcher's list: its shown "Search" item opens the search screen.
        SearchListActivity activity = ListScreens.openFromList(app, "Search", SearchListActivity.class);
        ((SearchView) activity.findViewById(R.id.search_view_sl_custom)).setQuery("oat", false);
        Spanned title = null;
        for (int i = 0; i < 100 && (title == null || shown(activity.recyclerView, "Soak the oats") == null); i++, idle(activity)) title = shown(activity.recyclerView, "Buy oat milk");
        assertNotNull("the stored reminder is not in the results", title);
        ForegroundColorSpan[] marks = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals("oat", marks.length == 1 ? title.subSequence(title.getSpanStart(marks[0]), title.getSpanEnd(marks[0])).toString() : marks.length + " marks");

        // The window laid out as a phone's: the app bar on top, the results right under it taking most of the height,
        // both matches inside the window.
        Rect bar = ListScreens.box(activity, activity.findViewById(R.id.appbar_layout));
        Rect results = ListScreens.box(activity, activity.recyclerView);
        assertTrue("results " + results + " under " + bar, bar.top < 100 && results.top >= bar.bottom && results.top < bar.bottom + 100 && results.height() > 2340 / 2);
        // The toolbar on top, the result count under it; the search field in the bar floating at the window's bottom.
        Rect toolbar = ListScreens.box(activity, activity.findViewById(R.id.toolbar));
        Rect count = ListScreens.box(activity, activity.searchResultView);
        Rect field = ListScreens.box(activity, activity.findViewById(androidx.appcompat.R.id.search_src_text));
        assertTrue("toolbar " + toolbar + " count " + count, toolbar.top < 100 && toolbar.height() > 0 && count.top >= toolbar.bottom && count.bottom <= bar.bottom && count.height() > 0);
        assertEquals("2 results", activity.searchResultView.getText().toString());
        assertTrue("field " + field, field.top >= results.bottom && field.bottom <= 2340 && field.height() > 0);
        for (String match : new String[] {"Buy oat milk", "Soak the oats"}) {
            View shownTitle = ListScreens.find(activity.recyclerView, match);
            Rect row = ListScreens.box(activity, shownTitle);
            Rect check = ListScreens.box(activity, ((View) shownTitle.getParent()).findViewById(R.id.list_checkbox_select));
            assertTrue(match + " " + row + " check " + check, row.top >= results.top && row.bottom <= results.bottom && row.height() > 0 && check.height() > 0 && !Rect.intersects(row, check));
        }
        // Each filter check reads its label whole on one line, apart from the other checks and clear of the result rows.
        java.util.List<Rect> taken = new java.util.ArrayList<>();
        for (String match : new String[] {"Buy oat milk", "Soak the oats"}) {
            View row = ListScreens.find(activity.recyclerView, match);
            while (row.getParent() != activity.recyclerView) row = (View) row.getParent();
            taken.add(ListScreens.box(activity, row));
        }
        for (int id : new int[] {R.id.navigation_solidarity, R.id.navigation_unanswered, R.id.navigation_dismissed, R.id.navigation_recent}) {
            CheckedTextView filter = activity.recyclerView.findViewById(id);
            Rect check = ListScreens.inWindow(filter);
            assertTrue(filter.getText() + " on one line, whole", filter.getLineCount() == 1 && filter.getLayout().getEllipsisCount(0) == 0
                    && filter.getLayout().getLineWidth(0) <= filter.getWidth() - filter.getTotalPaddingLeft() - filter.getTotalPaddingRight());
            for (Rect other : taken) assertFalse(filter.getText() + " " + check + " overlaps " + other, Rect.intersects(check, other));
            assertTrue(check.height() >= 48);
            taken.add(check);
        }
        com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivityTest.drawWindow(activity, "target/search-filters.png");
        CheckedTextView memories = activity.recyclerView.findViewById(R.id.navigation_dismissed);
        ListScreens.fingerTap(activity, memories);
        assertTrue("the tapped filter is checked", memories.isChecked());
        // The toolbar names the screen, and its back arrow closes it.
        ViewGroup toolbarView = activity.findViewById(R.id.toolbar);
        Rect name = ListScreens.box(activity, ListScreens.find(toolbarView, "Search"));
        assertTrue("name " + name, name.height() > 0 && toolbar.contains(name));
        for (int i = 0; i < toolbarView.getChildCount(); i++) if (toolbarView.getChildAt(i) instanceof android.widget.ImageButton) ListScreens.fingerTap(activity, toolbarView.getChildAt(i));
        assertTrue("back closes the search screen", activity.isFinishing());
    }

    @Test
    public void searchWithoutMatchShowsTheEmptyMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // From the launcher's list: its shown "Search" item opens the search screen.
        SearchListActivity activity = ListScreens.openFromList(app, "Search", SearchListActivity.class);
        ((SearchView) activity.findViewById(R.id.search_view_sl_custom)).setQuery("zebra umbrella", false);
        TextView empty = activity.findViewById(R.id.empty_view);
        // The message shows 800 ms after the last keystroke unless results arrive.
        for (int i = 0; i < 100 && !empty.isShown(); i++, idle(activity)) ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue("the empty message is not shown", empty.isShown());
        assertEquals("No results found", empty.getText().toString());
        // and no try-it templates in its place
        assertNull(ListScreens.find(activity.recyclerView, app.getString(R.string.drive_sync_task_check_list)));
        assertNull(ListScreens.find(activity.recyclerView, app.getString(R.string.drive_sync_task_early_reminder)));
    }
}
