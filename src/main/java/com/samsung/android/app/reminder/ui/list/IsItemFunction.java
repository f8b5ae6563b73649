/*
 * Maps any object to a Boolean telling whether it is a TrashItem; null maps to false.
 */
package com.samsung.android.app.reminder.ui.list;

import app.reminder.attachment.TrashItem;

import java.util.function.Function;

public final class IsItemFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return obj instanceof TrashItem;
    }
}
