/*
 * Defines a Binder callback with no payload on success and a long code plus message on failure. A
 * process that wants the outcome subclasses Stub. Stub's onTransact verifies the interface token
 * and calls onSuccess or onFailure. A process that reports the outcome gets its handle from
 * asInterface, which returns either the local Stub or a Proxy that marshals each call into a
 * Parcel and sends it with a blocking transact. The codes 1 and 2 and the order of the failure
 * arguments must stay the same on both sides. A static default implementation, set at most once,
 * handles calls the remote binder reports as unhandled.
 */
package com.samsung.android.sdk.mobileservice.social.activity;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IActivityResultCallback extends IInterface {
    void onSuccess() throws RemoteException;

    void onFailure(long errorCode, String errorString) throws RemoteException;

    /**
     * Receiving side. The constructor registers this object under DESCRIPTOR, so that asInterface
     * in the same process returns it directly without marshalling.
     */
    public static abstract class Stub extends Binder implements IActivityResultCallback {
        private static final String DESCRIPTOR = "com.samsung.android.sdk.mobileservice.social.activity.IActivityResultCallback";
        /**
         * Proxy.onSuccess sends this constant, while Proxy.onFailure sends the literal 2. The
         * literal must stay equal to TRANSACTION_onFailure.
         */
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onFailure = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null. It returns the binder's own implementation when it is local and
         * of this type, and otherwise wraps the binder in a new Proxy.
         */
        public static IActivityResultCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface localInterface = obj.queryLocalInterface("com.samsung.android.sdk.mobileservice.social.activity.IActivityResultCallback");
            return (localInterface != null && localInterface instanceof IActivityResultCallback) ? (IActivityResultCallback) localInterface : new com.samsung.android.sdk.mobileservice.social.activity.IActivityResultCallback.Stub.Proxy(obj);
        }

        public static IActivityResultCallback getDefaultImpl() {
            return com.samsung.android.sdk.mobileservice.social.activity.IActivityResultCallback.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Stores impl only if no default is set yet and impl is non-null, returning true. A second
         * call, or a null argument, returns false and keeps the existing default.
         */
        public static boolean setDefaultImpl(IActivityResultCallback impl) {
            if (com.samsung.android.sdk.mobileservice.social.activity.IActivityResultCallback.Stub.Proxy.sDefaultImpl == null && impl != null) {
                com.samsung.android.sdk.mobileservice.social.activity.IActivityResultCallback.Stub.Proxy.sDefaultImpl = impl;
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
         * Each known code checks the token with enforceInterface (SecurityException on a
         * mismatch), calls the callback, and writes an empty exception header that the caller's
         * readException consumes. Any other code goes to Binder.onTransact.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSuccess:
                    // onSuccess carries no arguments, so only the token is checked before the
                    // callback runs.
                    data.enforceInterface("com.samsung.android.sdk.mobileservice.social.activity.IActivityResultCallback");
                    this.onSuccess();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFailure:
                    data.enforceInterface("com.samsung.android.sdk.mobileservice.social.activity.IActivityResultCallback");
                    // Left-to-right evaluation reads the long before the string, the same order
                    // Proxy.onFailure writes them.
                    this.onFailure(data.readLong(), data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sending-side wrapper for a callback in another process. Each call obtains two Parcels,
         * writes the token, makes a blocking transact with flags 0, and recycles both Parcels in
         * finally.
         */
        public static class Proxy implements IActivityResultCallback {
            private IBinder mRemote;
            /**
             * Shared by every Proxy of this interface. It is set only through Stub.setDefaultImpl.
             */
            public static IActivityResultCallback sDefaultImpl;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.samsung.android.sdk.mobileservice.social.activity.IActivityResultCallback";
            }

            @Override
            public void onSuccess() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.mobileservice.social.activity.IActivityResultCallback");
                    // A false result from transact means the remote side did not handle the code.
                    // Only then, and only if a default exists, onSuccess runs on the default in
                    // this process. Otherwise readException rethrows any exception the remote side
                    // reported.
                    if (!this.mRemote.transact(TRANSACTION_onSuccess, data, reply, 0) && com.samsung.android.sdk.mobileservice.social.activity.IActivityResultCallback.Stub.getDefaultImpl() != null) {
                        com.samsung.android.sdk.mobileservice.social.activity.IActivityResultCallback.Stub.getDefaultImpl().onSuccess();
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
                    data.writeInterfaceToken("com.samsung.android.sdk.mobileservice.social.activity.IActivityResultCallback");
                    // The code is written before the message, matching the read order in
                    // onTransact.
                    data.writeLong(errorCode);
                    data.writeString(errorString);
                    // Same unhandled-code fallback as onSuccess, with code 2 standing for
                    // TRANSACTION_onFailure.
                    if (!this.mRemote.transact(2, data, reply, 0) && com.samsung.android.sdk.mobileservice.social.activity.IActivityResultCallback.Stub.getDefaultImpl() != null) {
                        com.samsung.android.sdk.mobileservice.social.activity.IActivityResultCallback.Stub.getDefaultImpl().onFailure(errorCode, errorString);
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
     * Implementation that ignores both callbacks and whose asBinder returns null. It can be given
     * to setDefaultImpl.
     */
    class Default implements IActivityResultCallback {
        public Default() {
        }

        @Override
        public void onSuccess() throws RemoteException {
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
