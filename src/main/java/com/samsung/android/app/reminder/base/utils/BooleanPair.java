/*
 * Immutable holder of two boolean values, both set once by the constructor.
 */
package com.samsung.android.app.reminder.base.utils;

public final class BooleanPair {
    public final boolean first;
    public final boolean second;

    public BooleanPair(boolean z10, boolean z11) {
        this.first = z10;
        this.second = z11;
    }
}
