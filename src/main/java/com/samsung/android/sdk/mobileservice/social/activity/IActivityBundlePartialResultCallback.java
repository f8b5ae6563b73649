/*
 * Defines a Binder callback through which one process reports an outcome to another as partial
 * Bundle results, a final Bundle result, or a failure carrying a long code and a message. The
 * receiving side subclasses Stub, whose onTransact unpacks each incoming Parcel and calls the
 * matching method. The sending side passes the IBinder it was handed to asInterface and gets
 * either the local object or a Proxy that packs the arguments into a Parcel and calls transact.
 * The transaction codes and the argument order that Proxy writes must match what onTransact reads.
 * If they don't, calls reach the wrong method or read the wrong data. A process-wide default
 * implementation, set at most once, receives calls that the remote binder reports as unhandled.
 */
package com.samsung.android.sdk.mobileservice.social.activity;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IActivityBundlePartialResultCallback extends IInterface {

    void onFailure(long errorCode, String errorString) throws RemoteException;

    void onPartialResult(Bundle result) throws RemoteException;

    void onSuccess(Bundle result) throws RemoteException;

    /**
     * Receiving side. Extend this and implement the three callbacks. The constructor registers
     * this object under DESCRIPTOR, so asInterface in the same process hands back the object
     * itself instead of a marshalling Proxy.
     */
    public static abstract class Stub extends Binder implements IActivityBundlePartialResultCallback {
        private static final String DESCRIPTOR = "com.samsung.android.sdk.mobileservice.social.activity.IActivityBundlePartialResultCallback";
        /**
         * These codes identify each call on the wire. Proxy passes the same numbers as literals
         * (1, 2, 3), so changing one here means changing the matching transact call too.
         */
        static final int TRANSACTION_onFailure = 3;
        static final int TRANSACTION_onPartialResult = 2;
        static final int TRANSACTION_onSuccess = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder lives in this process and implements this
         * interface, it returns that local object. Otherwise it wraps the binder in a new Proxy,
         * so every call goes through a Parcel.
         */
        public static IActivityBundlePartialResultCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface localInterface = obj.queryLocalInterface(DESCRIPTOR);
            return (localInterface != null && localInterface instanceof IActivityBundlePartialResultCallback) ? (IActivityBundlePartialResultCallback) localInterface : new com.samsung.android.sdk.mobileservice.social.activity.IActivityBundlePartialResultCallback.Stub.Proxy(obj);
        }

        public static IActivityBundlePartialResultCallback getDefaultImpl() {
            return com.samsung.android.sdk.mobileservice.social.activity.IActivityBundlePartialResultCallback.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null implementation is stored. A null argument, or any call after a
         * default exists, returns false and leaves the stored value unchanged.
         */
        public static boolean setDefaultImpl(IActivityBundlePartialResultCallback impl) {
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
         * For each known code: checks the interface token that Proxy wrote first (enforceInterface
         * throws SecurityException on a mismatch), reads the arguments in write order, calls the
         * method, then writes an empty exception header so the caller's readException returns
         * normally. Unknown codes fall through to Binder's own handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Bundle result;
            switch (code) {
                // The platform's descriptor query. Answering with DESCRIPTOR tells a client which
                // interface this binder speaks.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int marks presence: 0 means the sender passed null, and any other
                    // value means a Bundle follows.
                    result = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.onSuccess(result);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onPartialResult:
                    data.enforceInterface(DESCRIPTOR);
                    result = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.onPartialResult(result);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFailure:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the long is read before the
                    // string, matching the write order in Proxy.onFailure.
                    this.onFailure(data.readLong(), data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sending-side wrapper around a remote binder. Each call obtains two Parcels, writes the
         * token and the arguments, and makes a blocking transact (flags 0, not one-way). It
         * recycles both Parcels in finally, even when an exception escapes.
         */
        public static class Proxy implements IActivityBundlePartialResultCallback {
            private IBinder mRemote;
            /**
             * Static, so it is shared by every Proxy of this interface. It is assigned only
             * through Stub.setDefaultImpl.
             */
            public static IActivityBundlePartialResultCallback sDefaultImpl;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.samsung.android.sdk.mobileservice.social.activity.IActivityBundlePartialResultCallback";
            }

            @Override
            public void onSuccess(Bundle result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.mobileservice.social.activity.IActivityBundlePartialResultCallback");
                    // Writes 1 followed by the Bundle, or only 0 for null; this is the marker
                    // onTransact reads back.
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // transact returns false when the remote side did not handle the code. Only in
                    // that case, and only if a default is set, the call is forwarded to the
                    // default in this process. Otherwise readException rethrows any exception the
                    // remote side recorded in the reply.
                    if (!this.mRemote.transact(1, data, reply, 0) && com.samsung.android.sdk.mobileservice.social.activity.IActivityBundlePartialResultCallback.Stub.getDefaultImpl() != null) {
                        com.samsung.android.sdk.mobileservice.social.activity.IActivityBundlePartialResultCallback.Stub.getDefaultImpl().onSuccess(result);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onPartialResult(Bundle result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.mobileservice.social.activity.IActivityBundlePartialResultCallback");
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Same fallback rule as onSuccess, with code 2 matching
                    // TRANSACTION_onPartialResult.
                    if (!this.mRemote.transact(2, data, reply, 0) && com.samsung.android.sdk.mobileservice.social.activity.IActivityBundlePartialResultCallback.Stub.getDefaultImpl() != null) {
                        com.samsung.android.sdk.mobileservice.social.activity.IActivityBundlePartialResultCallback.Stub.getDefaultImpl().onPartialResult(result);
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
                    data.writeInterfaceToken("com.samsung.android.sdk.mobileservice.social.activity.IActivityBundlePartialResultCallback");
                    data.writeLong(errorCode);
                    data.writeString(errorString);
                    // Code 3 must match TRANSACTION_onFailure. The long is written before the
                    // string because onTransact reads them in that order.
                    if (!this.mRemote.transact(3, data, reply, 0) && com.samsung.android.sdk.mobileservice.social.activity.IActivityBundlePartialResultCallback.Stub.getDefaultImpl() != null) {
                        com.samsung.android.sdk.mobileservice.social.activity.IActivityBundlePartialResultCallback.Stub.getDefaultImpl().onFailure(errorCode, errorString);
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
     * Implementation that ignores every callback and whose asBinder returns null. Its methods do
     * nothing, so it fits as an object to pass to setDefaultImpl.
     */
    class Default implements IActivityBundlePartialResultCallback {
        public Default() {
        }

        @Override
        public void onSuccess(Bundle result) throws RemoteException {
        }

        @Override
        public void onPartialResult(Bundle result) throws RemoteException {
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
