/*
 * Defines a two-outcome Binder callback: a remote side reports either a success carrying an
 * optional Bundle or a failure carrying a long code and a message. Stub is the receiving end. Its
 * onTransact checks the interface token, decodes the Parcel and calls onSuccess or onFailure on
 * the subclass. Proxy is the sending end. It encodes the same arguments in the same order and
 * sends them with a blocking transact. asInterface chooses between the local Stub and a Proxy. A
 * single static default implementation, shared by all Proxies, receives calls the remote binder
 * does not handle.
 */
package com.samsung.android.sdk.mobileservice.social.activity;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IActivityBundleResultCallback extends IInterface {
    void onFailure(long errorCode, String errorString) throws RemoteException;

    void onSuccess(Bundle result) throws RemoteException;

    /**
     * Subclass this in the process that wants the result. Attaching under DESCRIPTOR lets
     * asInterface return this object directly when the caller is in the same process.
     */
    public static abstract class Stub extends Binder implements IActivityBundleResultCallback {
        private static final String DESCRIPTOR = "com.samsung.android.sdk.mobileservice.social.activity.IActivityBundleResultCallback";
        /**
         * The onFailure code here is 2, and Proxy sends the literal 2 for it. Both sides must
         * agree for onFailure to arrive as onFailure.
         */
        static final int TRANSACTION_onFailure = 2;
        static final int TRANSACTION_onSuccess = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A same-process binder that implements this interface is
         * returned as is, and anything else is wrapped in a new Proxy.
         */
        public static IActivityBundleResultCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface localInterface = obj.queryLocalInterface(DESCRIPTOR);
            return (localInterface != null && localInterface instanceof IActivityBundleResultCallback) ? (IActivityBundleResultCallback) localInterface : new com.samsung.android.sdk.mobileservice.social.activity.IActivityBundleResultCallback.Stub.Proxy(obj);
        }

        public static IActivityBundleResultCallback getDefaultImpl() {
            return com.samsung.android.sdk.mobileservice.social.activity.IActivityBundleResultCallback.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Set-once: it succeeds only when no default exists yet and impl is non-null, returning
         * true. Otherwise it returns false without replacing anything.
         */
        public static boolean setDefaultImpl(IActivityBundleResultCallback impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each recognized code verifies the token with enforceInterface (which throws
         * SecurityException on a mismatch), decodes the arguments, calls the callback, and writes
         * a no-exception header for the caller's readException. Unrecognized codes are passed to
         * Binder.onTransact.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Bundle result;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    // An int of 0 stands for a null Bundle. Any non-zero int means the Bundle's
                    // contents follow in the Parcel.
                    result = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.onSuccess(result);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFailure:
                    data.enforceInterface(DESCRIPTOR);
                    // The long is read before the string because arguments are evaluated left to
                    // right, the same order Proxy.onFailure writes them.
                    this.onFailure(data.readLong(), data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Used when the callback object lives in another process. Each method writes the interface
         * token and arguments into a fresh Parcel and sends them synchronously with flags 0. It
         * recycles both Parcels in finally whether or not the call throws.
         */
        public static class Proxy implements IActivityBundleResultCallback {
            private IBinder mRemote;
            public static IActivityBundleResultCallback sDefaultImpl;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.samsung.android.sdk.mobileservice.social.activity.IActivityBundleResultCallback";
            }

            @Override
            public void onSuccess(Bundle result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.mobileservice.social.activity.IActivityBundleResultCallback");
                    // Presence flag 1 followed by the Bundle, or 0 alone for null, matching the
                    // decoding in onTransact.
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // If transact reports the code as unhandled and a default is registered, the
                    // call goes to that default in this process. Otherwise readException rethrows
                    // whatever exception the remote side wrote.
                    if (!this.mRemote.transact(1, data, reply, 0) && com.samsung.android.sdk.mobileservice.social.activity.IActivityBundleResultCallback.Stub.getDefaultImpl() != null) {
                        com.samsung.android.sdk.mobileservice.social.activity.IActivityBundleResultCallback.Stub.getDefaultImpl().onSuccess(result);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onFailure(long errorCode, String errorString) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.mobileservice.social.activity.IActivityBundleResultCallback");
                    data.writeLong(errorCode);
                    data.writeString(errorString);
                    // Same fallback as onSuccess, with code 2 matching TRANSACTION_onFailure.
                    if (!this.mRemote.transact(2, data, reply, 0) && com.samsung.android.sdk.mobileservice.social.activity.IActivityBundleResultCallback.Stub.getDefaultImpl() != null) {
                        com.samsung.android.sdk.mobileservice.social.activity.IActivityBundleResultCallback.Stub.getDefaultImpl().onFailure(errorCode, errorString);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    /**
     * Stand-alone implementation that ignores both callbacks and returns null from asBinder. It
     * can be registered through setDefaultImpl.
     */
    class Default implements IActivityBundleResultCallback {
        public Default() {
        }

        @Override
        public void onSuccess(Bundle result) throws RemoteException {
        }

        @Override
        public void onFailure(long errorCode, String errorString) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
