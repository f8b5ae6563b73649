package com.samsung.android.app.reminder.data.migration.restore;

/**
 * Holds the restorer for later use.
 */
public final class RestoreTaskHolder {
    public final FileUtils2 restorer;

    public RestoreTaskHolder(FileUtils2 fileUtils2) {
        this.restorer = fileUtils2;
    }
}
