package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.list.main.ListScreens.find;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.save;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.tapMenu;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.widget.RadioButton;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.app.reminder.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainListSortTest {

    /** The list position of the row that shows this title (waits for the list to show it). */
    static int position(MainListActivity main, String title) throws Exception {
        for (int i = 0; i < 100 && find(main, title) == null; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        View row = find(main, title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return ((RecyclerView) row.getParent()).getChildAdapterPosition(row);
    }

    /** Opens Sort, taps the shown rows with these texts, then OK. */
    static AlertDialog sortBy(MainListActivity main, String... rows) {
        tapMenu(main, "Sort");
        AlertDialog dialog = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SortDialogFragment")).getDialog();
        for (String text : rows) {
            View radio = find(dialog.getWindow().getDecorView(), text);
            assertTrue(radio.isShown());
            ((View) radio.getParent()).performClick();
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    static boolean above(MainListActivity main, String first, String second) throws Exception {
        for (int i = 0; i < 40 && position(main, first) > position(main, second); i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        return position(main, first) < position(main, second);
    }

    @Test
    public void chosenSortOrderReordersTheListAndIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ListScreens.onboarded(app);
        save(app, "Apple pie", "LOCAL_SPACE");
        Thread.sleep(20);
        save(app, "Buy bread", "LOCAL_SPACE");

        MainListActivity main = Robolectric.buildActivity(MainListActivity.class).setup().get();
        sortBy(main, "Last modified", "Descending");
        assertTrue(above(main, "Buy bread", "Apple pie"));
        sortBy(main, "Last modified", "Ascending");
        assertTrue(above(main, "Apple pie", "Buy bread"));

        // a new start keeps the order, and the dialog shows it checked
        MainListActivity again = Robolectric.buildActivity(MainListActivity.class).setup().get();
        assertTrue(above(again, "Apple pie", "Buy bread"));
        tapMenu(again, "Sort");
        View dialog = ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("SortDialogFragment")).getDialog().getWindow().getDecorView();
        assertTrue(((RadioButton) find(dialog, "Last modified")).isChecked());
        assertTrue(((RadioButton) find(dialog, "Ascending")).isChecked());
    }

    @Test
    public void overflowShowsNoItemThatCannotAct() throws Exception {
        ListScreens.onboarded(RuntimeEnvironment.getApplication());
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Menu menu = ((androidx.appcompat.widget.Toolbar) main.findViewById(2131364327)).getMenu();
        assertTrue(menu.findItem(R.id.manage_categories_menu_action).isVisible());
        assertFalse(menu.findItem(R.id.help_menu_action).isVisible());
        assertFalse(menu.findItem(R.id.private_space_menu_action).isVisible());
        assertFalse(menu.findItem(R.id.reorder_categories_menu_action).isVisible());
    }
}
