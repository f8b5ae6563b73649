/*
 * Holds one payload for two interfaces. As a list callback the payload is a Runnable, run after
 * the granted count is logged. As a fault-barrier supplier it is a Map passed to ResponsiveJob.b.
 * The payload type must match the interface the caller uses.
 */
package com.samsung.android.app.reminder.base.utils;

import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.framework.core.api.ResponsiveJob;

import java.util.ArrayList;
import java.util.Map;

import app.log2.AppLogger;
import app.permission.ReminderListCallback;

public final class SecurityGrantHandler implements ReminderListCallback, FaultBarrier.ThrowableSupplier {
    public final Object payload;

    public SecurityGrantHandler(Object obj) {
        this.payload = obj;
    }

    @Override
    public void onResult(ArrayList arrayList) {
        Runnable runnable = (Runnable) this.payload;
        // Only the size of the granted list is logged, not the permission names.
        AppLogger.info("InformationSecurity", "granted " + arrayList.size());
        runnable.run();
    }

    @Override
    public Object get() {
        return ResponsiveJob.b((Map) this.payload);
    }
}
