/*
 * A raw Function that casts its argument to DataApiV3Contract.SyncTrigger and returns that
 * object's name() string.
 */
package com.samsung.scsp.framework.storage.data;

import com.samsung.scsp.framework.storage.data.api.costant.DataApiV3Contract;

import java.util.function.Function;

public final class SyncTriggerNameFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        // Any other argument type raises ClassCastException, and a null argument fails with
        // NullPointerException on the name() call.
        return ((DataApiV3Contract.SyncTrigger) obj).name();
    }
}
