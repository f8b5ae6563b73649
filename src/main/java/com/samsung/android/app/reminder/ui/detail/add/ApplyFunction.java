/*
 * One Function class whose behaviour is chosen by type. Type 0 returns the focused view of a
 * FragmentActivity, and any other value returns the name of an Enum constant.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import androidx.fragment.app.FragmentActivity;


import java.util.function.Function;

public final class ApplyFunction implements Function {
    public final int type;

    public ApplyFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        switch (type) {
            case 0:
                return ((FragmentActivity) obj).getCurrentFocus();
            default:
                return ((Enum) obj).name();
        }
    }
}
