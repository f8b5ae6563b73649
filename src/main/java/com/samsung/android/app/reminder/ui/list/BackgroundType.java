/*
 * Row background styles, each pairing a drawable resource with whether a divider is drawn;
 * getRounded picks one from a row's position in its group.
 */
package com.samsung.android.app.reminder.ui.list;

public enum BackgroundType {
    UPPER(2131231717, true),
    MID(2131231715, true),
    LOWER(2131231714, false),
    INDIVIDUAL(2131231713, false),
    MOVING(2131231716, false);

    public final int resId;
    public final boolean showDivider;

    private BackgroundType(int resId, boolean showDivider) {
        this.resId = resId;
        this.showDivider = showDivider;
    }

    public static BackgroundType getIndividualRounded() {
        return INDIVIDUAL;
    }

    /**
     * First and last gives INDIVIDUAL, first only UPPER, last only LOWER, neither MID; MOVING is
     * never returned here.
     */
    public static BackgroundType getRounded(boolean isFirst, boolean isLast) {
        BackgroundType backgroundType = isFirst && isLast ? INDIVIDUAL : (isFirst ? UPPER : (isLast ? LOWER : MID));
        return backgroundType;
    }
}
