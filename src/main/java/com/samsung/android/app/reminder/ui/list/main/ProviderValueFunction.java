/*
 * Function that reads the current value of a MutableLiveData and casts it to TitleParams. It
 * returns null while no value has been set.
 */
package com.samsung.android.app.reminder.ui.list.main;

import java.util.function.Function;

public final class ProviderValueFunction implements Function<Object, Object> {
    @Override
    public Object apply(Object obj) {
        return (TitleParams) ((androidx.lifecycle.MutableLiveData) obj).getValue();
    }
}
