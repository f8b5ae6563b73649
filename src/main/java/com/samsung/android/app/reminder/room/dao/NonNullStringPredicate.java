package com.samsung.android.app.reminder.room.dao;

import functions.ConnectionFunction;

import java.util.Objects;

/**
 * Yields true for any non-null string, false for null.
 */
public final class NonNullStringPredicate implements ConnectionFunction
{
    public Object invoke(Object obj) {
        String value = (String)obj;
        return Objects.nonNull(value);
    }
}
