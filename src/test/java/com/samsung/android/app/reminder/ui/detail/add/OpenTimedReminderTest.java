package com.samsung.android.app.reminder.ui.detail.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingActivityTest;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
public class OpenTimedReminderTest {
    @Test
    public void openedReminderWithATimeShowsItsTimeRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Dentist");
        reminder.setSpaceId("LOCAL_SPACE");
        reminder.setAlarmTime(new AlarmTime(reminder.getUuid(), System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)));
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).addReminder(app, reminder, null, null);
        AddActivity screen = Robolectric.buildActivity(AddActivity.class, new Intent("com.samsung.android.app.reminder.action.ReminderDetailView")
                .setClassName(app, AddActivity.class.getName()).putExtra("uuid", reminder.getUuid())).setup().get();
        for (int i = 0; i < 50 && ListScreens.find(screen, "Dentist") == null; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        AddRecyclerView rows = screen.findViewById(R.id.add_recycler_view);
        int row = ((AddListAdapter) rows.getAdapter()).getPositionForType(10);
        rows.scrollToPosition(row); ShadowLooper.idleMainLooper();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY)); rows.layout(0, 0, 1080, 8000);
        for (int i = 0; i < 10; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); }
        rows.layout(0, 0, 1080, 8000);
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(row).itemView.getVisibility()); // the row binds visible on its first bind
    }

    @Test
    public void openedReminderIsPinnedAndDeletedFromItsToolbar() throws Exception {
        OnBoardingActivityTest.finishOnboardingFromTheLauncher();
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = ListScreens.save(app, "Dentist", "LOCAL_SPACE");
        AddActivity screen = Robolectric.buildActivity(AddActivity.class, new Intent("com.samsung.android.app.reminder.action.ReminderDetailView")
                .setClassName(app, AddActivity.class.getName()).putExtra("uuid", reminder.getUuid())).setup().get();
        for (int i = 0; i < 50 && ListScreens.find(screen, "Dentist") == null; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        toolbarItem(screen, "Pin to favorites").performClick();
        for (int i = 0; i < 50 && favorite(app, reminder.getUuid()) != 1; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        assertEquals("pinned to favourites", 1, favorite(app, reminder.getUuid()));
        toolbarItem(screen, "Delete").performClick();
        ShadowLooper.idleMainLooper();
        View confirm = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(confirm.isShown());
        confirm.performClick();
        for (int i = 0; i < 50 && !ListScreens.inTrash(app, reminder.getUuid()); i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        assertTrue("the reminder went to the trash, as from the list", ListScreens.inTrash(app, reminder.getUuid()));
        assertTrue("the screen closes", screen.isFinishing());
    }

    /** The toolbar item showing this title, which the detail view shows. */
    private static View toolbarItem(Activity screen, String title) {
        ListScreens.find(screen, title); // lays the screen out
        View item = ListScreens.find(screen.findViewById(R.id.add_toolbar), title);
        assertTrue(title + " is shown in the toolbar", item != null && item.isShown());
        return item;
    }

    private static int favorite(Application app, String uuid) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT favorite FROM reminder WHERE uuid = ?", new String[] {uuid})) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }
}
