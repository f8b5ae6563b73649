package com.samsung.android.app.reminder.data.migration.restore;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
/**
 * Forwards each progress value to the restorer; the argument must be an Integer.
 */
public final class RestoreProgressListener implements Function1 {
    public final FileUtils2 $restorer;

    public RestoreProgressListener(FileUtils2 fileUtils2) {
        this.$restorer = fileUtils2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int intValue = (Integer) obj;
        this.$restorer.updateProgress(intValue);
        return Unit.INSTANCE;
    }
}
