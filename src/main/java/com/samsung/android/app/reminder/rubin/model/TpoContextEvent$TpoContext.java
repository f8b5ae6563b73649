/*
 * Defines the time, place and occasion contexts as enum values, each tagged with a Category and a
 * finer Subcategory that its constructor fixes. fromString parses a constant name, and
 * fromPlaceCategory converts a PlaceCategory; both fall back to UNKNOWN when no match is found.
 * getPlaceInformationCategory gives HOME, WORK and CAR an integer code, and
 * getPlacePatternCategory gives HOME and WORK a string label.
 */
package com.samsung.android.app.reminder.rubin.model;

public enum TpoContextEvent$TpoContext {
    UNKNOWN(Category.UNKNOWN, Subcategory.UNKNOWN),
    BEFORE_BEDTIME(Category.TIME, Subcategory.SLEEP_TIME),
    BEFORE_WAKEUP_TIME(Category.TIME, Subcategory.SLEEP_TIME),
    BEFORE_COMMUTING_TO_WORK_TIME(Category.TIME, Subcategory.COMMUTING_TIME),
    BEFORE_COMMUTING_TO_HOME_TIME(Category.TIME, Subcategory.COMMUTING_TIME),

    /**
     * Place contexts are all in Category.PLACE, but only HOME, WORK and CAR get a nonzero code
     * from getPlaceInformationCategory, so NEAR_HOME and NEAR_WORK get 0.
     */
    HOME(Category.PLACE, Subcategory.CURRENT_PLACE),
    WORK(Category.PLACE, Subcategory.CURRENT_PLACE),
    CAR(Category.PLACE, Subcategory.CURRENT_PLACE),
    USER_DEFINED_PLACE(Category.PLACE, Subcategory.CURRENT_PLACE),
    FREQUENTLY_VISITED_PLACE(Category.PLACE, Subcategory.CURRENT_PLACE),
    NEAR_HOME(Category.PLACE, Subcategory.CURRENT_PLACE),
    NEAR_WORK(Category.PLACE, Subcategory.CURRENT_PLACE),
    OUT_AND_ABOUT(Category.PLACE, Subcategory.CURRENT_PLACE),
    UNKNOWN_PLACE(Category.PLACE, Subcategory.CURRENT_PLACE),
    DAILY_LIVING_AREA(Category.PLACE, Subcategory.DAILY_LIVING),
    UNUSUAL_AREA(Category.PLACE, Subcategory.DAILY_LIVING),
    HOME_COUNTRY(Category.PLACE, Subcategory.COUNTRY_INFO),
    FOREIGN_COUNTRY(Category.PLACE, Subcategory.COUNTRY_INFO),

    BEFORE_DRIVING(Category.OCCASION, Subcategory.DRIVING),
    DRIVING(Category.OCCASION, Subcategory.DRIVING),
    FINISH_DRIVING(Category.OCCASION, Subcategory.DRIVING),
    COMMUTING_TO_WORK(Category.OCCASION, Subcategory.COMMUTING),
    COMMUTING_TO_HOME(Category.OCCASION, Subcategory.COMMUTING),
    FINISH_COMMUTING(Category.OCCASION, Subcategory.COMMUTING),
    CANCELLED_COMMUTING(Category.OCCASION, Subcategory.COMMUTING),
    WAKEUP(Category.OCCASION, Subcategory.WAKEUP),
    ON_TRIP(Category.OCCASION, Subcategory.TRIP),
    NOT_ON_TRIP(Category.OCCASION, Subcategory.TRIP);

    private final Category mCategory;
    private final Subcategory mSubcategory;

    TpoContextEvent$TpoContext(Category category, Subcategory subcategory) {
        mCategory = category;
        mSubcategory = subcategory;
    }

    public Category getCategory() {
        return mCategory;
    }

    public Subcategory getSubcategory() {
        return mSubcategory;
    }

    /**
     * valueOf needs the exact, case-sensitive constant name, so "home" yields UNKNOWN. A null name
     * makes valueOf throw NullPointerException, which is also caught and gives UNKNOWN.
     */
    public static TpoContextEvent$TpoContext fromString(String name) {
        try {
            return TpoContextEvent$TpoContext.valueOf(name);
        } catch (IllegalArgumentException | NullPointerException exception) {
            return UNKNOWN;
        }
    }

    /**
     * A null placeCategory throws NullPointerException, because the switch is on an enum.
     * PlaceCategory.UNKNOWN falls to default and gives UNKNOWN, whose category is
     * Category.UNKNOWN, not UNKNOWN_PLACE.
     */
    public static TpoContextEvent$TpoContext fromPlaceCategory(PlaceCategory placeCategory) {
        switch (placeCategory) {
            case HOME:
                return HOME;
            case WORK:
                return WORK;
            case CAR:
                return CAR;
            case OTHER:
                return USER_DEFINED_PLACE;
            case FREQUENTLY_VISITED:
                return FREQUENTLY_VISITED_PLACE;
            case OUT_AND_ABOUT:
                return OUT_AND_ABOUT;
            default:
                return UNKNOWN;
        }
    }

    public int getPlaceInformationCategory() {
        if (this == HOME) {
            return 1;
        } else if (this == WORK) {
            return 2;
        } else if (this == CAR) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * CAR has the code 3 above but gets null here, so callers must check for null on every value
     * except HOME and WORK.
     */
    public String getPlacePatternCategory() {
        if (this == HOME) {
            return "HOME";
        } else if (this == WORK) {
            return "WORK";
        } else {
            return null;
        }
    }

    public enum Category {
        UNKNOWN,
        TIME,
        PLACE,
        OCCASION
    }

    public enum Subcategory {
        UNKNOWN,
        SLEEP_TIME,
        COMMUTING_TIME,
        CURRENT_PLACE,
        DAILY_LIVING,
        COUNTRY_INFO,
        DRIVING,
        COMMUTING,
        WAKEUP,
        TRIP
    }
}
