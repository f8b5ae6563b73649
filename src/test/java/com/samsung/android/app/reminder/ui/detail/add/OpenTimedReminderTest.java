package com.samsung.android.app.reminder.ui.detail.add;

import static org.junit.Assert.assertEquals;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
public class OpenTimedReminderTest {
    @Test
    public void openedReminderWithATimeShowsItsTimeRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Dentist");
        reminder.setSpaceId("LOCAL_SPACE");
        reminder.setAlarmTime(new AlarmTime(reminder.getUuid(), System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)));
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).addReminder(app, reminder, null, null);
        AddActivity screen = Robolectric.buildActivity(AddActivity.class, new Intent("com.samsung.android.app.reminder.action.ReminderDetailView")
                .setClassName(app, AddActivity.class.getName()).putExtra("uuid", reminder.getUuid())).setup().get();
        for (int i = 0; i < 50 && ListScreens.find(screen, "Dentist") == null; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        AddRecyclerView rows = screen.findViewById(R.id.add_recycler_view);
        int row = ((AddListAdapter) rows.getAdapter()).getPositionForType(10);
        rows.scrollToPosition(row); ShadowLooper.idleMainLooper();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY)); rows.layout(0, 0, 1080, 8000);
        for (int i = 0; i < 10; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); }
        rows.layout(0, 0, 1080, 8000);
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(row).itemView.getVisibility()); // the row binds visible on its first bind
    }
}
