/*
 * Returns one fixed string resource loaded from the Context passed to invoke.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.functions.Function1;
public final class SearchTitleFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Uri uri = SearchListFragment.modelsUri;
        return context.getString(2131953990);
    }
}
