/*
 * Abstract bound service that exposes a Messenger backed by SamsungCloudUIConnectionHandler.
 * Subclasses implement the abstract hooks, and the handler passes this service to each command
 * executor it runs.
 */
package com.samsung.android.sdk.scloud.uiconnection;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import com.samsung.android.sdk.scloud.uiconnection.protocol.ControlData;
import com.samsung.android.sdk.scloud.uiconnection.util.LOG;

public abstract class SamsungCloudUIConnectionService extends Service {
    private static final String TAG = "SamsungCloudUIConnectionService";
    private Messenger messenger = null;

    public abstract ControlData getControlData();
    public abstract void onUpdated(ControlData controlData);
    public abstract void onStarted();
    public abstract void onCanceled();
    public abstract void onFinished();

    @Override
    public final IBinder onBind(Intent intent) {
        LOG.d(TAG, "Service bind");
        return messenger.getBinder();
    }

    @Override
    public final void onCreate() {
        LOG.d(TAG, "onCreate");
        super.onCreate();
        // The Messenger is created here, so onBind depends on onCreate having run first, which the
        // Android service lifecycle ensures; if it had not, getBinder would be called on null.
        messenger = new Messenger(new SamsungCloudUIConnectionHandler(this));
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LOG.d(TAG, "Service unbind");
        return super.onUnbind(intent);
    }
}
