package com.samsung.android.app.reminder.ui.list.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TodoWelcomeActivityTest {

    @Test
    public void closeButtonLeavesTheToDoWelcomeWithoutSigningIn() {
        // As CategoryFragment opens it (startActivityForResult 1000).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodoWelcomeActivity.class).addFlags(603979776);
        TodoWelcomeActivity activity = Robolectric.buildActivity(TodoWelcomeActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());

        activity.findViewById(2131364437).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());
    }
}
