/*
 * Function that reads the "spaceId" string extra from an Intent; an Intent without that extra
 * gives null.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Intent;

import java.util.function.Function;

public final class SpaceIdExtractor implements Function {
    @Override
    public final Object apply(Object obj) {
        Intent intent = (Intent) obj;
        int i = MainListActivity.DEFAULT_VALUE;
        return intent.getStringExtra("spaceId");
    }
}
