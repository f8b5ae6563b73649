/*
 * Reads the add_dialog_type int from a Bundle and returns it boxed as an Integer; an absent key
 * gives 0.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.os.Bundle;

import java.util.function.Function;

public final class DialogTypeFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        Bundle bundle = (Bundle) obj;
        return Integer.valueOf(bundle.getInt("add_dialog_type"));
    }
}
