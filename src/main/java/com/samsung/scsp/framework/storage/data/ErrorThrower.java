/*
 * Validation failures are reported here by appending a detail to a message buffer and passing the
 * combined text and legacy error kind to ScspExceptionCompat.handleLegacyError.
 */
package com.samsung.scsp.framework.storage.data;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.storage.compat.ScspExceptionCompat;

public abstract class ErrorThrower {
    /**
     * Appends in place, so the buffer's existing text comes first: new StringBuilder("tableName")
     * plus INVALID_VALUE.message yields "tableName" followed directly by that message.
     */
    public static void appendAndThrow(StringBuilder sb, String appendMessage, ScspExceptionCompat.LegacyError error) throws ScspException {
        sb.append(appendMessage);
        ScspExceptionCompat.handleLegacyError(sb.toString(), error);
    }
}
