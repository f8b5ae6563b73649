package com.samsung.android.app.reminder.ui.alarm.popupview;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmRingtoneServiceTest.ringStrongAlarm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.CardData;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowNotificationManagerFullScreenIntent;
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmRingtoneService;
import com.samsung.android.app.reminder.ui.notification.ReminderNotificationService;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@Config(shadows = ShadowNotificationManagerFullScreenIntent.class)
@RunWith(RobolectricTestRunner.class)
public class AlarmPopupServiceTest {

    @Test
    public void aRingingAlarmOnAPhoneInUseShowsAPopupWhoseStopEndsTheRingingAndClosesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The phone is on and unlocked: the alarm rings as a popup over the app in use.
        AlarmRingtoneService ringing = Robolectric.buildService(AlarmRingtoneService.class, ringStrongAlarm(app, "Take pills"))
                .create().startCommand(0, 1).get();
        Intent popup = shadowOf(app).getNextStartedService();
        assertEquals(AlarmPopupService.class.getName(), popup.getComponent().getClassName());

        ServiceController<AlarmPopupService> popupService = Robolectric.buildService(AlarmPopupService.class, popup).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        assertEquals(1, windows.getViews().size());
        View shown = windows.getViews().get(0);
        assertEquals("Take pills", String.valueOf(((TextView) shown.findViewById(R.id.popup_title)).getText()));

        assertFalse(shadowOf(ringing).isStoppedBySelf());
        // A tap on Stop (the popup reads taps through its touch listener)
        View stop = shown.findViewById(R.id.popup_stop_btn);
        stop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        stop.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(ringing).isStoppedBySelf());
        // The popup slides away and its service stops; the system then destroys it, and its window goes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shadowOf(popupService.get()).isStoppedBySelf());
        popupService.destroy();
        assertEquals(0, windows.getViews().size());
    }

    @Test
    public void thePopupShowsEachButtonApartWithItsWordAndItsSnoozeSetsTheAlarmFifteenMinutesLater() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A reminder without card data rings as a popup over the app in use.
        Robolectric.buildService(AlarmRingtoneService.class, ringStrongAlarm(app, "Water plants")).create().startCommand(0, 1);
        Robolectric.buildService(AlarmPopupService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        View shown = windows.getViews().get(0);
        ShadowLooper.idleMainLooper();

        java.util.Map<String, Rect> places = new java.util.LinkedHashMap<>();
        places.put("title", place(shown.findViewById(R.id.popup_title)));
        java.util.Map<String, View> buttons = new java.util.LinkedHashMap<>();
        for (int id : new int[] {R.id.popup_snooze_btn, R.id.popup_stop_btn, R.id.popup_dismiss_btn, R.id.popup_open_btn}) {
            TextView button = shown.findViewById(id);
            if (button.isShown()) {
                buttons.put(String.valueOf(button.getText()), button);
                places.put(String.valueOf(button.getText()), place(button));
            }
        }
        assertEquals(java.util.Arrays.asList("Snooze", "Stop and snooze", "Complete"), new java.util.ArrayList<>(buttons.keySet()));
        for (String a : places.keySet()) {
            assertFalse(a + " has no room", places.get(a).isEmpty());
            for (String b : places.keySet()) {
                assertTrue(a + " lies on " + b, a.equals(b) || !Rect.intersects(places.get(a), places.get(b)));
            }
        }

        View snooze = buttons.get("Snooze");
        snooze.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        snooze.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent action = shadowOf(app).getNextStartedService();
        Robolectric.buildService(ReminderNotificationService.class, action).create().startCommand(0, 1);
        long expected = System.currentTimeMillis() + 900_000L;
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        await(() -> alarms.getScheduledAlarms().stream().anyMatch(a -> Math.abs(a.triggerAtTime - expected) < 60_000L));
        assertTrue(alarms.getScheduledAlarms().stream().anyMatch(a -> Math.abs(a.triggerAtTime - expected) < 60_000L));
    }

    @Test
    public void thePopupsCompleteCompletesAReminderWithCardData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Read the article");
        reminder.setCardData(new CardData(-1, reminder.getUuid(), 4, "Article", null, "https://example.com/#Intent;end", null));
        Robolectric.buildService(AlarmRingtoneService.class, ringStrongAlarm(app, reminder)).create().startCommand(0, 1);
        Robolectric.buildService(AlarmPopupService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        TextView complete = windows.getViews().get(0).findViewById(R.id.popup_dismiss_btn);
        assertTrue(complete.isShown());
        assertEquals("Complete", String.valueOf(complete.getText()));

        complete.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        complete.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Robolectric.buildService(ReminderNotificationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        await(() -> itemStatus(app, reminder.getUuid()) == Reminder.STATUS_COMPLETED);
        assertEquals(Reminder.STATUS_COMPLETED, itemStatus(app, reminder.getUuid()));
    }

    private static Rect place(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
