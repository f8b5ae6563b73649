package com.samsung.android.app.reminder.remote.edge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import app.ui.click.ClickGuard;

import com.samsung.android.app.reminder.start.ShadowSemCocktailBarManagerPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@Config(shadows = ShadowSemCocktailBarManagerPanel.class, instrumentedPackages = "com.samsung.android.cocktailbar")
@RunWith(RobolectricTestRunner.class)
public class EdgeRowTapTest {

    @Test
    public void tappingAReminderRowOpensItsDetailScreen() throws Exception {
        // an earlier test's edge row tap, kept in ClickGuard's per-key click times, would drop this tap as a
        // double tap within 800 ms (a phone starts a fresh process)
        java.lang.reflect.Field clickTimes = ClickGuard.class.getDeclaredField("keyClickTimes");
        clickTimes.setAccessible(true);
        ((java.util.Map<?, ?>) clickTimes.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // What the panel host sends for a row tap: the list's template (EdgeListView, ACTION_EDGE_LIST_BTN_CLICK)
        // filled in with the row's uuid (AddLayoutHelper.bind).
        app.sendBroadcast(new Intent(app, EdgeProvider.class)
                .setAction("com.samsung.android.app.reminder.remote.edge.ACTION_EDGE_LIST_BTN_CLICK")
                .putExtra("uuid", "edge-row-uuid"));
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.samsung.android.app.reminder.action.ReminderDetailView", started.getAction());
        assertEquals("edge-row-uuid", started.getStringExtra("uuid"));
        // ui.detail.view.DetailActivity: the add screen in view mode (activity-alias of AddActivity).
        assertEquals("com.samsung.android.app.reminder.ui.detail.view.DetailActivity", started.getComponent().getClassName());
    }
}
