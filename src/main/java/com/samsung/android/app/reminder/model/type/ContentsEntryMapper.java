package com.samsung.android.app.reminder.model.type;

import kotlin.jvm.functions.Function1;
/**
 * Predicate-style function that tests a Contents against the captured type.
 */
public final class ContentsEntryMapper implements Function1 {
    public final int contentsType;

    public ContentsEntryMapper(int contentsType) {
        this.contentsType = contentsType;
    }

    @Override
    public final Object invoke(Object obj) {
        return Contents.Companion.matchesContentsType(this.contentsType, (Contents) obj);
    }
}
