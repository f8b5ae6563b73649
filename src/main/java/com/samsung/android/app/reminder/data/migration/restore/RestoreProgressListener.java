/*
 * Passes each integer progress value to the restorer's reportProgress and returns Unit.
 */
package com.samsung.android.app.reminder.data.migration.restore;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
public final class RestoreProgressListener implements Function1 {
    public final DataRestorer $restorer;

    public RestoreProgressListener(DataRestorer fileUtils2) {
        this.$restorer = fileUtils2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null or non-Integer argument fails here with an exception before the restorer is
        // called.
        int intValue = (Integer) obj;
        this.$restorer.reportProgress(intValue);
        return Unit.INSTANCE;
    }
}
