/*
 * Sends reminder continuity messages to nearby devices and relays connection and selection
 * callbacks to a shared delegate. sendContinuityMessage checks the app preference and the system
 * continuity setting. It then either sends right away or schedules a SendMessageTask on the main
 * looper, so the send happens no sooner than five seconds after the given time.
 * sendMessageToNearbyDevices asks a content provider for this device's id and its nearby devices,
 * builds a JSON payload, and calls the provider once per eligible device. The singleton's delegate
 * field is shared state: the state callbacks here read it as an InvitationListCallback, while
 * ContinuityReceiver reads it as a UuidListener.
 */
package com.samsung.android.app.reminder.ui.notification.util;

import continuity.CacheKey;
import continuity.ConnectivityState;
import continuity.ProviderCaller;
import continuity.SessionUtils;
import app.prefs2.DebugLog;
import app.log2.Logger2;
import app.logging.ContinuityLog;
import app.logging.HexConstants;
import savedstate.BaseConditionViewHolder2;
import savedstate.InvitationListCallback;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContinuityHelper implements BaseConditionViewHolder2 {
    /**
     * Created lazily by getInstance; ContinuityReceiver fetches this same instance to reach
     * delegate.
     */
    public static ContinuityHelper instance;
    /**
     * Must hold an InvitationListCallback whenever onRestoreState, onStateChanged or
     * onSelectionChanged runs, since each casts it and takes its lock, so a null value there
     * throws. ContinuityReceiver only notifies it when it is non-null.
     */
    public Object delegate;

    /**
     * Creates the instance on the first call while holding the class lock, so concurrent first
     * callers still get one shared object.
     */
    public static synchronized ContinuityHelper getInstance() {
        ContinuityHelper continuityHelper;
        synchronized (ContinuityHelper.class) {
            if (instance == null) {
                instance = new ContinuityHelper();
            }
            continuityHelper = instance;
        }
        return continuityHelper;
    }

    /**
     * Runs on whatever thread calls it: directly from sendContinuityMessage, or on the main thread
     * through SendMessageTask. If the provider returns no results, the own id is null and the
     * device list is empty, so it logs and returns without sending.
     */
    public static void sendMessageToNearbyDevices(Context context, String message) {
        Bundle callProvider = ProviderCaller.callProvider(context, "METHOD_GET_THIS_DEVICE_ID", null);
        String string = callProvider == null ? null : callProvider.getString("RESULT");
        Bundle callProvider2 = ProviderCaller.callProvider(context, "METHOD_GET_NEARBY_DEVICES", null);
        ArrayList parcelableArrayList = callProvider2 != null ? callProvider2.getParcelableArrayList("KEY_CONTINUITY_NEARBY_DEVICE_BUNDLE_ARRAY_LIST") : null;
        // Stays the shared empty list when the provider returned no device list.
        List emptyList = Collections.EMPTY_LIST;
        if (parcelableArrayList != null) {
            ArrayList arrayList = new ArrayList(parcelableArrayList.size());
            Iterator it = parcelableArrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                // Entries that are not Bundles are skipped. Each Bundle becomes a CacheKey from
                // its Bluetooth MAC, its device type (0 if absent) and its current state, which is
                // null when that entry is not a Bundle.
                if (next instanceof Bundle) {
                    Bundle bundle = (Bundle) next;
                    String string2 = bundle.getString("KEY_BT_MAC");
                    bundle.getString("KEY_DISPLAY_NAME");
                    int i = bundle.getInt("KEY_DEVICE_TYPE", 0);
                    bundle.getString("KEY_MODEL_NAME");
                    bundle.getString("KEY_IP");
                    bundle.getInt("KEY_PORT", -1);
                    Object parcelable = bundle.getParcelable("KEY_PREV_CONTINUITY_DEVICE_STATE");
                    if (parcelable instanceof Bundle) {
                        SessionUtils.parseState((Bundle) parcelable);
                    }
                    Object parcelable2 = bundle.getParcelable("KEY_CUR_CONTINUITY_DEVICE_STATE");
                    ConnectivityState parseState2 = parcelable2 instanceof Bundle ? SessionUtils.parseState((Bundle) parcelable2) : null;
                    bundle.getByteArray("KEY_APP_DATA");
                    bundle.getByteArray("KEY_SESSION_KEY");
                    bundle.getByte("KEY_FRAME_VERSION", (byte) 0).getClass();
                    bundle.getInt("KEY_OOBE_SETUP_STATE", 1301);
                    arrayList.add(new CacheKey(string2, i, parseState2));
                }
            }
            emptyList = arrayList;
        }
        if (emptyList.isEmpty()) {
            Logger2.logInfo("ContinuityHelper", "There is no nearByMyDevices");
            return;
        }
        Logger2.logInfo("ContinuityHelper", "nearByMyDevices.size() = " + emptyList.size());
        Iterator it2 = emptyList.iterator();
        while (it2.hasNext()) {
            CacheKey cacheKey = (CacheKey) it2.next();
            StringBuilder b2 = new StringBuilder("thisDeviceId : ").append(string).append(" | device : ");
            // computeKey gives the id that is logged, compared with this device's id and sent as
            // DEVICE_ID in the request.
            String deviceId = cacheKey.computeKey();
            ConnectivityState connectivityState = cacheKey.state;
            int deviceType = cacheKey.type;
            b2.append(deviceId);
            b2.append(" | deviceType : ");
            b2.append(deviceType);
            Logger2.logInfo("ContinuityHelper", b2.toString());
            Logger2.logInfo("ContinuityHelper", "message = " + message);
            StringBuilder sb = new StringBuilder();
            sb.append("getBtState : ");
            // With no current state, the log shows 600 and 700 in place of the Bluetooth and Wi-Fi
            // states.
            sb.append(connectivityState != null ? connectivityState.btState : 600);
            sb.append(" | getWifiState : ");
            sb.append(connectivityState != null ? connectivityState.wifiState : 700);
            Logger2.logInfo("ContinuityHelper", sb.toString());
            // Only send to other phones or tablets, never to this device
            if ((string == null || !string.equals(cacheKey.computeKey())) && (deviceType == 1 || deviceType == 2)) {
                Logger2.logInfo("ContinuityHelper", "sendBroadcastIntent");
                Uri contentUri = ProviderCaller.clientUri;
                int version = HexConstants.NONE;
                // The payload is a JSON object with fixed TYPE, APP_ID, PACKAGE and ACTION fields,
                // plus the message under EXTRA when it is non-null, encoded as UTF-8 bytes.
                JSONObject jsonObject = new JSONObject();
                byte[] bytes;
                try {
                    jsonObject.put("TYPE", 2);
                    jsonObject.put("APP_ID", 30);
                    jsonObject.put("PACKAGE", "com.samsung.android.app.reminder");
                    jsonObject.put("ACTION", "com.samsung.android.app.reminder.action.continuity.SEND_UUID");
                    if (message != null) {
                        jsonObject.put("EXTRA", message);
                    }
                    bytes = jsonObject.toString().getBytes(StandardCharsets.UTF_8);
                } catch (JSONException e) {
                    ContinuityLog.logMessage("ContinuityCommonId", "createStartIntentRequest", e.getMessage());
                    bytes = null;
                }
                // A JSON failure skips only this device; the loop goes on with the next one.
                if (bytes == null) {
                    ContinuityLog.logMessage("ContinuityInstantMessageInterface", "sendCommonIdMessage", "null message");
                    continue;
                }
                int version2 = HexConstants.NONE;
                // The request bundle pairs the target DEVICE_ID with the payload bytes for
                // METHOD_SEND_COMMON_ID_MESSAGE.
                Bundle bundle2 = new Bundle();
                bundle2.putString("DEVICE_ID", cacheKey.computeKey());
                bundle2.putByteArray("MESSAGE", bytes);
                Bundle callProvider3 = ProviderCaller.callProvider(context, "METHOD_SEND_COMMON_ID_MESSAGE", bundle2);
                if (callProvider3 != null) {
                    callProvider3.getInt("RESULT", 1);
                }
            }
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // The lock is held across both the write to DEFAULT and notifyChanged, so other holders of
        // the same lock cannot run between them.
        InvitationListCallback callback = (InvitationListCallback) this.delegate;
        callback.lock.lock();
        try {
            callback.state = connection.ConnectionState.DEFAULT;
            InvitationListCallback.notifyChanged(callback);
        } finally {
            callback.lock.unlock();
        }
    }

    @Override
    public void onStateChanged(connection.ConnectionState state) {
        // Same locked write-then-notify sequence as onRestoreState, storing the given state
        // instead of DEFAULT.
        InvitationListCallback callback = (InvitationListCallback) this.delegate;
        callback.lock.lock();
        try {
            callback.state = state;
            InvitationListCallback.notifyChanged(callback);
        } finally {
            callback.lock.unlock();
        }
    }

    @Override
    public void onSelectionChanged(int position) {
        InvitationListCallback callback = (InvitationListCallback) this.delegate;
        Lock lock = callback.lock;
        lock.lock();
        try {
            // Calls alternate through pending. Starting from false, position 3 calls
            // onItemChanged(3) and sets pending to true; the next call, say position 5, clears it
            // and runs handleResult with 5.
            if (callback.pending) {
                callback.pending = false;
                InvitationListCallback.handleResult(callback, position);
            } else {
                callback.pending = true;
                callback.listener.onItemChanged(position);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * since is a timestamp in milliseconds. The message goes out no earlier than 5 seconds after it.
     */
    public void sendContinuityMessage(Context context, String message, long since) {
        // A null context only logs an error.
        if (context != null) {
            // Both the app preference settings_continuity (default true) and the system-level
            // check must pass; otherwise it logs that the service is not available.
            if (context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE).getBoolean("settings_continuity", true) && ContinuityUtils.isContinuitySettingEnabled(context)) {
                // Delay sending until at least 5 seconds have passed since the given time
                long currentTimeMillis = 5000 - (System.currentTimeMillis() - since);
                DebugLog.logWithTime("sendBroadcast - ", currentTimeMillis, "ContinuityHelper");
                // Example: a since of 2000 ms ago gives 3000, so the send is posted 3000 ms later.
                // A since of 7000 ms ago gives -2000, so it sends now on the calling thread. A
                // since in the future gives a delay above 5000.
                if (currentTimeMillis > 0) {
                    new Handler(Looper.getMainLooper()).postDelayed(new SendMessageTask(this, context, message), currentTimeMillis);
                } else {
                    sendMessageToNearbyDevices(context, message);
                }
                // Cleared on both send paths once the send has run or been scheduled, so
                // ContinuityReceiver has no UuidListener to notify until delegate is set again.
                this.delegate = null;
                return;
            }
            Logger2.logError("ContinuityHelper", " continuity service is not available");
            return;
        }
        Logger2.logError("ContinuityHelper",
                new StringBuilder("instantMessageHelper is null / ").append(context == null).toString());
    }
}
