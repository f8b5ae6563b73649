package com.samsung.android.app.reminder.ui.trash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManageTrashProviderTest {

    private static final String AUTHORITY = "com.samsung.android.app.reminder.managetrash";

    @Test
    public void trashInfoCallReportsTheTrashCountAndTheTrashScreenAction() {
        Context context = RuntimeEnvironment.getApplication();
        // A storage manager asks the declared provider for the trash state.
        Bundle info = context.getContentResolver().call(AUTHORITY, "getTrashInfo", null, null);

        assertEquals(0, info.getInt("TRASH_ITEM_COUNT", -1));
        assertEquals("com.samsung.android.app.reminder.action.VIEW_TRASH", info.getString("TRASH_INTENT_ACTION"));
        assertFalse(context.getContentResolver().call(AUTHORITY, "other", null, null).containsKey("TRASH_ITEM_COUNT"));
    }
}
