package com.samsung.android.sdk.smp;

import androidx.glance.appwidget.action.j_2;

public class SmpException$IllegalStateException extends Exception {
    public SmpException$IllegalStateException(String message) {
        super(message);
        // The empty-string concat turns a null message into the text "null" in the log.
        j_2.h("D", "IllegalStateException. ".concat("" + message));
    }
}
