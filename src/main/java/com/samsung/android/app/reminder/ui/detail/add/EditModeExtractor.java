/*
 * Function that reads the isEditMode boolean extra from an Intent, yielding false when the extra
 * is absent.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.Intent;

import java.util.function.Function;

public final class EditModeExtractor implements Function {
    @Override
    public Object apply(Object item) {
        Intent intent = (Intent) item;
        return intent.getBooleanExtra("isEditMode", false);
    }
}
