/*
 * Wraps a HashSet of in-suggestion entries that Gson writes under the key usedSuggestionSet;
 * entries with the same id count once.
 */
package com.samsung.android.libcalendar.libautocomplete.insuggestion;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.Set;

@Keep
public class UsedSuggestionSet {
    @Expose
    @SerializedName("usedSuggestionSet")
    private final Set<InSuggestionInfo> mUsedSuggestionSet = new HashSet<>();

    /**
     * Returns the live set, so changes a caller makes to it alter this object.
     */
    public Set<InSuggestionInfo> getUsedSuggestionSet() {
        return this.mUsedSuggestionSet;
    }

    /**
     * Refills the existing final set instead of replacing it; passing this object's own set clears
     * it before the copy and leaves it empty, and null throws from addAll.
     */
    public void setUsedSuggestionSet(Set<InSuggestionInfo> mUsedSuggestionSet) {
        this.mUsedSuggestionSet.clear();
        this.mUsedSuggestionSet.addAll(mUsedSuggestionSet);
    }
}
