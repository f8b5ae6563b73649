package com.samsung.android.app.reminder.remote.edge;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import app.edge.EdgeListFactory;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowSemCocktailBarManagerPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import repositories.RepositoryProvider;
import repository.ReminderRepository;
import widget.WidgetUpdater;

@Config(shadows = ShadowSemCocktailBarManagerPanel.class, instrumentedPackages = "com.samsung.android.cocktailbar")
@RunWith(RobolectricTestRunner.class)
public class EdgeProviderTest {

    @Test
    public void anEdgeUpdateListsTheRemindersInThePanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Reminder reminder = new Reminder();
        reminder.setTitle("Water plants");
        ((ReminderRepository) RepositoryProvider.getReminderRepository(app)).addReminder(app, reminder, null, null);
        await(() -> itemStatus(app, reminder.getUuid()) >= 0);

        // The app tells its Edge panel that the reminders changed.
        WidgetUpdater.sendEdgeUpdate(app);
        await(() -> EdgeListFactory.cachedItems != null && !EdgeListFactory.cachedItems.isEmpty());

        // The panel's list asks the list service for its rows.
        RemoteViewsService service = Robolectric.setupService(EdgePanelListService.class);
        RemoteViewsService.RemoteViewsFactory rows = service.onGetViewFactory(new Intent(app, EdgePanelListService.class));
        rows.onDataSetChanged();
        // a heading row, then the reminder's row with its title
        assertEquals(2, rows.getCount());
        TextView title = rows.getViewAt(1).apply(app, new FrameLayout(app)).findViewById(R.id.title);
        assertEquals("Water plants", String.valueOf(title.getText()));
    }
}
