package com.samsung.android.app.reminder.ui.detail.add.contracts;

/**
 * Contract of the add/edit reminder screen.
 */
public final class AddContract {

    private AddContract() {
    }

    /**
     * Which alert condition the reminder being edited has.
     */
    public enum ConditionType {
        NO_ALERT,
        TIME,
        DATES,
        PLACE,
        OCCASION
    }
}
