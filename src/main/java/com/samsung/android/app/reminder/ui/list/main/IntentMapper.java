package com.samsung.android.app.reminder.ui.list.main;

import android.content.Intent;
import android.os.Bundle;

import java.util.function.Function;

/**
 * Reads the detail intent back from the split-detail state bundle (the one AddDelegate.saveState
 * fills and MainListActivity saves under "com.samsung.android.app.reminder.action.SwitchSplitDetail").
 * Null when no intent was saved.
 */
public final class IntentMapper implements Function {
    /** Key of the saved detail intent inside the split-detail state bundle. */
    public static final String KEY_INTENT = "intent";

    @Override
    public final Object apply(Object obj) {
        return ((Bundle) obj).getParcelable(KEY_INTENT, Intent.class);
    }
}
