/*
 * Pairs a binder and descriptor into a RemoteProxy that is also a BundleFactory.
 */
package ipc2;

import android.os.IBinder;

public final class CallbackProxy extends RemoteProxy implements BundleFactory {

    public CallbackProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
