/*
 * Describes a suggested place transition as a profile place, an integer transition type and a
 * start and end index. EMPTY is a shared instance with place NONE, type 0 and both indexes -1.
 * equals and hashCode both use all four fields, so results with the same values compare equal and
 * hash alike.
 */
package com.samsung.android.libcalendar.libautocomplete.data;

import java.io.Serializable;

/**
 * Predicted IN-Out result
 */
public class ReminderSuggestedInOutResult implements Serializable {

    public static final ReminderSuggestedInOutResult EMPTY =
            new ReminderSuggestedInOutResult();

    private final int mTransitionType;

    /**
     * The indexes are package-private and not final, so code in this package can change them after
     * construction, which also changes equals and hashCode.
     */
    final ProfilePlace mPlace;
    int startIndex, endIndex;

    private ReminderSuggestedInOutResult() {
        // Setting both indexes to -1 puts them below any valid position.
        startIndex = endIndex = -1;
        mTransitionType = 0;
        mPlace = ProfilePlace.NONE;
    }
    /**
     * No argument is checked; a null place is stored and makes hashCode throw.
     */
    public ReminderSuggestedInOutResult(ProfilePlace place, int transitionType, int startIndex, int endIndex) {
        this.mPlace = place;
        this.mTransitionType = transitionType;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }


    public ProfilePlace getPlace() {
        return mPlace;
    }
    public int getType() {
        return mTransitionType;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj == null || getClass() != obj.getClass()) return false;
        ReminderSuggestedInOutResult other = (ReminderSuggestedInOutResult) obj;

        if (this.mTransitionType != other.mTransitionType) return false;
        if (this.startIndex != other.startIndex) return false;
        if (this.endIndex != other.endIndex) return false;
        if (this.mPlace != other.mPlace) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with factor 31, e.g. place hash h, type 1, indexes 0 and 4 gives
        // ((h*31+1)*31+0)*31+4.
        int result = mPlace.hashCode();
        result = result * 31 + mTransitionType;
        result = result * 31 + startIndex;
        result = result * 31 + endIndex;
        return result;
    }
}
