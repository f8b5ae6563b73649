/*
 * Builds a string by loading one resource and passing it as the format argument of another.
 * KeywordStringFunction uses the same format resource with a keyword instead.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.functions.Function1;
public final class FormattedStringFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Uri uri = SearchListFragment.modelsUri;
        String string = context.getString(2131953862);
        return context.getString(2131953861, string);
    }
}
