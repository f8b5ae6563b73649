/*
 * Supplies the empty-list text for the quick-add recycler view, read from the resources of the
 * delegate's activity.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.app.Activity;

import com.samsung.android.app.reminder.R;

import java.util.function.Supplier;

public final class StringSupplier implements Supplier<String> {

    public final QuickAddButtonDelegate delegate;

    public StringSupplier(QuickAddButtonDelegate quickAddButtonDelegate) {
        this.delegate = quickAddButtonDelegate;
    }


    @Override // java.util.function.Supplier
    public final String get() {
        Activity activity = this.delegate.activity;
        // The string is fetched from the activity on each get call rather than cached.
        String string = activity.getString(R.string.QA_recyclerview_empty_text);

        return string;
    }
}
