/*
 * Kotlin callback that copies the depth-animation running flag into both the activity field and
 * its presenter, returning Unit.
 */
package com.samsung.android.app.reminder.ui.list.main;

public final class ShowBooleanSettingFunction implements kotlin.jvm.functions.Function1 {
    public final MainListActivity activity;

    public ShowBooleanSettingFunction(MainListActivity mainListActivity) {
        this.activity = mainListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        int i = MainListActivity.DEFAULT_VALUE;
        MainListActivity mainListActivity = this.activity;
        // booleanValue unboxes the value, so a null Boolean throws NullPointerException before the
        // presenter is told.
        mainListActivity.splitDepthAnimRunning = bool.booleanValue();
        mainListActivity.presenter.setDepthAnimating(bool);
        return kotlin.Unit.INSTANCE;
    }
}
