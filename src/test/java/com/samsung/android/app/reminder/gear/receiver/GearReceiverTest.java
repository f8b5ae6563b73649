package com.samsung.android.app.reminder.gear.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GearReceiverTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /** As WearDataSender sends it: subject "action" and the ActionRequestModel json (WearContract keys). */
    private Intent started(String type) throws Exception {
        context.sendBroadcast(new Intent("com.samsung.android.app.reminder.WEAR_DATA_RECEIVED")
                .setPackage(context.getPackageName())
                .putExtra("subject", "action")
                .putExtra("request_model_json", "{\"uuidList\":[\"wear-uuid-1\"],\"type\":\"" + type
                        + "\",\"action_time\":1700000000000,\"snooze_time\":0}"));
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(context).getNextStartedActivity();
        assertNotNull("nothing started for " + type, next);
        String popover = next.getStringExtra("popover_intent");
        return popover != null ? Intent.parseUri(popover, Intent.URI_INTENT_SCHEME) : next;
    }

    @Test
    public void showOnPhoneFromTheWatchOpensTheReminderDetail() throws Exception {
        Intent detail = started("action_show_on_phone");

        assertEquals("com.samsung.android.app.reminder.ui.detail.view.DetailActivity", detail.getComponent().getClassName());
        assertEquals("wear-uuid-1", detail.getStringExtra("uuid"));
    }

    @Test
    public void addPlaceOnPhoneFromTheWatchOpensThePlacePresets() throws Exception {
        Intent preset = started("action_add_place_on_phone");

        assertEquals("com.samsung.android.app.reminder.ui.detail.preset.CustomPresetActivity", preset.getComponent().getClassName());
        assertEquals("settings_place_preset", preset.getStringExtra("key_custom_preset_type"));
        assertNotNull(context.getPackageManager().resolveActivity(preset, 0));
    }
}
