package app.push2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import app.marketing.feedback.MarketingNotification;
import app.marketing.feedback.PopupNotificationHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class PopupForegroundServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void handle(int templateType) {
        Bundle data = new Bundle();
        data.putString("mid", "m1");
        data.putInt("template_type", templateType);
        data.putBoolean("disturb", true);
        data.putInt("channel_type", 1);
        data.putCharSequence("body_text", "Spring offer");
        data.putInt("displayid", 7);
        new PopupNotificationHandler().handle(app, data, new MarketingNotification(-1L, "m1", false));
    }

    @Test
    public void popupRunsInTheForegroundAsAnOverlayWindow() {
        handle(1);
        Intent started = shadowOf(app).getNextStartedService();

        PopupForegroundService service = Robolectric.buildService(PopupForegroundService.class, started)
                .create().startCommand(0, 1).get();

        assertEquals(7, shadowOf(service).getLastForegroundNotificationId());
        assertFalse(shadowOf(service).isForegroundStopped());
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(WindowManager.class));
        assertEquals(1, windows.getViews().size());
    }

    @Test
    public void unsupportedTemplateStartsNothing() {
        handle(5);

        assertNull(shadowOf(app).getNextStartedService());
    }
}
