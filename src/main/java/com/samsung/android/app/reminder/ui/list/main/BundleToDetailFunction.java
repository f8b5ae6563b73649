/*
 * Function that turns a Bundle into whatever AddUtils.fromBundle builds from it; any other input
 * type throws ClassCastException.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.os.Bundle;

import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;

import java.util.function.Function;

public final class BundleToDetailFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return AddUtils.fromBundle((Bundle) obj);
    }
}
