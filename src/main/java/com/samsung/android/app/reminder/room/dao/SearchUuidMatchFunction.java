/*
 * Joins two strings with one space between them, so "a" and "b" give "a b".
 */
package com.samsung.android.app.reminder.room.dao;

import kotlin.jvm.functions.Function2;
/**
 * Both arguments must be Strings, or the casts throw ClassCastException.
 */
public final class SearchUuidMatchFunction implements Function2
{
    public Object invoke(Object obj, Object date) {
        String value = (String)obj;
        String suffix = (String)date;
        return value + " " + suffix;
    }
}
