/*
 * Maps one value to a String through a Kotlin function. Kind 0 invokes the delegate as
 * ReminderTextMatcher, and every other kind invokes it as a plain Function1.
 */
package com.samsung.android.app.reminder.room.dao;

import kotlin.jvm.functions.Function1;

import java.util.function.Function;

public final class StringMapFunction implements Function
{
    public final int kind;
    public final Function1 delegate;

    public StringMapFunction(Function1 connectionFunction, int i) {
        kind = i;
        delegate = connectionFunction;
    }

    public Object apply(Object obj) {
        int k = kind;
        Function1 dlg = delegate;

        // Both branches cast the result to String, so a delegate that returns another type throws
        // ClassCastException.
        switch (k) {
            case 0:
                return (String)((ReminderTextMatcher)dlg).invoke(obj);
            default:
                Object arg = obj;
                return (String)dlg.invoke(arg);
        }
    }
}
