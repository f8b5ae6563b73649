package com.samsung.android.app.reminder.gear.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.gear2.GearCore;
import app.gear3.GearRepository;

import com.samsung.android.app.reminder.gear.tizen.data.model.GearReminderBundle;
import com.samsung.android.app.reminder.model.type.Reminder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import repositories.RepositoryProvider;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
public class GearUpdatePackTest {

    /** A reminder saved on the phone is packed, as GearComposer does, into the update message for the watch. */
    @Test
    public void aReminderSavedOnThePhoneIsPackedIntoTheWatchUpdateJson() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Buy milk");
        CountDownLatch saved = new CountDownLatch(1);
        ((ReminderRepository) RepositoryProvider.getReminderRepository(app)).addReminder(app, reminder, r -> saved.countDown(), null);
        for (int i = 0; i < 100 && saved.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            saved.await(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, saved.getCount());

        // GearRepository reads the stored reminders; GearComposer packs them in a bundle with the context and message id.
        GearReminderBundle stored = new GearRepository(app).getGearReminderBundle(new ArrayList<>(Collections.singletonList(reminder.getUuid())));
        JSONObject json = GearCore.toGearJson(new GearReminderBundle(app, "reminder-mobile-update-ind", 1234L, stored.getReminders()));

        assertEquals(3, json.getInt("specVersion"));
        assertEquals(1234L, json.getLong("sync_time"));
        assertEquals(1, json.getJSONArray("list").length());
        JSONObject item = json.getJSONArray("list").getJSONObject(0);
        assertEquals(reminder.getUuid(), item.getString("uuid"));
        assertEquals(0, item.getInt("item_status"));
    }
}
