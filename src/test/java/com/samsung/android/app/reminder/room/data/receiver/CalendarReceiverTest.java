package com.samsung.android.app.reminder.room.data.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CalendarReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private boolean hasImportTask() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("has_import_task", false);
    }

    @Test
    public void importTaskBroadcastFromTheManifestMarksAnImportTask() {
        context.sendBroadcast(new Intent("com.samsung.android.app.reminder.IMPORT_TASK").setPackage(context.getPackageName()));
        ShadowLooper.idleMainLooper();

        assertTrue(hasImportTask());
    }

    @Test
    public void otherActionsAndNullsAreIgnored() {
        CalendarReceiver receiver = new CalendarReceiver();
        receiver.onReceive(context, new Intent("com.samsung.android.app.reminder.OTHER"));
        receiver.onReceive(null, new Intent("com.samsung.android.app.reminder.IMPORT_TASK"));
        receiver.onReceive(context, null);

        assertFalse(hasImportTask());
    }
}
