/*
 * Routes incoming push payloads and records their acknowledgements. handleMessage rejects a
 * message while push is deactivated, not yet registered or in force-activation mode. It parses the
 * JSON type, hands system_gdpr to GdprHandler, and sends marketing, passive and test messages
 * through the app's display callback to MarketingManager. sendAck stores an ack row in the
 * marketing database and then schedules the ack upload.
 */
package app.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import app.storage.ExceptionLogger;
import app.storage.MarketingDatabase;
import com.samsung.android.sdk.smp.marketing.MarketingManager;
import ack.AckSender;
import device.util.DeviceUtils;
import push.smp.PushStorage;
import smp.gdpr.GdprHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class PushMessageUtil {

    /**
     * Trims a push id to its message key. For example, "smp-abc12-345xyz" matches the smp pattern
     * up to index 13 and yields "smp-abc12-345". A non-matching spp id such as "a@b@c" is cut at
     * its last '@' to "a@b". Any other id is returned whole, and an empty or null one gives null.
     */
    public static String extractPushId(String pushType, String pushId) {
        if (TextUtils.isEmpty(pushId)) {
            return null;
        }

        Matcher matcher = Pattern.compile("^(smp)-[a-zA-Z0-9]*-[0-9]*").matcher(pushId);
        if (matcher.find()) {
            return pushId.substring(0, matcher.end());
        }

        if ("spp".equals(pushType)  && pushId.contains("@")) {
            return pushId.substring(0, pushId.lastIndexOf('@'));
        }

        return pushId;
    }

    /**
     * Returns true once a message is taken (system_gdpr, or marketing, passive and test messages
     * past the display check), so SmpMessagingService acknowledges it; false when it is rejected.
     */
    public static boolean handleMessage(Context context, String message, int notificationId, MarketingCallback callback) {
        // These gates run in order before any parsing, and each returns false with no further
        // work.
        if(PushStorage.getInstance(context).isDeactivated()) {
            SmpLog.info("g", "message received but deactivated");
            return false;
        }

        if(!PushRegistrar.isRegistered(context)) {
            SmpLog.info("g", "message received but push registration is not done");
            return false;
        }

        if (DeviceUtils.isForceActivationMode()) {
            SmpLog.info("g", "message received but not supported : spp force activation feature");
            return false;
        }

        SmpLog.debug("g", message);

        try {
            JSONObject object = new JSONObject(message);
            // A missing or non-string type throws, which the outer catch turns into a false
            // return.
            String type = object.getString("type");

            switch (type) {
                case "system_gdpr":
                    GdprHandler.handleGdprMessage(context, object);
                    return true;
                case "marketing":
                case "passive":
                case "test":
                    break;
                default:
                    SmpLog.error("g", "Invalid message. wrong type : " + type);
                    return false;
            }

            // Without an extra field, clientData is null and is passed to the callback that way.
            String clientData = object.optString("extra", null);

            boolean marketingBlocked = false;
            try {
                // If the callback throws, including when it is null, marketingBlocked stays false
                // and the message is still displayed.
                marketingBlocked = !callback.isMarketingDisplayEnabled(clientData) ;

            } catch (Exception e) {
                SmpLog.warn("g", "Error while handling isMarketingDisplayEnabledImpl. " + e.toString());
            }

            if (marketingBlocked) {
                SmpLog.info("g", "display : disabled");
            } else {
                MarketingManager.handleMessage(notificationId, message, context);
            }

            try {
                // Called whether or not display was blocked.
                callback.onMarketingMessageReceived(message, clientData);
            } catch (Exception e) {
                SmpLog.error("g", "Error while handling marketingMessageReceivedImpl. " + e.toString());
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("Invalid message. "), "g");
            return false;
        }

        return true;
    }

    /**
     * Skips saving and scheduling entirely when reqId is empty or push is not registered; past
     * those checks the ack is always scheduled.
     */
    public static void sendAck(Context context, String pushType, String reqId, String errorCode, String errorMsg) {
        if(TextUtils.isEmpty(reqId)) {
            SmpLog.info("g", "reqId is empty. do not send ack");
            return;
        }

        SmpLog.debug("g", "message received [reqId:" + reqId + "]");

        if(!PushRegistrar.isRegistered(context)) {
            SmpLog.info("g", "message received but push registration is not done");
            return;
        }

        // A null context or empty push type skips the insert but still reaches scheduleAck below.
        if (context != null && (!TextUtils.isEmpty(reqId)) && (!TextUtils.isEmpty(pushType))) {
            MarketingDatabase marketingDatabase = MarketingDatabase.open(context);
            if (marketingDatabase == null) {
                SmpLog.error("a", "saveAck fail. dbHandler null");
            } else {
                // The timestamp is taken once, before the lock, and stored as ts.
                long systemTime = System.currentTimeMillis();
                synchronized (marketingDatabase) {
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("rid", reqId);
                    contentValues2.put("ts", systemTime);
                    contentValues2.put("fail", 0);
                    String push = pushType;
                    if (TextUtils.isEmpty(push)) {
                        push = "";
                    }
                    contentValues2.put("type", push);
                    // Error columns are set only when non-empty, so successful acks leave them out
                    // of the row.
                    if (!TextUtils.isEmpty(errorCode)) {
                        contentValues2.put("errorcode", errorCode);
                    }
                    if (!TextUtils.isEmpty(errorMsg)) {
                        contentValues2.put("errormsg", errorMsg);
                    }

                    try {
                        SQLiteDatabase db = marketingDatabase.database;
                        // With CONFLICT_IGNORE, a row that breaks a table constraint is skipped
                        // instead of raising an error.
                        db.insertWithOnConflict("ack", null, contentValues2, SQLiteDatabase.CONFLICT_IGNORE);
                    } catch (Exception e) {
                        SmpLog.error("d", "fail to add ack. database insert exception." + e.toString());
                    }
                }
                // Closed after the lock is released, whether or not the insert succeeded.
                marketingDatabase.close();
            }
        } else {
            SmpLog.error("a", "saveAck fail. invalid request. reqId:" + reqId + ", pushType:" + pushType);
        }
        // Scheduled even when the row could not be saved.
        AckSender.scheduleAck(context);
    }

}
