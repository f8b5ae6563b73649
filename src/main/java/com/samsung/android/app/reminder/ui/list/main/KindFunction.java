/*
 * Function chosen by kind. Kind 0 reads a presenter's title field, and any other kind unwraps a
 * Supplier by calling get().
 */
package com.samsung.android.app.reminder.ui.list.main;

import java.util.function.Function;
import java.util.function.Supplier;

public final class KindFunction implements Function<Object, Object> {
    public final int kind;

    public KindFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object object) {
        switch (kind) {
            case 0:
                return ((MainListPresenter) object).title;
            default:
                // An argument that is not a Supplier throws ClassCastException here.
                return ((Supplier) object).get();
        }
    }
}
