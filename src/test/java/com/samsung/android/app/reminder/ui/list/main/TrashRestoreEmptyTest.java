package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.clickShown;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.find;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.longPress;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.quickAdd;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.tapBar;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.titled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import com.samsung.android.app.reminder.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrashRestoreEmptyTest {

    /** How many trash rows (reminder_trash) have this title. */
    static int trashed(Application app, String title) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT count(*) FROM reminder_trash WHERE title = ?", new String[] {title})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    @Test
    public void quickAddedRemindersDeletedFromTheListAreListedInItsTrashWhichRestoresOneAndEmptiesTheOther() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ListScreens.onboarded(app);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class);
        MainListActivity adding = Robolectric.buildActivity(MainListActivity.class, launcher).setup().get();
        quickAdd(adding, "Keep me");
        quickAdd(adding, "Throw away");
        // back closes the quick-add sheet and the app; the launcher opens it again
        adding.getOnBackPressedDispatcher().onBackPressed();
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class, launcher).setup().get();

        // both rows selected (a long press, then a tap), the selection bar's Move to trash asks, its confirm moves them to the trash
        longPress(main, "Keep me");
        await(() -> find(main, "Throw away") != null);
        clickShown(main, "Throw away");
        Thread.sleep(700); // the bar's double-tap guard
        tapBar(main, "Move to trash");
        ListScreens.confirmDelete(main);
        await(() -> trashed(app, "Keep me") == 1 && trashed(app, "Throw away") == 1);
        assertEquals(0, titled(app, "Keep me") + titled(app, "Throw away"));

        SelectionBarTest.showsListTitle(main, "Reminder"); // the move ended the selection

        // the list's shown "Trash" item opens the trash screen, which lists both (their quick-add contents rows read back)
        Thread.sleep(700);
        ListScreens.tapMenu(main, "Trash");
        Intent viewTrash = ListScreens.startedForResult(main, CategoryMainListActivity.class);
        assertEquals("com.samsung.android.app.reminder.action.VIEW_TRASH", viewTrash.getAction());
        CategoryMainListActivity trash = Robolectric.buildActivity(CategoryMainListActivity.class, viewTrash).setup().get();
        await(() -> find(trash, "Keep me") != null && find(trash, "Throw away") != null);
        assertTrue(find(trash, "Keep me").isShown() && find(trash, "Throw away").isShown());

        // one selected, the trash's bar restores it to the list
        longPress(trash, "Keep me");
        Thread.sleep(700);
        tapBar(trash, "Restore");
        await(() -> trashed(app, "Keep me") == 0 && find(main, "Keep me") != null);
        assertEquals(1, titled(app, "Keep me")); // restored as a copy (TrashRestoreTask: new uuid)
        assertNotNull(find(main, "Keep me"));
        SelectionBarTest.showsListTitle(trash, "Trash"); // the selection ended with the restore

        // options menu "Delete all" -> confirm dialog -> Delete
        Thread.sleep(700); // the bottom bar's and the dialog's double-tap guards
        assertTrue(shadowOf(trash).getOptionsMenu().findItem(R.id.delete_all_menu_action).isVisible());
        assertTrue(shadowOf(trash).clickMenuItem(R.id.delete_all_menu_action));
        await(() -> trash.getSupportFragmentManager().findFragmentByTag("emptyDialog") != null);
        DialogFragment empty = (DialogFragment) trash.getSupportFragmentManager().findFragmentByTag("emptyDialog");
        ((AlertDialog) empty.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> trashed(app, "Throw away") == 0);
        assertEquals(0, trashed(app, "Throw away"));
        assertEquals(0, titled(app, "Throw away"));
        assertEquals(1, titled(app, "Keep me"));
    }
}
