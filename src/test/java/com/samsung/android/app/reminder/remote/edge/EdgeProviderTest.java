package com.samsung.android.app.reminder.remote.edge;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import repositories.RepositoryProvider;
import repository.ReminderRepository;
import widget.WidgetUpdater;

@Config(shadows = ShadowSemCocktailBarManagerPanel.class, instrumentedPackages = "com.samsung.android.cocktailbar")
@RunWith(RobolectricTestRunner.class)
public class EdgeProviderTest {

    @Test
    public void anEdgeUpdateListsTheRemindersInThePanelAndARowTapOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        java.util.Map<String, String> uuids = new java.util.HashMap<>();
        for (String title : new String[] {"Water plants", "Feed the cat"}) {
            Reminder reminder = new Reminder();
            reminder.setTitle(title);
            uuids.put(title, reminder.getUuid());
            ((ReminderRepository) RepositoryProvider.getReminderRepository(app)).addReminder(app, reminder, null, null);
            await(() -> itemStatus(app, reminder.getUuid()) >= 0);
        }

        // The app tells its Edge panel that the reminders changed; the panel host draws what the app pushes.
        WidgetUpdater.sendEdgeUpdate(app);
        await(() -> EdgeListFactory.cachedItems != null && EdgeListFactory.cachedItems.size() == 3);
        ListView list = ShadowSemCocktailBarManagerPanel.panelView.apply(app, new AppWidgetHostView(app)).findViewById(R.id.edge_reminder_list);
        // The host binds the list to the app's list service (a heading row, then the reminders' rows) and draws the
        // rows as collection items.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(EdgePanelListService.class)
                .onGetViewFactory(new Intent(app, EdgePanelListService.class));
        rows.onDataSetChanged();
        List<View> rowViews = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            RemoteViews row = rows.getViewAt(i);
            RemoteViews.class.getMethod("addFlags", int.class).invoke(row, 2); // FLAG_WIDGET_IS_COLLECTION_CHILD
            rowViews.add(row.apply(app, list));
        }
        list.setAdapter(new ArrayAdapter<View>(app, 0, rowViews) {
            @Override public View getView(int position, View convertView, ViewGroup parent) { return rowViews.get(position); }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(480, 1 << 30), View.MeasureSpec.makeMeasureSpec(800, 1 << 30));
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getChildCount());
        // The first row is the heading that EdgeCountView fills
        assertEquals("No date", String.valueOf(((TextView) list.getChildAt(0).findViewById(R.id.widget_count_view)).getText()));
        // as the list's first row it shows its background band, not the space kept below later headings
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.list_view_background_layout).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.list_view_background_bottom_padding_layout).getVisibility());
        List<String> titles = new ArrayList<>();
        for (int i = 1; i < 3; i++) titles.add(String.valueOf(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText()));
        assertEquals(new HashSet<>(Arrays.asList("Water plants", "Feed the cat")), new HashSet<>(titles));

        // A tap on a row: the list's template filled in with the row's reminder
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent[] opened = new Intent[1];
        await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent started = opened[0];
        assertEquals("com.samsung.android.app.reminder.action.ReminderDetailView", started.getAction());
        assertEquals(uuids.get(titles.get(0)), started.getStringExtra("uuid"));
    }
}
