package app.list.category;

import android.os.Parcel;

import app.gmsapi.RemoteCallable;
import app.playclient.BaseBinderProxy;
import app.playclient.ParcelHelper;
import app.playclient.ResultCallbackBinder;
import app.playclient.ServiceClient;
import app.playclient.ServiceProxy;
import app.playclient.ServiceRequest;
import app.tasks.TaskResultSource;

/**
 * Sends the request key to the bound service over a raw binder call. The result arrives through
 * the callback binder.
 */
public final class ServiceRequestCallback implements RemoteCallable {
    public final Object key;

    public ServiceRequestCallback(Object obj) {
        this.key = obj;
    }

    @Override
    public void accept(Object o1, Object o2) {
        ServiceRequest request = (ServiceRequest) this.key;
        com.google.android.gms.common.internal.a_2 client = (ServiceClient) o1;
        TaskResultSource source = (TaskResultSource) o2;
        ResultCallbackBinder callback = new ResultCallbackBinder(source);
        BaseBinderProxy service = (ServiceProxy) client.r();
        String key = request.key;
        Parcel parcel = service.obtainData();
        int flags = ParcelHelper.flags;
        // The parcel order is the callback binder first, then the key. The receiving side reads
        // them in this order.
        parcel.writeStrongBinder(callback);
        parcel.writeString(key);
        // Transaction code 2 selects the remote operation.
        service.transact(parcel, 2);
    }
}
