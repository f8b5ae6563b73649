/*
 * Client-side binder proxy for the ISAService interface token. Each call packs its arguments into
 * a request parcel and sends it over remote with a fixed transaction code. It then rethrows any
 * exception raised by the service and unpacks the reply. Both parcels are recycled in finally,
 * even when the call throws.
 */
package ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.cloudsync.SACallbackStub;

public final class SaServiceProxy implements SaServiceInterface {

    /**
     * Must be set before any call; every method transacts through it.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final String requestString(String str, SACallbackStub SACallbackStub) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            // The service reads arguments in this order: a fixed client id, an empty string, str,
            // then the callback binder.
            parcel.writeInterfaceToken("com.msc.sa.aidl.ISAService");
            parcel.writeString("YOUR_CLIENT_ID");
            parcel.writeString("");
            parcel.writeString(str);
            parcel.writeStrongInterface(SACallbackStub);
            remote.transact(1, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readString();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    public final boolean sendBundle(Bundle bundle, String str) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.msc.sa.aidl.ISAService");
            parcel.writeInt(10);
            parcel.writeString(str);
            // 1 flags that a bundle follows.
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
            remote.transact(3, parcel, parcel2, 0);
            parcel2.readException();
            // The reply int is read as a boolean, where nonzero is true.
            return parcel2.readInt() != 0;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    public final boolean isEnabled(String str) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.msc.sa.aidl.ISAService");
            parcel.writeString(str);
            remote.transact(2, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readInt() != 0;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }
}
