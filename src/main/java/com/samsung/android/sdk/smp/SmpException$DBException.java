/*
 * Checked exception for database failures that logs a warning as soon as it is built, appending
 * the message when one is given.
 */
package com.samsung.android.sdk.smp;

import com.samsung.android.sdk.smp.common.util.SmpLog;

public class SmpException$DBException extends Exception {
    public SmpException$DBException() {
        SmpLog.warn("D", "DBException");
    }

    public SmpException$DBException(String message) {
        super(message);
        SmpLog.warn("D", "DBException. " + message);
    }
}
