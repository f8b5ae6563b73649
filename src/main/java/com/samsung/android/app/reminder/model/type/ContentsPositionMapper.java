package com.samsung.android.app.reminder.model.type;

import functions.ConnectionFunction;

/**
 * Predicate-style function that tests a Contents against the captured id.
 */
public final class ContentsPositionMapper implements ConnectionFunction {
    public final int contentsId;

    public ContentsPositionMapper(int contentsId) {
        this.contentsId = contentsId;
    }

    @Override
    public final Object invoke(Object contents) {
        return Contents.Companion.matchesId(this.contentsId, (Contents) contents);
    }
}
