/*
 * Consumer that forwards each accepted value to a wrapped one-argument function.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import com.samsung.android.app.reminder.room.dao.SpaceCategoryQueryOrOccasionSave;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;
public final class ResultConsumer2 implements Consumer {

    public final int mode;
    public final Function1 target;

    public ResultConsumer2(Function1 obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int mode = this.mode;
        Function1 obj2 = this.target;
        // Mode 0 calls the function through Function1. Any other mode casts it to
        // SpaceCategoryQueryOrOccasionSave first, so for those modes the target must be of that
        // type.
        switch (mode) {
            case 0:
                obj2.invoke(obj);
                break;
            default:
                ((SpaceCategoryQueryOrOccasionSave) obj2).invoke(obj);
                break;
        }
    }
}
