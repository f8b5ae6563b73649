/*
 * Kotlin function that maps a Context to a dialog string: the favorite default body when the
 * dialog controller's presenter is a favorite, otherwise the add hint.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.Context;

import com.samsung.android.app.reminder.R;

import kotlin.jvm.functions.Function1;
public final class StringResolver implements Function1 {
    public final AddFragment fragment;

    public StringResolver(AddFragment addFragment) {
        this.fragment = addFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        // The presenter is cast to AddPresenterImpl and must not be null.
        AddPresenterImpl addPresenterImpl = (AddPresenterImpl) this.fragment.getDialogController().getPresenter();
        return context.getString(addPresenterImpl.isFavorite() ? R.string.dialog_body_add_default_favorite : R.string.hint_add);
    }
}
