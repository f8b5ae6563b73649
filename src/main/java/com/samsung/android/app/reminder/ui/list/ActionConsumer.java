/*
 * Adapts a Kotlin one-argument function to a java.util.function.Consumer. Each accepted object is
 * passed to the stored function, and the function's return value is dropped, so only its side
 * effects matter.
 */
package com.samsung.android.app.reminder.ui.list;

import kotlin.jvm.functions.Function1;
import java.util.function.Consumer;

public final class ActionConsumer implements Consumer {
    public final Function1 action;
    public final int kind;

    public ActionConsumer(Function1 connectionFunction, int i) {
        this.kind = i;
        this.action = connectionFunction;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.action.invoke(obj);
                break;
            default:
                this.action.invoke(obj);
                break;
        }
    }
}
