/*
 * Checked exception that logs its message as a warning when built; a null message is logged as the
 * text null.
 */
package com.samsung.android.sdk.smp;

import com.samsung.android.sdk.smp.common.util.SmpLog;

public class SmpException$NullArgumentException extends Exception {
    public SmpException$NullArgumentException(String message) {
        super(message);
        SmpLog.warn("D", "NullArgumentException. ".concat("" + message));
    }
}
