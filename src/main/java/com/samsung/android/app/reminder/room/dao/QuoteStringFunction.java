/*
 * Wraps a string in single quotes, so abc becomes 'abc' and a null argument gives 'null'.
 */
package com.samsung.android.app.reminder.room.dao;

import kotlin.jvm.functions.Function1;

public final class QuoteStringFunction implements Function1
{
    public Object invoke(Object obj) {
        String value = (String)obj;
        return "'" + value + "'";
    }
}
