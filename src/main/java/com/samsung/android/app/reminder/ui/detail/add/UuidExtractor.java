/*
 * Function that reads the uuid string extra from an Intent, giving null when the intent has none.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.Intent;

import java.util.function.Function;

public final class UuidExtractor implements Function {
    @Override
    public Object apply(Object item) {
        Intent intent = (Intent) item;
        return intent.getStringExtra("uuid");
    }
}
