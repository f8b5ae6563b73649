// Stand-in for the Samsung account app's (com.osp.app.signin) RequestService, the sign-in service that
// SamsungAccountHelper binds (action com.msc.action.samsungaccount.REQUEST_SERVICE) and talks to over the
// "com.msc.sa.aidl.ISAService" binder: 1 registers a client's "com.msc.sa.aidl.ISACallback" and returns its
// callback id, 3 asks for the signed-in account's access token (answered on the callback's transaction 1
// with access_token, user_id, login_id, cc; an expired_access_token sent along is replaced by a new one),
// 2 drops a callback. The account is the device's com.osp.app.signin account; its user id and token are
// issued here and kept for the process.
package com.msc.sa.service;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RequestService extends Service {
    /** Per account name: {user id, access token}. */
    private static final Map<String, String[]> ISSUED = new HashMap<>();
    private final Map<String, IBinder> callbacks = new HashMap<>();

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (code < 1 || code > 3) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface("com.msc.sa.aidl.ISAService");
                reply.writeNoException();
                if (code == 1) {
                    data.readString(); // client id
                    data.readString(); // client secret
                    String callbackId = data.readString() + "/" + UUID.randomUUID();
                    callbacks.put(callbackId, data.readStrongBinder());
                    reply.writeString(callbackId);
                    return true;
                }
                if (code == 2) {
                    reply.writeInt(callbacks.remove(data.readString()) != null ? 1 : 0);
                    return true;
                }
                int requestId = data.readInt();
                IBinder callback = callbacks.get(data.readString());
                Bundle request = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
                reply.writeInt(callback != null ? 1 : 0);
                if (callback != null) {
                    // answered from another thread, as a binder call from the account app is
                    new Thread(() -> answer(callback, requestId, request)).start();
                }
                return true;
            }
        };
    }

    private void answer(IBinder callback, int requestId, Bundle request) {
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.osp.app.signin");
        Bundle result = new Bundle();
        if (accounts.length > 0) {
            String[] issued;
            synchronized (ISSUED) {
                issued = ISSUED.computeIfAbsent(accounts[0].name, name -> new String[] {UUID.randomUUID().toString(), UUID.randomUUID().toString()});
                if (issued[1].equals(request.getString("expired_access_token"))) {
                    issued[1] = UUID.randomUUID().toString();
                }
            }
            result.putString("access_token", issued[1]);
            result.putString("user_id", issued[0]);
            result.putString("login_id", accounts[0].name);
            result.putString("cc", getResources().getConfiguration().getLocales().get(0).getCountry());
        } else {
            result.putString("error_message", "no Samsung account is signed in");
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.msc.sa.aidl.ISACallback");
            data.writeInt(requestId);
            data.writeInt(accounts.length > 0 ? 1 : 0);
            data.writeInt(1);
            result.writeToParcel(data, 0);
            callback.transact(1, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            // the client is gone: nothing waits for the answer
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
