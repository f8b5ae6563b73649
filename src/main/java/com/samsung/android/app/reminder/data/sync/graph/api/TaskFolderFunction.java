/*
 * Exposes GraphApiWithVolley.isUnsupportedFolder as a Kotlin Function1 over TaskFolder and returns
 * its boxed result; other inputs throw ClassCastException.
 */
package com.samsung.android.app.reminder.data.sync.graph.api;

import com.samsung.android.app.reminder.data.sync.graph.TaskFolder;

import kotlin.jvm.functions.Function1;
public final class TaskFolderFunction
        implements Function1 {
    @Override
    public final Object invoke(Object taskFolder) {
        return GraphApiWithVolley.isUnsupportedFolder((TaskFolder) taskFolder);
    }
}
