package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.inTrash;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.longPress;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.save;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.titled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.repository.ReminderRepositoryUtils;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrashRestoreEmptyTest {

    @Test
    public void listMenuOpensTheTrashWhichRestoresTheSelectedReminderAndEmptiesTheRest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder keep = save(app, "Keep me", "LOCAL_SPACE");
        Reminder drop = save(app, "Throw away", "LOCAL_SPACE");
        ReminderRepositoryUtils.removeReminders(RepositoryHolder.INSTANCE.getReminderRepository(), Set.of(keep.getUuid(), drop.getUuid()));
        await(() -> inTrash(app, keep.getUuid()) && inTrash(app, drop.getUuid()));

        // from the launcher after onboarding: the list's shown "Trash" item opens the trash screen
        ListScreens.onboarded(app);
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class).setup().get();
        ListScreens.tapMenu(main, "Trash");
        Intent viewTrash = ListScreens.startedForResult(main, CategoryMainListActivity.class);
        assertEquals("com.samsung.android.app.reminder.action.VIEW_TRASH", viewTrash.getAction());
        CategoryMainListActivity trash = Robolectric.buildActivity(CategoryMainListActivity.class, viewTrash).setup().get();
        longPress(trash, "Keep me");
        android.view.View restore = trash.findViewById(R.id.center_bottom_navigation_view).findViewById(R.id.selection_delete);
        assertTrue(restore.isShown());
        restore.performClick(); // restore
        await(() -> !inTrash(app, keep.getUuid()));
        assertEquals(1, titled(app, "Keep me")); // restored as a copy (TrashRestoreTask: new uuid)

        // options menu "Delete all" -> confirm dialog -> Delete
        Thread.sleep(700); // the bottom bar's and the dialog's double-tap guards
        assertTrue(shadowOf(trash).getOptionsMenu().findItem(R.id.delete_all_menu_action).isVisible());
        assertTrue(shadowOf(trash).clickMenuItem(R.id.delete_all_menu_action));
        await(() -> trash.getSupportFragmentManager().findFragmentByTag("emptyDialog") != null);
        DialogFragment empty = (DialogFragment) trash.getSupportFragmentManager().findFragmentByTag("emptyDialog");
        ((AlertDialog) empty.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !inTrash(app, drop.getUuid()));
        assertFalse(inTrash(app, drop.getUuid()));
        assertEquals(0, titled(app, "Throw away"));
        assertEquals(1, titled(app, "Keep me"));
    }
}
