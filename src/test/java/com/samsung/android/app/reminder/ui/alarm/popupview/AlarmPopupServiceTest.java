package com.samsung.android.app.reminder.ui.alarm.popupview;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmRingtoneServiceTest.ringStrongAlarm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.start.ShadowNotificationManagerFullScreenIntent;
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmRingtoneService;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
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
}
