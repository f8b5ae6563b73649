/*
 * Formats the same resource string used by FormattedStringFunction, with the suggestion's keyword
 * as its argument, through the Context passed to invoke.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.content.Context;
import android.net.Uri;

import com.samsung.android.app.reminder.model.type.SuggestionItem;

import kotlin.jvm.functions.Function1;
public final class KeywordStringFunction implements Function1 {
    /**
     * The suggestion whose getKeyword() is read on each invoke, not at construction.
     */
    public final SuggestionItem suggestion;

    public KeywordStringFunction(SuggestionItem suggestionItem) {
        this.suggestion = suggestionItem;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Uri uri = SearchListFragment.modelsUri;
        return context.getString(2131953861, this.suggestion.getKeyword());
    }
}
