/*
 * Client-side binder proxy: sendRequest writes the interface token, a non-null marker and the
 * Message into a Parcel, runs transaction 1 on the remote binder and waits for it, rethrows any
 * exception the remote side reported, and returns the int from the reply.
 */
package contextengine2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

public final class ContextEngineProxy implements ContextEngine {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public final int sendRequest(Message message, Bundle bundle) throws RemoteException {
        int readInt;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.ce.sdk.IContextEngineRequest");
            data.writeInt(1);
            message.writeToParcel(data, 0);
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            readInt = reply.readInt();
            // A non-zero flag means the reply carries a bundle, which is read into the caller's
            // bundle; on zero, the bundle is left untouched.
            if (reply.readInt() != 0) {
                bundle.readFromParcel(reply);
            }
            return readInt;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
