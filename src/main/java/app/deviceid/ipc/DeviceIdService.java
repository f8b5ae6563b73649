package app.deviceid.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the device-id service (descriptor
 * "com.samsung.android.deviceidservice.IDeviceIdService"): transaction 1 returns the device id.
 */
public interface DeviceIdService extends IInterface {
    String getDeviceId() throws RemoteException;
}
