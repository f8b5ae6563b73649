package com.samsung.android.app.reminder.room.dao;

import java.util.function.ToIntFunction;

public final class IntResultMapper implements ToIntFunction
{
    public final ContentsIdGetter mapper;

    public IntResultMapper(ContentsIdGetter contentsIdGetter) {
        mapper = contentsIdGetter;
    }

    /**
     * The element is cast to Contents first, and the getter's Number result is then narrowed to
     * int, so a long such as 5L becomes 5.
     */
    public int applyAsInt(Object obj) {
        return ((Number)mapper.invoke((com.samsung.android.app.reminder.model.type.Contents) obj)).intValue();
    }
}
