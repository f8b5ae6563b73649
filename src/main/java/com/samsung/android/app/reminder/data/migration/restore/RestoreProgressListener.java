package com.samsung.android.app.reminder.data.migration.restore;

import kotlin.Unit;

import function.ConnectionFunction;

/**
 * Forwards each progress value to the restorer; the argument must be an Integer.
 */
public final class RestoreProgressListener implements ConnectionFunction {
    public final FileUtils2 $restorer;

    public RestoreProgressListener(FileUtils2 fileUtils2) {
        this.$restorer = fileUtils2;
    }

    @Override // function.ConnectionFunction
    public final Object invoke(Object obj) {
        int intValue = (Integer) obj;
        this.$restorer.updateProgress(intValue);
        return Unit.INSTANCE;
    }
}
