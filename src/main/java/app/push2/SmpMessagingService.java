/*
 * Receives Firebase messages and token refreshes for the push SDK. onMessageReceived derives a
 * priority code and sends messages with a ppmt field to PushMessageUtil, hands the rest to the
 * subclass's messageReceived, and then sends an acknowledgement. onNewToken stores a refreshed
 * token and, if an upload happened before, requests a new one. Both return early when
 * DeviceUtils.checkRegionRule fails, and both check the push type in PushStorage.
 */
package app.push2;

import android.content.Context;
import android.os.BaseBundle;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import app.push.PushMessageUtil;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import crypto.curve.ActivationHelper;

import device.util.DeviceUtils;

import push.smp.PushStorage;

import app.upload.SmpUtils;

import java.util.Map;

public abstract class SmpMessagingService extends FirebaseMessagingService {
    private static final String TAG = "e";

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onMessageReceived(RemoteMessage message) {
        int severity;
        String ppmt;
        String pushId;
        String errCode = null;
        String ackType;
        // Stays true on the general path, so only a false result from
        // PushMessageUtil.handleMessage suppresses the ack.
        boolean handled = true;
        Map map = message.getData();
        BaseBundle extras = message.toIntent().getExtras();
        String string = extras.getString("google.delivered_priority");
        // 1 = high, 2 = normal, 0 = unknown
        if (string != null) {
            severity = "high".equals(string) ? 1 : "normal".equals(string) ? 2 : 0;
        } else if ("1".equals(extras.getString("google.priority_reduced"))) {
            severity = 2;
        } else {
            string = extras.getString("google.priority");
            severity = "high".equals(string) ? 1 : "normal".equals(string) ? 2 : 0;
        }
        Context applicationContext = getApplicationContext();
        MarketingBridge marketingBridge = new MarketingBridge(this, message);
        if (!DeviceUtils.checkRegionRule()) {
            SmpLog.warn("g", "The current country code is not supported on this sdk. should check the sdk that you are importing.");
            // Returning here sends no acknowledgement.
            return;
        }
        // Without a data map, the push id is extracted from null and the message takes the general
        // path.
        if (map == null) {
            pushId = PushMessageUtil.extractPushId("fcm", null);
            ppmt = null;
        } else {
            SimpleArrayMap dataMap = (ArrayMap) map;
            // A ppmt value routes the message to the SDK path below. smp-requestID feeds the push
            // id used in the ack.
            ppmt = (String) dataMap.get("ppmt");
            pushId = PushMessageUtil.extractPushId("fcm", (String) dataMap.get("smp-requestID"));
        }
        if (ppmt != null) {
            SmpLog.info("g", "message received : smp");
            handled = PushMessageUtil.handleMessage(applicationContext, ppmt, severity, marketingBridge);
            ackType = null;
        } else {
            SmpLog.info("g", "message received : general");
            PushStorage pushStorage = PushStorage.getInstance(applicationContext);
            String pushType = pushStorage.getPushType();
            // General messages are delivered only when the stored push type is fcm. Otherwise the
            // ack carries error code EACK001 and ack type fcm.
            if ("fcm".equals(pushType)) {
                ackType = null;
                messageReceived(message);
            } else {
                SmpLog.info("g", "message received but type mismatched. type : " + pushType);
                SmpLog.error("g", "error : " + pushId + " will not be delivered");
                errCode = "EACK001";
                ackType = "fcm";
            }
        }
        if (handled) {
            // For delivered messages, errCode and ackType stay null.
            PushMessageUtil.sendAck(applicationContext, "fcm", pushId, errCode, ackType);
        }
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onNewToken(String token) {
        if (!DeviceUtils.checkRegionRule()) {
            SmpLog.warn(TAG, "The current country code is not supported on this sdk. should check the sdk that you are importing.");
            return;
        }
        Context applicationContext = getApplicationContext();
        PushStorage pushStorage = PushStorage.getInstance(applicationContext);
        // A deactivated SDK ignores the new token and stores nothing.
        if (pushStorage.isDeactivated()) {
            SmpLog.info(TAG, "token refreshed. smp is deactivated. do nothing");
            return;
        }
        String pushType = pushStorage.getPushType();
        if (!"fcm".equals(pushType)) {
            SmpLog.info(TAG, "token refreshed but push type is " + pushType + ". skip this");
            // With a different push type, the token is only logged, masked, at debug level.
            SmpLog.debug(TAG, "new token : " + SmpUtils.maskString(token));
            return;
        }
        SmpLog.info(TAG, "token refreshed");
        // Locking the storage instance keeps this write from interleaving with other code that
        // locks the same object.
        synchronized (pushStorage) {
            pushStorage.putString("pid", token);
        }
        // The failure count is reset to 0 and an upload requested only after an earlier upload.
        // The token then goes to ActivationHelper whenever this point is reached.
        if (androidx.glance.semantics.SmpClientsUploader.hasUploadedBefore(applicationContext)) {
            pushStorage.setUploadFailCount(0);
            androidx.glance.semantics.SmpClientsUploader.requestUpload(applicationContext, false);
        }
        ActivationHelper.updateToken(applicationContext, "fcm", token);
    }

    public abstract boolean isMarketingDisplayEnabled(String id);

    public abstract void messageReceived(RemoteMessage message);

    /**
     * Does nothing by default. Subclasses override it to receive marketing messages forwarded by
     * MarketingBridge.
     */
    public void marketingMessageReceived(String id, String payload) {
    }
}
