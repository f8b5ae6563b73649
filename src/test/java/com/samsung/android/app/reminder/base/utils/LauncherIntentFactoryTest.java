package com.samsung.android.app.reminder.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherIntentFactoryTest {

    @Test
    public void launcherIntentOpensTheMainListAsTheLauncherDoes() {
        Context context = RuntimeEnvironment.getApplication();

        Intent intent = LauncherIntentFactory.createLauncherIntent(context);

        assertEquals("com.samsung.android.app.reminder.ui.list.main.MainListActivity", intent.getComponent().getClassName());
        assertTrue(intent.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertFalse(intent.hasCategory(Intent.CATEGORY_INFO));
        assertNull(intent.getPackage());
    }
}
