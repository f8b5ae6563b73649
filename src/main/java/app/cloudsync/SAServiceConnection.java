/*
 * Links SamsungAccountHelper to the account service once the bind completes, and clears that link
 * when it drops. On connect it wraps the binder, creates a new SACallbackStub and registers it to
 * get a callback id. It then either sends the queued requests or, when the account manager holds
 * no account of the sign-in type, fails every waiting callback. On disconnect it clears the
 * helper's service, callback and connection fields.
 */
package app.cloudsync;

import ipc.SaServiceInterface;
import ipc.SaServiceProxy;
import ipc.SaServiceStub;

import app.alarm.AccountUtils;
import app.log2.AppLogger;

import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Iterator;
import java.util.List;

public final class SAServiceConnection implements ServiceConnection {
    public final SamsungAccountHelper helper;

    public SAServiceConnection(SamsungAccountHelper helper) {
        this.helper = helper;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder service) {
        SaServiceInterface saServiceProxy;
        List list = this.helper.callbacks;
        Context context = this.helper.context;
        SamsungAccountHelper samsungAccountHelper = this.helper;
        int i = SaServiceStub.DEFAULT_FLAGS;
        // A null binder leaves saService null. The method then returns below without failing or
        // clearing the waiting callbacks.
        if (service == null) {
            saServiceProxy = null;
        } else {
            IInterface queryLocalInterface = service.queryLocalInterface("com.msc.sa.aidl.ISAService");
            // An in-process service yields its own interface object; a remote one is wrapped in a
            // proxy that sends calls through the binder.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof SaServiceInterface)) {
                SaServiceProxy saServiceProxy2 = new SaServiceProxy();
                saServiceProxy2.remote = service;
                saServiceProxy = saServiceProxy2;
            } else {
                saServiceProxy = (SaServiceInterface) queryLocalInterface;
            }
        }
        samsungAccountHelper.saService = saServiceProxy;
        SamsungAccountHelper samsungAccountHelper2 = this.helper;
        // Each connection replaces any earlier callback stub with a new one.
        samsungAccountHelper2.saCallback = new SACallbackStub(samsungAccountHelper2);
        if (this.helper.saService == null) {
            return;
        }
        String packageName = context.getPackageName();
        try {
            AppLogger.Logger2.logInfo("SamsungAccountHelper", "onServiceConnected");
            // registering the callback is tried at most twice
            for (int i2 = 0; i2 < 2; i2++) {
                this.helper.callbackId = ((SaServiceProxy) this.helper.saService).requestString(packageName, this.helper.saCallback);
                if (this.helper.callbackId != null) {
                    break;
                }
            }
            // With at least one account of this type the queued requests are sent, and each
            // carries the callback id obtained above.
            if (AccountManager.get(context).getAccountsByType("com.osp.app.signin").length > 0) {
                this.helper.processQueue();
                return;
            }
            // With no signed-in account, the cached token and account info are reset. Each waiting
            // callback is then told of failure with null values, and the list is emptied.
            AppLogger.Logger2.logInfo("SamsungAccountHelper", "SA not logged in");
            SamsungAccountHelper.accessToken = null;
            AccountUtils.initAccountInfo(context);
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((SignInCallback) it.next()).onResult(false, null, null, null);
            }
            list.clear();
        } catch (RemoteException unused) {
            AppLogger.Logger2.logInfo("SamsungAccountHelper", "SA RemoteException");
            SamsungAccountHelper.accessToken = null;
            AccountUtils.initAccountInfo(context);
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                ((SignInCallback) it2.next()).onResult(false, null, null, null);
            }
            list.clear();
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        AppLogger.Logger2.logInfo("SamsungAccountHelper", "onServiceDisconnected");
        // The stored callbackId is passed to the proxy's isEnabled call. A RemoteException there
        // is only logged, and teardown goes on.
        if (this.helper.saService != null) {
            try {
                ((SaServiceProxy) this.helper.saService).isEnabled(this.helper.callbackId);
            } catch (RemoteException unused) {
                AppLogger.Logger2.logInfo("SamsungAccountHelper", "Fail mISaService.unregisterCallback!!");
            }
        }
        this.helper.saService = null;
        this.helper.saCallback = null;
        // Only a connection still held is unbound: unbinding calls back here on some hosts.
        if (this.helper.connection == this) {
            this.helper.context.unbindService(this);
        }
        // connection is cleared in every case, so the next requestAccessToken binds again.
        this.helper.connection = null;
    }
}
