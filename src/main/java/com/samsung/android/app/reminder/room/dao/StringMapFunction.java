package com.samsung.android.app.reminder.room.dao;

import ui.ContentsTextCallback;

import functions.ConnectionFunction;

import java.util.function.Function;

/**
 * kind 0 casts the delegate to ReminderTextMatcher, and any other value casts it to
 * ContentsTextCallback. The delegate's type must match kind, or apply throws ClassCastException.
 */
public final class StringMapFunction implements Function
{
    public final int kind;
    public final ConnectionFunction delegate;

    public StringMapFunction(ConnectionFunction connectionFunction, int i) {
        kind = i;
        delegate = connectionFunction;
    }

    public Object apply(Object obj) {
        int k = kind;
        ConnectionFunction dlg = delegate;

        switch (k) {
            case 0:
                return (String)((ReminderTextMatcher)dlg).invoke(obj);
            default:
                Object arg = obj;
                return (String)((ContentsTextCallback)dlg).invoke(arg);
        }
    }
}
