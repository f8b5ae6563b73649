/*
 * Holds one DataRestorer in a final field set at construction.
 */
package com.samsung.android.app.reminder.data.migration.restore;

public final class RestoreTaskHolder {
    public final DataRestorer restorer;

    public RestoreTaskHolder(DataRestorer fileUtils2) {
        this.restorer = fileUtils2;
    }
}
