/*
 * Joins two strings with one space between them, so "x" and "y" give "x y".
 */
package com.samsung.android.app.reminder.room.dao;

import kotlin.jvm.functions.Function2;
/**
 * Both arguments must be Strings, or the casts throw ClassCastException.
 */
public final class SearchUuidPairFunction implements Function2
{
    public Object invoke(Object obj, Object date) {
        String value = (String)obj;
        String suffix = (String)date;
        return value + " " + suffix;
    }
}
