/*
 * Client-side binder proxy: requestBundle writes an interface token, a caller package string and
 * the CloudRequest, sends transaction 1 through binder, then reads an optional Bundle and optional
 * updated request state back into the same request object. binder must be assigned before the
 * call.
 */
package app.remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RpcBinderProxy implements RpcInterface {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Bundle requestBundle(CloudRequest cloudRequest) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.scloud.rpc.ISamsungCloudRPC");
            data.writeString("com.samsung.android.app.reminder");
            data.writeInt(1);
            cloudRequest.writeToParcel(data, 0);
            binder.transact(1, data, reply, 0);
            reply.readException();
            Bundle bundle = null;
            // In the reply, a nonzero int comes before each object that is present, first the
            // Bundle and then the request.
            if (reply.readInt() != 0) {
                bundle = Bundle.CREATOR.createFromParcel(reply);
            }
            if (reply.readInt() != 0) {
                cloudRequest.readFromParcel(reply);
            }
            return bundle;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
