/*
 * Stateless Supplier whose get delegates every call to AlarmTimeUtils.getNullRRule and returns its
 * result.
 */
package com.samsung.android.app.reminder.model.type;

import java.util.function.Supplier;

public final class AlarmTimeSupplier implements Supplier {
    public AlarmTimeSupplier() {
    }

    @Override
    public final Object get() {
        return AlarmTimeUtils.getNullRRule();
    }
}
