/*
 * Carries the result of a trash-bin request across a Binder boundary as one of two callbacks: a
 * list of Bundles on success, or a numeric code with a message on failure. A caller holding an
 * IBinder wraps it with Stub.asInterface, which returns the local object for an in-process binder
 * and a Proxy otherwise. The Proxy writes the arguments into a Parcel after the interface token
 * and sends them under a transaction code. The receiving Stub.onTransact checks the token, reads
 * the arguments in the same order and calls the concrete callback. A process-wide default
 * implementation, settable once, gets calls the remote side reports as unhandled.
 */
package com.samsung.android.sdk.mobileservice.social.share;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ITrashBinResultCallback extends IInterface {

    void onFailure(long resultCode, String s) throws RemoteException;

    void onSuccess(List<Bundle> responseList) throws RemoteException;

    /**
     * Implementation that does nothing: asBinder returns null and both callbacks are dropped.
     */
    public static class Default implements ITrashBinResultCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onFailure(long resultCode, String errMsg) throws RemoteException {
        }

        @Override
        public void onSuccess(List<Bundle> responseList) throws RemoteException {

        }
    }

    public static abstract class Stub extends Binder implements ITrashBinResultCallback {
        private static final String DESCRIPTOR = "com.samsung.android.sdk.mobileservice.social.share.ITrashBinResultCallback";
        /**
         * These codes must match the literals used in the Proxy transact calls and in the
         * onTransact switch; swapping them would deliver a failure to onSuccess.
         */
        static final int TRANSACTION_onFailure = 2;
        static final int TRANSACTION_onSuccess = 1;

        public Stub() {
            // Registering under the descriptor lets queryLocalInterface in asInterface hand back
            // this object directly to in-process callers, so no parceling happens.
            this.attachInterface(this, "com.samsung.android.sdk.mobileservice.social.share.ITrashBinResultCallback");
        }

        public static ITrashBinResultCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface localInterface = obj.queryLocalInterface("com.samsung.android.sdk.mobileservice.social.share.ITrashBinResultCallback");
            // Any non-null binder without a matching local interface gets a Proxy; a binder for a
            // different interface is only caught later, when enforceInterface rejects the token.
            return localInterface != null && localInterface instanceof ITrashBinResultCallback ? (ITrashBinResultCallback) localInterface : new Proxy(obj);
        }

        public static ITrashBinResultCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null implementation is stored; a later call or a null argument
         * returns false and leaves the stored default unchanged.
         */
        public static boolean setDefaultImpl(ITrashBinResultCallback imp) {
            if (Proxy.sDefaultImpl == null && imp != null) {
                Proxy.sDefaultImpl = imp;
                return true;
            } else {
                return false;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            long resultCode;
            switch (code) {
                case 1:
                    data.enforceInterface("com.samsung.android.sdk.mobileservice.social.share.ITrashBinResultCallback");
                    // Reads the list that Proxy.onSuccess wrote with writeTypedList, so both sides
                    // must stay typed Bundle lists.
                    List<Bundle> responseList = data.createTypedArrayList(Bundle.CREATOR);
                    this.onSuccess(responseList);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.samsung.android.sdk.mobileservice.social.share.ITrashBinResultCallback");
                    // The long is read before the string because Proxy.onFailure writes them in
                    // that order; changing one side alone corrupts both values.
                    resultCode = data.readLong();
                    String errMsg = data.readString();
                    this.onFailure(resultCode, errMsg);
                    reply.writeNoException();
                    return true;
                // Replies with the descriptor alone, without checking any token, so a client can
                // ask which interface this binder implements.
                case 1598968902:
                    reply.writeString("com.samsung.android.sdk.mobileservice.social.share.ITrashBinResultCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flag);
            }
        }

        public static class Proxy implements ITrashBinResultCallback {
            /**
             * A single static field behind getDefaultImpl and setDefaultImpl, shared by every
             * Proxy instance.
             */
            public static ITrashBinResultCallback sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.samsung.android.sdk.mobileservice.social.share.ITrashBinResultCallback";
            }

            public void onFailure(long resultCode, String errMsg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.mobileservice.social.share.ITrashBinResultCallback");
                    data.writeLong(resultCode);
                    data.writeString(errMsg);
                    // A false result from transact means the remote did not handle code 2; only
                    // then, and only if a default is set, is the call run locally. Otherwise
                    // readException rethrows any exception the remote recorded.
                    if (!this.mRemote.transact(2, data, reply, 0) && ITrashBinResultCallback.Stub.getDefaultImpl() != null) {
                        ITrashBinResultCallback.Stub.getDefaultImpl().onFailure(resultCode, errMsg);
                    } else {
                        reply.readException();
                    }

                } finally {
                    // Runs in finally so both Parcels go back to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onSuccess(List<Bundle> responseList) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.mobileservice.social.share.ITrashBinResultCallback");
                    data.writeTypedList(responseList);
                    // Uses the same fallback as onFailure, but under code 1 and with the original
                    // list passed to the default.
                    if (!this.mRemote.transact(1, data, reply, 0) && ITrashBinResultCallback.Stub.getDefaultImpl() != null) {
                        ITrashBinResultCallback.Stub.getDefaultImpl().onSuccess(responseList);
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
}
