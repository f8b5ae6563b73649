/*
 * Lists profile places and maps a reminder entity's place onto the same-named constant.
 */
package com.samsung.android.libcalendar.libautocomplete.data;

import com.samsung.android.sdk.scs.ai.text.reminder.ReminderEntity;

public enum ProfilePlace {
    NONE, HOME, WORK, SCHOOL, CAR;
    /**
     * Only HOME, WORK, SCHOOL and CAR map, so NONE is never returned; any other place throws
     * IllegalArgumentException, and a null place throws NullPointerException at the switch.
     */
    static public ProfilePlace fromEntityPlace(ReminderEntity.Place place) {
        switch(place) {
            case HOME:
                return HOME;
            case WORK:
                return WORK;
            case SCHOOL:
                return SCHOOL;
            case CAR:
                return CAR;
        }
        throw new IllegalArgumentException("Invalid place: " + place);
    }
}
