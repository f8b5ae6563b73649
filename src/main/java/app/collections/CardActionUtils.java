/*
 * Handles card actions by action string. The app-card action opens a parsed intent through a
 * chooser. The detail action opens a detail screen, or starts a background lookup by numeric id.
 * The web action opens a URL. Each recognized action first broadcasts an acknowledgement through
 * sendCardAck and then tries the launch. Launch failures are logged, with a toast in the app-card
 * case. Two small helpers are unrelated to this flow: one extracts bits, the other creates a
 * serialization descriptor.
 */
package app.collections;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.gear3.GearRepository;
import app.log2.Logger2;
import app.ui.context.GearDetailRunnable;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.ActivityLauncher;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.InlineClassDescriptorKt;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

import kotlinx.serialization.KSerializer;

/**
 * Utility methods for handling card action.
 */
public abstract class CardActionUtils {

    private static final String TAG = "Gear-GearCardUtils";

    /**
     * Returns true for each of the three recognized actions even when nothing was launched;
     * returns false only for a null or unrecognized action. All values are read from aItemId by
     * key through GearJson.
     */
    public static final boolean handleCardAction (Context aContext_2, String aCardAction, String aItemId) {
        boolean r;
        if (aCardAction != null) {
            switch (aCardAction) {
                case "reminder-cardaction-ind": {
                    Logger2.logInfo (TAG, "openAppCard");
                    String iAppCardContentStr = gear.util.GearJson.getString (aItemId, "app_card_content_intent");
                    Intent iIntent = null;
                    // A null or empty string leaves iIntent null; a parse failure is logged and
                    // also leaves it null, because the parseUri assignment never completes.
                    if (!(iAppCardContentStr == null || iAppCardContentStr.length () == 0)) {
                        try {
                            iIntent = Intent.parseUri (iAppCardContentStr, 0);
                            // Wraps the parsed intent in a chooser with no title, so the user
                            // picks the app that handles it.
                            iIntent = Intent.createChooser (iIntent, null);
                        } catch (URISyntaxException e) {
                            Logger2.logError (TAG, "[openAppCard] createIntent e: " + e);
                        }
                    }
                    // The acknowledgement is broadcast before the launch attempt, so it goes out
                    // whether or not an activity starts.
                    sendCardAck (aContext_2, "reminder-cardaction-ack");
                    if (iIntent == null) {
                        Logger2.logWarn (TAG, "openAppCard: intent is null");
                        Toast.makeText (aContext_2, R.string.wearable_connect_failed, Toast.LENGTH_LONG).show ();
                    } else {
                        try {
                            // Adds FLAG_ACTIVITY_NEW_TASK on top of the parsed flags, which
                            // Android requires when the context is not an Activity.
                            iIntent.setFlags (iIntent.getFlags () & 0xdfffffff | Intent.FLAG_ACTIVITY_NEW_TASK);
                            aContext_2.startActivity (iIntent);
                        } catch (ActivityNotFoundException e) {
                            Logger2.logError (TAG, "[openAppCard] e: " + e);
                            Toast.makeText (aContext_2, R.string.wearable_connect_failed, Toast.LENGTH_LONG).show ();
                        }
                    }
                    r = true;
                    break;
                }
                case "reminder-detailaction-ind": {
                    String iDetailIntentStr = gear.util.GearJson.getString (aItemId, "detail_intent");
                    Logger2.logInfo (TAG, "openDetailForReminder: " + iDetailIntentStr);
                    sendCardAck (aContext_2, "reminder-detailaction-ack");
                    // A non-empty detail_intent becomes the uuid extra for the detail screen;
                    // otherwise the numeric detail_intent_id is used instead.
                    if (iDetailIntentStr != null && iDetailIntentStr.length () != 0) {
                        Intent iStartViewIntent = new Intent ("com.samsung.android.app.reminder.action.ReminderDetailView");
                        iStartViewIntent.setPackage ("com.samsung.android.app.reminder");
                        iStartViewIntent.setComponent (new ComponentName (aContext_2, "com.samsung.android.app.reminder.ui.detail.view.DetailActivity"));
                        iStartViewIntent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        iStartViewIntent.putExtra ("uuid", iDetailIntentStr);
                        aContext_2.startActivity (ActivityLauncher.toPopOverIntent (aContext_2, iStartViewIntent));
                        r = true;
                        break;
                    } else {
                        int iDetailIntentIdVal = gear.util.GearJson.getInt (aItemId, "detail_intent_id");
                        if (iDetailIntentIdVal <= 0) { // invalid id val
                            r = true;
                            break;
                        } else {
                            GearRepository iGearRepository = new GearRepository (aContext_2);
                            // Positive ids go to GearDetailRunnable on a new thread with a fresh
                            // GearRepository, and this method returns without waiting for that
                            // thread.
                            Thread iThreadObj = new Thread (new GearDetailRunnable (iGearRepository, iDetailIntentIdVal, aContext_2));
                            iThreadObj.start ();
                            r = true;
                            break;
                        }
                    }
                }
                case "reminder-webaction-ind": {
                    Logger2.logInfo (TAG, "openWebCard");
                    String iUrlStr = gear.util.GearJson.getString (aItemId, "url");
                    sendCardAck (aContext_2, "reminder-webaction-ack");
                    // A null url skips the launch, but the acknowledgement has already been sent.
                    if (iUrlStr != null) {
                        Uri iPageUri = Uri.parse (iUrlStr);
                        Intent intent = new Intent (Intent.ACTION_VIEW, iPageUri);
                        intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra ("com.android.browser.application_id", aContext_2.getPackageName ());
                        try {
                            aContext_2.startActivity (intent);
                        } catch (ActivityNotFoundException e) {
                            // A missing handler is only logged here, with no toast, unlike in the
                            // app-card branch.
                            Logger2.logError (TAG, "Activity not found: " + intent);
                        }
                    }
                    r = true;
                    break;
                }
                default:
                    r = false;
            }
        } else {
            r = false;
        }
        return r;
    }

    /**
     * Broadcasts {"msgId": aAck} as JSON text in the rep_data extra under the CARD_ACTION_ACK
     * action. If the put fails, the error is logged and "{}" is sent.
     */
    public static void sendCardAck (Context aContext, String aAck) {
        JSONObject iJsonObj = new JSONObject ();
        try {
            iJsonObj.put ("msgId", aAck);
        } catch (JSONException e) {
            Logger2.logError (TAG, "Json parsing fail - toJSON: e:" + e);
        }
        Intent iIntent = new Intent ();
        iIntent.setAction ("com.samsung.android.app.reminder.CARD_ACTION_ACK");
        iIntent.putExtra ("rep_data", iJsonObj.toString ());
        aContext.sendBroadcast (iIntent);
    }

    /**
     * Returns the five bits of i starting at bit r, always in 0 to 31. For example, i = 100 and r
     * = 5 gives 100 >> 5 = 3, and 3 & 31 = 3.
     */
    public final static int extractBits (int i, int r) {
        int n = i >> r;
        return n & 31;
    }

    /**
     * Delegates to the kotlinx.serialization inline primitive descriptor factory, with aKey as the
     * serial name and aValue as the wrapped serializer.
     */
    public final static SerialDescriptor createEntry (String aKey, KSerializer aValue) {
        return InlineClassDescriptorKt.InlinePrimitiveDescriptor (aKey, aValue);
    }
}
