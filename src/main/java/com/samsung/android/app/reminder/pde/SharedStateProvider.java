/*
 * Hands out the PdeDataInitializer held in that class's static instance field. On the first
 * request it creates one whose initRunning flag is a new AtomicBoolean, which starts false.
 */
package com.samsung.android.app.reminder.pde;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SharedStateProvider {

    public final PdeDataInitializer getInstance() {
        // Lazily creates the shared instance with double-checked locking.
        PdeDataInitializer _instance = PdeDataInitializer.instance;
        if (null == _instance) {
            // The lock is this provider object, so only callers going through the same provider
            // are kept from creating two instances.
            synchronized (this) {
                _instance = PdeDataInitializer.instance;
                if (null == _instance) {
                    _instance = new PdeDataInitializer();
                    _instance.initRunning = new AtomicBoolean();
                    PdeDataInitializer.instance = _instance;
                }
            }
        }
        return _instance;
    }
}
