package app.connection;

import common.ConnectionTrackerUtils;
import common.ServiceConnectionProxy;

import app.holder2.ContextHolderManager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Process-wide tracker for service bindings. Each connection is stored as both key and value, so
 * unbind can find the connection that was bound.
 */
public final class ConnectionTracker {
    public static volatile ConnectionTracker instance;
    public static final Object LOCK = new Object();
    public final ConcurrentHashMap bindings = new ConcurrentHashMap();

    /**
     * Double-checked lazy creation. The volatile field lets other threads see the finished
     * instance without taking the lock again.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker instance = ConnectionTracker.instance;
        ConnectionTrackerUtils.checkNotNull(instance);
        return instance;
    }

    /**
     * Binds the given Intent to a ServiceConnection.
     *
     * @param context           the Context to use for binding.
     * @param logAction         text included in the duplicate binding warning.
     * @param intent            the Intent to bind to.
     * @param serviceConnection the ServiceConnection to use.
     * @param connectionFlags   flags used for connecting.
     * @param executor          the Executor for the connection callbacks, or null.
     * @return {@code true} if the service was bound.
     */
    public boolean bind(Context context, String logAction, Intent intent,
                             ServiceConnection serviceConnection, int connectionFlags, Executor executor) {
        // Binding is refused when the target package is marked stopped. A package that is not
        // found falls through to bindService.
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            String packageName = componentName.getPackageName();
            boolean gmsPackage = "com.google.android.gms".equals(packageName);
            try {
                // 0x200000 is ApplicationInfo.FLAG_STOPPED
                if ((ContextHolderManager.obtain(context).holder.getPackageManager().getApplicationInfo(packageName, 0).flags & 0x200000) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        // Proxy connections are bound directly and never recorded in bindings, so unbind also
        // passes them straight to unbindService.
        if (serviceConnection instanceof ServiceConnectionProxy) {
            if (executor != null) {
                return context.bindService(intent, connectionFlags, executor, serviceConnection);
            }
            return context.bindService(intent, serviceConnection, connectionFlags);
        }
        ConcurrentHashMap concurrentMap = bindings;
        ServiceConnection previousServiceConnection = (ServiceConnection) concurrentMap.putIfAbsent(serviceConnection, serviceConnection);
        if (previousServiceConnection != null && serviceConnection != previousServiceConnection) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, logAction, intent.getAction()));
        }
        boolean registered;
        try {
            if (executor != null) {
                registered = context.bindService(intent, connectionFlags, executor, serviceConnection);
            } else {
                registered = context.bindService(intent, serviceConnection, connectionFlags);
            }
        } catch (Throwable e) {
            // The two-argument remove drops the entry only while it still maps to this connection.
            // The error is then rethrown.
            concurrentMap.remove(serviceConnection, serviceConnection);
            throw e;
        }
        if (!registered) {
            // A false result also rolls the entry back, so bindings keeps no connection whose bind
            // failed.
            concurrentMap.remove(serviceConnection, serviceConnection);
            return false;
        }
        return registered;
    }

    /**
     * Unbinds the given ServiceConnection from the Context and drops it from the tracked bindings.
     * Errors raised while unbinding are ignored.
     *
     * @param context           The context to unbind from.
     * @param serviceConnection The previously bound ServiceConnection to unbind.
     */
    public void unbind(Context context, ServiceConnection serviceConnection) {
        // A tracked connection is unbound using the stored value. It is removed in finally, so the
        // entry goes even when unbindService throws.
        if (!(serviceConnection instanceof ServiceConnectionProxy)) {
            ConcurrentHashMap concurrentMap = this.bindings;
            if (concurrentMap.containsKey(serviceConnection)) {
                try {
                    try {
                        context.unbindService((ServiceConnection) concurrentMap.get(serviceConnection));
                        return;
                    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException runtimeException) {
                        return;
                    }
                } finally {
                    concurrentMap.remove(serviceConnection);
                }
            }
        }
        // Untracked and proxy connections reach here. Unbind errors are swallowed.
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException runtimeException) {
        }
    }
}
