package com.samsung.android.app.reminder.ui.list.search;

import android.content.Context;
import android.net.Uri;

import com.samsung.android.app.reminder.model.type.SuggestionItem;

import functions.ConnectionFunction;

/**
 * Formats the suggestion's keyword into the template string.
 */
public final class KeywordStringFunction implements ConnectionFunction {
    public final SuggestionItem suggestion;

    public KeywordStringFunction(SuggestionItem suggestionItem) {
        this.suggestion = suggestionItem;
    }

    @Override // functions.ConnectionFunction
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Uri uri = SearchListFragment.modelsUri;
        return context.getString(2131953861, this.suggestion.getKeyword());
    }
}
