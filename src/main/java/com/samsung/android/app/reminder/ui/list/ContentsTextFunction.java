package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Contents;

import java.util.function.Function;

/**
 * Maps a Contents to its text.
 */
public final class ContentsTextFunction implements Function {
    public ContentsTextFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((Contents) obj).getText();
    }
}
