/*
 * RemoteCall that sends a ServiceRequest's key to the bound service over a raw Binder transaction
 * and completes the task from the Status the service reports back. The key object must be a
 * ServiceRequest, the client a BaseGmsClient whose service is an IInterface, and the second
 * argument a TaskCompletionSource.
 */
package app.list.category;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.playclient.ServiceRequest;

public final class ServiceRequestCallback implements RemoteCall<Object, Object> {
    public final Object key;

    public ServiceRequestCallback(Object obj) {
        this.key = obj;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object o1, Object o2) throws RemoteException {
        ServiceRequest request = (ServiceRequest) this.key;
        BaseGmsClient<?> client = (BaseGmsClient<?>) o1;
        TaskCompletionSource<Void> source = (TaskCompletionSource<Void>) o2;
        // The stub travels to the service as a callback binder; when it receives a Status,
        // TaskUtil either sets the task result or fails the task with an ApiException.
        IStatusCallback.Stub callback = new IStatusCallback.Stub() {
            @Override
            public void onResult(Status status) {
                TaskUtil.setResultOrApiException(status, source);
            }
        };
        IBinder service = ((IInterface) client.getService()).asBinder();
        String key = request.key;
        Parcel parcel = Parcel.obtain();
        // The parcel is written in a fixed order: interface token, then callback binder, then key
        // string. Transaction code 2 with flags 0 is a two-way call, so readException rethrows any
        // exception the service wrote into the reply.
        parcel.writeInterfaceToken(service.getInterfaceDescriptor());
        int flags = 0;
        parcel.writeStrongBinder(callback);
        parcel.writeString(key);
        Parcel reply = Parcel.obtain();
        try {
            service.transact(2, parcel, reply, flags);
            reply.readException();
        } finally {
            reply.recycle();
            parcel.recycle();
        }
    }
}
