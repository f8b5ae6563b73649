package com.samsung.android.sdk.smp;

import androidx.glance.appwidget.action.j_2;

public class SmpException$DBException extends Exception {
    public SmpException$DBException() {
        // Every construction is logged, so creating the exception has a logging side effect even
        // if it is never thrown.
        j_2.h("D", "DBException");
    }

    public SmpException$DBException(String message) {
        super(message);
        j_2.h("D", "DBException. " + message);
    }
}
