package com.samsung.android.app.reminder.ui.detail.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import app.space.sync.ReminderLocalDataSource;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.CardData;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import org.robolectric.shadows.ShadowLooper;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
public class EditReminderTest {

    @Test
    public void openedReminderSwitchedToEditIsSavedWithTheNewTitleThroughSave() throws Exception {
        AddActivity screen = AddScreens.openFromLauncher("Call mom"); // its row opened, its title tapped into editing
        EditText title = screen.findViewById(R.id.my_edit_text);
        title.setText("Call mom at six");
        ShadowLooper.idleMainLooper();
        View save = screen.findViewById(R.id.add_toolbar).findViewById(R.id.action_image_view);
        assertTrue("the toolbar shows Save, enabled", save != null && save.isShown() && save.isEnabled());
        save.performClick();
        String saved = null;
        for (int i = 0; i < 50 && saved == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            saved = ListScreens.titled(screen.getApplication(), "Call mom at six") == 1 ? "Call mom at six" : null;
        }
        assertEquals("Call mom at six", saved);
        assertEquals("the edit replaced the old title", 0, ListScreens.titled(screen.getApplication(), "Call mom"));
    }

    @Test
    public void openedTimedReminderEditedAndSavedKeepsItsTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long time = (System.currentTimeMillis() / TimeUnit.HOURS.toMillis(1) + 26) * TimeUnit.HOURS.toMillis(1) + TimeUnit.MINUTES.toMillis(17); // tomorrow, at 17 past
        Reminder reminder = new Reminder();
        reminder.setTitle("Dentist"); reminder.setSpaceId("LOCAL_SPACE");
        reminder.setAlarmTime(new AlarmTime(reminder.getUuid(), time));
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).addReminder(app, reminder, null, null);
        AddActivity screen = Robolectric.buildActivity(AddActivity.class, new Intent("com.samsung.android.app.reminder.action.ReminderDetailView")
                .setClassName(app, AddActivity.class.getName()).putExtra("uuid", reminder.getUuid())).setup().get();
        for (int i = 0; i < 50 && ListScreens.find(screen, "Dentist") == null; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        screen.findViewById(R.id.my_edit_text).performClick(); // a tap on the title switches into editing
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        EditText title = screen.findViewById(R.id.my_edit_text);
        title.requestFocus(); title.setText("Dentist at noon");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(screen.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON)));
        String saved = null; long remindTime = 0;
        for (int i = 0; i < 50 && !"Dentist at noon".equals(saved); i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper();
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery("SELECT r.title, a.remind_time FROM reminder r JOIN alarm_event a ON a.reminder_uuid = r.uuid WHERE r.uuid = ?", new String[] {reminder.getUuid()})) {
                if (c.moveToFirst()) { saved = c.getString(0); remindTime = c.getLong(1); }
            }
        }
        assertEquals("Dentist at noon", saved);
        assertEquals(time, remindTime);
    }

    @Test
    public void reminderEditedWithoutALinkDropsItsWebCardAndTheCardImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = ListScreens.save(app, "Read the news", "LOCAL_SPACE");
        ShadowLooper.idleMainLooper();
        File image = new File(app.getFilesDir(), "webcard_news.jpg"); // the image of the page its link showed
        assertTrue(image.createNewFile());
        ReminderRepository repository = (ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository();
        ((ReminderLocalDataSource) repository.dataSource).dateDao.insertCardData(new CardData(-1, reminder.getUuid(), 7, "News", "Today", "https://example.com/news", image.getName()));
        AddActivity screen = Robolectric.buildActivity(AddActivity.class, new Intent("com.samsung.android.app.reminder.action.ReminderDetailView")
                .setClassName(app, AddActivity.class.getName()).putExtra("uuid", reminder.getUuid())).setup().get();
        for (int i = 0; i < 50 && ListScreens.find(screen, "Read the news") == null; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        screen.findViewById(R.id.my_edit_text).performClick(); // a tap on the title switches into editing
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        EditText title = screen.findViewById(R.id.my_edit_text);
        title.requestFocus(); title.setText("Read the paper");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(screen.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON)));
        int cards = -1;
        for (int i = 0; i < 50 && (ListScreens.titled(app, "Read the paper") != 1 || cards != 0); i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper();
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery("SELECT count(*) FROM card_data WHERE reminder_uuid = ? AND app_card_type = 7", new String[] {reminder.getUuid()})) {
                cards = c.moveToFirst() ? c.getInt(0) : -1;
            }
        }
        assertEquals("the title without a link leaves no web card", 0, cards);
        assertFalse("the dropped card's image is deleted", image.exists());
    }
}
