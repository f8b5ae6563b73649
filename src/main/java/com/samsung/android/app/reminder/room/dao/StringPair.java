/*
 * Mutable holder for two strings; both stay null until they are assigned.
 */
package com.samsung.android.app.reminder.room.dao;

public final class StringPair
{
    public String first;
    public String second;
}
