package com.samsung.android.app.reminder.data.sync.graph.api;

import com.samsung.android.app.reminder.data.sync.graph.TaskFolder;

import functions.ConnectionFunction;

/**
 * Returns the unsupported-folder check as a boxed Boolean; input must be a TaskFolder.
 */
public final class TaskFolderFunction
        implements ConnectionFunction {
    @Override
    public final Object invoke(Object taskFolder) {
        return GraphApiWithVolley.isUnsupportedFolder((TaskFolder) taskFolder);
    }
}
