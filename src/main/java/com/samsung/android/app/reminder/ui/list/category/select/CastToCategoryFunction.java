package com.samsung.android.app.reminder.ui.list.category.select;

import app.group.GroupInfo;

import functions.ConnectionFunction;

/**
 * Casts the input to GroupInfo; any other type throws ClassCastException.
 */
public final class CastToCategoryFunction implements ConnectionFunction {
    @Override
    public final Object invoke(Object obj) {
        return (GroupInfo) obj;
    }
}
