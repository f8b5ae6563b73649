package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.inTrash;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.longPress;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Reminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeleteToTrashTest {

    @Test
    public void longPressSelectsTheRowAndDeleteMovesItToTheTrash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = save(app, "Old task", "LOCAL_SPACE");

        ListScreens.onboarded(app);
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class).setup().get();
        longPress(main, "Old task");
        // the selection's bottom bar offers Move to trash, which asks first; the confirm moves the row to the trash
        View bar = main.findViewById(R.id.center_bottom_navigation_view);
        assertTrue(bar.findViewById(R.id.selection_move).isShown());
        bar.findViewById(R.id.selection_move).performClick();
        ListScreens.confirmDelete(main);

        await(() -> inTrash(app, reminder.getUuid()));
        assertTrue(inTrash(app, reminder.getUuid()));
        assertEquals(-1, itemStatus(app, reminder.getUuid()));
    }
}
