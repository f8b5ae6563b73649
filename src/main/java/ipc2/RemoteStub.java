package ipc2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * <b>RemoteStub</b> is an AIDL-like binder stub.
 */
public abstract class RemoteStub extends Binder implements IInterface {

    /**
     * Registers this object as the local interface for the descriptor, so a query from the same
     * process returns it directly.
     */
    public RemoteStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    /** codes above <b>LAST_CALL_TRANSACTION</b> go to the default handling, others must carry the interface token */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        boolean ok;
        // Codes above LAST_CALL_TRANSACTION are system transactions such as interface queries; the
        // framework handles them first and handleTransaction only sees them if it declines.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            ok = super.onTransact(code, data, reply, flags);
        } else {
            // Throws SecurityException when the caller's token does not match, so
            // handleTransaction never sees a mismatched call.
            data.enforceInterface(getInterfaceDescriptor());
            ok = false;
        }

        if (!ok) {
            ok = handleTransaction(code, data, reply);
        }

        return ok;
    }

    /**
     * Handles a transaction not consumed by the default handling.
     *
     * @param code  the transaction ID of the call
     * @param data  the parcel that contains the incoming transaction
     * @param reply the parcel for the reply
     * @return whether the transaction was handled
     */
    public abstract boolean handleTransaction(int code, Parcel data, Parcel reply);

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
