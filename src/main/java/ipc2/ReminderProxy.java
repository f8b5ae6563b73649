/*
 * Pairs a binder and descriptor into a RemoteProxy that is also a PopOverConfigListener.
 */
package ipc2;

import android.os.IBinder;

public final class ReminderProxy extends RemoteProxy implements PopOverConfigListener {

    public ReminderProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
