package com.google.android.appfunctions.internal;

public final class DependenciesCompanion {
    // Creates the shared instance on first use, locking only while it is still missing.
    public final Dependencies getInstance() {
        // Reads the volatile field once without locking, so later calls skip the monitor once an
        // instance exists.
        Dependencies instance = Dependencies.instance;
        if (instance == null) {
            synchronized (this) {
                // Reads again under the lock, since another thread may have created the instance
                // between the first check and acquiring the monitor.
                Dependencies d = Dependencies.instance;
                instance = d;
                if (d == null) {
                    Dependencies instance2 = new Dependencies();
                    // The field is volatile, so other threads see a fully constructed instance
                    // once this write is visible.
                    Dependencies.instance = instance2;
                    instance = instance2;
                }
            }
        }
        return instance;
    }
}
