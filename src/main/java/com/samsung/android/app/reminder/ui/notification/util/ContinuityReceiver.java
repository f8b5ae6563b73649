/*
 * Handles incoming continuity broadcasts. After checking the system continuity setting and the
 * app's settings_continuity preference, it pulls a continuity_uuid out of the SEND_UUID intent's
 * JSON extra and hands it to the ContinuityHelper delegate as a UuidListener.
 */
package com.samsung.android.app.reminder.ui.notification.util;

import app.log2.Logger2;
import app.ui.base.MigrationPrefs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

public class ContinuityReceiver extends BroadcastReceiver {
    private static final String TAG = "ContinuityReceiver";

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent and a disabled system setting both end at the final warning.
        if ((intent != null) && ContinuityUtils.isContinuitySettingEnabled(context)) {
            if (!MigrationPrefs.getBooleanPref(context, "com.samsung.android.app.reminder_preferences", "settings_continuity", true)) {
                Logger2.logWarn(TAG, "App continuity settings is disabled");
                return;
            }

            String action = intent.getAction();
            Logger2.logInfo(TAG, "onReceive - action: " + action);

            // Any other action is only logged.
            if (Objects.equals(action, "com.samsung.android.app.reminder.action.continuity.SEND_UUID")) {
                String extra = intent.getStringExtra("EXTRA");
                ContinuityHelper instance =  ContinuityHelper.getInstance();

                try {
                    // Malformed JSON or a missing continuity_uuid raises JSONException, which
                    // prints the stack trace and delivers nothing. The nested EXTRA case matches
                    // the key under which ContinuityHelper places its outgoing message.
                    JSONObject jSONObject = new JSONObject(extra);
                    Logger2.logInfo(TAG, "has Extra : " + jSONObject.has("EXTRA"));

                    // The payload may be wrapped in a nested "EXTRA" JSON string
                    JSONObject json = jSONObject.has("EXTRA") ? new JSONObject(jSONObject.getString("EXTRA")) : jSONObject;
                    String string = json.getString("continuity_uuid");
                    Logger2.logInfo("ContinuityHelper", "[receiveMessage] uuid: " + string);

                    // Nothing happens when the helper's delegate is null; a non-null delegate must
                    // be a UuidListener.
                    Optional.ofNullable((UuidListener)instance.delegate)
                            .ifPresent(new UuidConsumer(string));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }

            return;
        }

        Logger2.logWarn(TAG, "Global continuity setting is disabled");
    }
}
