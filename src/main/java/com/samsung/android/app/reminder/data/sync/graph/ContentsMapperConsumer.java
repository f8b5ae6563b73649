/*
 * Adapts GraphMapper.addChecklistContents to a Consumer over Contents items, so each item seen by
 * forEach or a stream is handled with the same flag and the same list.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import com.samsung.android.app.reminder.model.type.Contents;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ContentsMapperConsumer
        implements Consumer {
    public final boolean flag;
    /**
     * The constructor stores this list by reference, so the caller sees whatever
     * addChecklistContents puts into it across every accept call.
     */
    public final ArrayList collected;

    public ContentsMapperConsumer(ArrayList contents, boolean flag) {
        this.flag = flag;
        this.collected = contents;
    }

    @Override
    public final void accept(Object item) {
        ArrayList list = this.collected;

        Contents contents = (Contents) item;
        GraphMapper.addChecklistContents(flag, list, contents);
    }
}
