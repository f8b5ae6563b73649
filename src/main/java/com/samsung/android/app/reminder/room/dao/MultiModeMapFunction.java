/*
 * Maps one value through a Kotlin function, using mode to choose how the delegate is treated. Mode
 * 0 invokes it as QuotedCalendarUuid and mode 1 invokes it as a plain Function1. Any other mode
 * invokes it as LunarRepeatCalculator.
 */
package com.samsung.android.app.reminder.room.dao;

import kotlin.jvm.functions.Function1;
import app.calendar.repeat.LunarRepeatCalculator;


import java.util.function.Function;

public final class MultiModeMapFunction implements Function
{
    public final int mode;
    public final Function1 delegate;

    public MultiModeMapFunction(Function1 connectionFunction, int mode) {
        this.mode = mode;
        delegate = connectionFunction;
    }

    public Object apply(Object obj) {
        int m = mode;
        Function1 dlg = delegate;

        // The delegate must match its mode: for example, mode 0 with a delegate that is not a
        // QuotedCalendarUuid throws ClassCastException.
        switch (m) {
            case 0:
                return (String)((QuotedCalendarUuid)dlg).invoke(obj);
            case 1:
                return dlg.invoke(obj);
            default:
                return (String)((LunarRepeatCalculator)dlg).invoke(obj);
        }
    }
}
