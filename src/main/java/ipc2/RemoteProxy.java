/*
 * Sends synchronous calls to a binder for one interface descriptor. A caller gets a parcel already
 * stamped with the interface token from newRequestParcel and writes its arguments. It then passes
 * the parcel to transactForReply or transactForVoid, which send it and rethrow any exception the
 * remote side wrote into the reply.
 */
package ipc2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * <b>RemoteProxy</b> is an AIDL-like binder proxy.
 */
public abstract class RemoteProxy implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    public final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * The request is always recycled here. The returned reply belongs to the caller, who must
     * recycle it, except when a RuntimeException escapes, in which case it is recycled before the
     * rethrow.
     */
    public final Parcel transactForReply(Parcel request, int transactionId) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make this a blocking call that waits for the remote reply.
            binder.transact(transactionId, request, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
        return reply;
    }

    /**
     * Both parcels are recycled on every path, so the caller must not touch the request after this
     * call.
     */
    public final void transactForVoid(Parcel request, int transactionId) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(transactionId, request, reply, 0);
            reply.readException();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
