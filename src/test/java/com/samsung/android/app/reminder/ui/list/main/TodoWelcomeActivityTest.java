package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.list.main.ListScreens.find;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.fingerTap;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.inWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone, as the test lays out the screen
public class TodoWelcomeActivityTest {

    @Test
    public void welcomeShowsItsWordsCloseLeavesAndSignInClosesOnceBack() {
        app.ui.click.ClickGuard.lastClickTime = 0L; // an earlier test's last tap, on the real clock: Sign in within 400 ms of it was dropped as a double tap (a phone starts a fresh process)
        // As CategoryFragment opens it (startActivityForResult 1000).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodoWelcomeActivity.class).addFlags(603979776);
        TodoWelcomeActivity activity = Robolectric.buildActivity(TodoWelcomeActivity.class, intent).setup().get();
        View close = find(activity, "Close"), title = find(activity, "Microsoft To Do"), signIn = find(activity, "Sign in");
        assertTrue(inWindow(close).bottom <= inWindow(title).top && inWindow(title).bottom <= inWindow(signIn).top);
        assertTrue(inWindow(find(activity, "See your Microsoft To Do tasks here and keep them in sync.")).height() > 0);
        fingerTap(activity, close);
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());

        // Sign in (no consent asked outside China) starts the Microsoft sign-in; back from it, the screen closes with RESULT_OK.
        ActivityController<TodoWelcomeActivity> again = Robolectric.buildActivity(TodoWelcomeActivity.class, intent).setup();
        fingerTap(again.get(), find(again.get(), "Sign in"));
        assertFalse(again.get().isFinishing());
        again.pause().resume();
        assertTrue(again.get().isFinishing());
        assertEquals(-1, shadowOf(again.get()).getResultCode());
    }
}
