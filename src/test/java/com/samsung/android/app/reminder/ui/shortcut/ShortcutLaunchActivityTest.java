package com.samsung.android.app.reminder.ui.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.samsung.android.app.reminder.ui.list.main.MainListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortcutLaunchActivityTest {

    private static final String TODAY = "com.samsung.android.app.reminder.SHORTCUT_TODAY_REMINDER";

    @Test
    public void todayShortcutFromTheLauncherOpensTheMainList() {
        Context context = RuntimeEnvironment.getApplication();
        Intent shortcut = new Intent(TODAY).setPackage(context.getPackageName());
        // The launcher reaches the trampoline through the manifest's intent filter.
        ResolveInfo found = context.getPackageManager().resolveActivity(shortcut, 0);
        assertEquals(ShortcutLaunchActivity.class.getName(), found.activityInfo.name);

        ShortcutLaunchActivity activity = Robolectric.buildActivity(ShortcutLaunchActivity.class,
                shortcut.setClassName(context, found.activityInfo.name)).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TODAY, next.getAction());
        assertTrue("the trampoline closes itself", activity.isFinishing());
    }
}
