/*
 * Kotlin predicate that keeps a SuggestionItem only when its keyword is non-empty and its update
 * timestamp is positive, returning the answer as a Boolean.
 */
package app.pref;

import com.samsung.android.app.reminder.model.type.SuggestionItem;

import java.util.Date;

import kotlin.jvm.functions.Function1;
public final class SuggestionFilter implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        SuggestionItem suggestionItem = (SuggestionItem) obj;
        boolean isValid = true;
        if (suggestionItem.getKeyword().length() <= 0) {
            isValid = false;
        } else {
            Date updateTime = suggestionItem.getUpdateTime();
            // A null update time counts as 0, so it fails the same way as a time at or before the
            // epoch.
            if ((updateTime != null ? updateTime.getTime() : 0L) <= 0) {
                isValid = false;
            }
        }
        return Boolean.valueOf(isValid);
    }
}
