package com.samsung.android.app.reminder.model.type;

import kotlin.jvm.functions.Function1;
/**
 * Predicate-style function that tests a Contents against the captured id.
 */
public final class ContentsPositionMapper implements Function1 {
    public final int contentsId;

    public ContentsPositionMapper(int contentsId) {
        this.contentsId = contentsId;
    }

    @Override
    public final Object invoke(Object contents) {
        return Contents.Companion.matchesId(this.contentsId, (Contents) contents);
    }
}
