package com.samsung.android.app.reminder.room.dao;

import functions.ConnectionFunction;

/**
 * Wraps the string in single quotes, e.g. abc becomes 'abc'. Embedded quotes are not escaped.
 */
public final class QuoteStringFunction implements ConnectionFunction
{
    public Object invoke(Object obj) {
        String value = (String)obj;
        return androidx.appcompat.util.c_2.b("'", value, "'");
    }
}
