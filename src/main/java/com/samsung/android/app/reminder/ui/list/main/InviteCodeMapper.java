package com.samsung.android.app.reminder.ui.list.main;

import android.content.Intent;

import java.util.function.Function;

/**
 * Reads the group id that the category screen returns after an invitation was accepted there
 * (extra "groupId", the key the group screens use). Null when the result carries none.
 */
public final class InviteCodeMapper implements Function<Intent, String> {
    @Override
    public String apply(Intent intent) {
        return intent.getStringExtra("groupId");
    }
}
