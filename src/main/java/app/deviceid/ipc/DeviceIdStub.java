/*
 * Abstract binder base for the service side of the device id interface.
 */
package app.deviceid.ipc;

import android.os.Binder;

public abstract class DeviceIdStub extends Binder implements DeviceIdService {
    public static final int DEFAULT_VALUE = 0;
}
