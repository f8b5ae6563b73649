/*
 * Function whose mode is fixed at construction. Mode 0 takes a Context and returns
 * LocationMapFragment.getMinMapHeight for it. Any other mode turns a ReminderEntityResult into a
 * ReminderSuggestedInOutResult that holds the converted place, an in-or-out code and the matched
 * start and end indices.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.content.Context;

import com.samsung.android.libcalendar.libautocomplete.data.ProfilePlace;
import com.samsung.android.libcalendar.libautocomplete.data.ReminderSuggestedInOutResult;
import com.samsung.android.sdk.scs.ai.text.reminder.ReminderEntity;
import com.samsung.android.sdk.scs.ai.text.reminder.ReminderEntity.State;

import app.reminder.extract.ReminderEntityResult;

import java.util.function.Function;

public final class ReminderSuggestionMapper implements Function {
    public final int mode;

    public ReminderSuggestionMapper(int mode) {
        this.mode = mode;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return LocationMapFragment.getMinMapHeight((Context) obj);
            default:
                ReminderEntityResult it = (ReminderEntityResult) obj;
                ReminderEntity.Place place = it.place;
                // GET_IN.equals(state) is called on the constant, so a null state throws nothing
                // and yields 2. The place is converted by ProfilePlace.fromEntityPlace, and
                // startIndex and endIndex are copied as they are.
                ReminderEntity.State state = it.state;
                // GET_IN maps to 1, any other state to 2
                return new ReminderSuggestedInOutResult(ProfilePlace.fromEntityPlace(place), ReminderEntity.State.GET_IN.equals(state) ? 1 : 2, it.startIndex, it.endIndex);
        }
    }
}
