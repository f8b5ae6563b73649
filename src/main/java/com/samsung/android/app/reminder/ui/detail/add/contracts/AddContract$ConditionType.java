package com.samsung.android.app.reminder.ui.detail.add.contracts;

public enum AddContract$ConditionType {
    NO_ALERT,
    TIME,
    DATES,
    PLACE,
    OCCASION
}
