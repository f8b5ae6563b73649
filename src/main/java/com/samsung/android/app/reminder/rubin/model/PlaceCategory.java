package com.samsung.android.app.reminder.rubin.model;

public enum PlaceCategory {
    UNKNOWN,
    HOME,
    WORK,
    CAR,
    OTHER,
    FREQUENTLY_VISITED,
    OUT_AND_ABOUT;

    /**
     * Maps a stored name back to a category; a null or unrecognized name yields UNKNOWN instead of
     * throwing.
     */
    public static PlaceCategory fromString(String name) {
        try {
            return PlaceCategory.valueOf(name);
        } catch (IllegalArgumentException | NullPointerException exception) {
            return UNKNOWN;
        }
    }

    /**
     * Returns the number of place categories.
     *
     * @return The number of place categories.
     */
    public static int length() {
        // Counts every constant, UNKNOWN included, so this is 7 and not the number of real places.
        return values().length;
    }
}
