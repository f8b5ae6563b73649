package com.samsung.android.app.reminder.room.dao;

import functions.ConnectionFunction;

import java.util.Objects;

/**
 * Yields true for any non-null Long.
 */
public final class NonNullLongPredicate implements ConnectionFunction
{
    public Object invoke(Object obj) {
        Long value = (Long)obj;
        return Objects.nonNull(value);
    }
}
