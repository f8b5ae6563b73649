/*
 * Adapts a Kotlin Function1 to java.util.function.Function and casts its result according to kind.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import kotlin.jvm.functions.Function1;
import java.util.function.Function;

public final class ContentFunction implements Function {
    public final int kind;
    public final Function1 function;

    public ContentFunction(Function1 connectionFunction, int kind) {
        this.kind = kind;
        this.function = connectionFunction;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 valueFunction = this.function;
        // Kind 0 expects a Boolean result; any other kind expects a String, and a result of the
        // wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return (Boolean) valueFunction.invoke(obj);
            default:
                return (String) valueFunction.invoke(obj);
        }
    }
}
