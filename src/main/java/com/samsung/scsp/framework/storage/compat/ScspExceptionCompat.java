package com.samsung.scsp.framework.storage.compat;

import android.util.Pair;

import com.samsung.scsp.error.Logger;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ScspExceptionCompat {
    @SuppressWarnings("unused")
    private static final Logger logger = Logger.get("ScspExceptionCompat");

    public interface ScspError {
        int FILE_IS_TOO_LARGE = 90700001;
        int INSUFFICIENT_SERVER_STORAGE = 90700000;
    }

    // Maps each legacy error to its default message and the SCSP error code to throw
    private static final Map<LegacyError, Pair<String, Integer>> LEGACY_SCSP_ERROR_MAP = new HashMap<LegacyError, Pair<String, Integer>>() {
        {
            add(LegacyError.BAD_JSON_FORMAT, 80000000);
            add(LegacyError.BAD_FORMAT, 80000000);
            add(LegacyError.FILE_IS_TOO_LARGE, ScspError.FILE_IS_TOO_LARGE);
            add(LegacyError.INVALID_VALUE, 80000000);
            add(LegacyError.EXCEPTION, 80000000);
            add(LegacyError.IO_EXCEPTION, 60000000);
            add(LegacyError.QUOTA_FAIL, ScspError.INSUFFICIENT_SERVER_STORAGE);
            add(LegacyError.NOT_SUPPORT_CID, 80000000);
            add(LegacyError.NOT_IMPLEMENTED, 80000000);
        }

        private void add(LegacyError key, String exceptionMessage, Integer scspErrorCode) {
            put(key, new Pair<>(exceptionMessage, scspErrorCode));
        }

        private void add(LegacyError key, Integer scspErrorCode) {
            // Uses the enum's own default message, which for several errors is empty.
            put(key, new Pair<>(key.message, scspErrorCode));
        }
    };

    /**
     * Converts a legacy error into the mapped ScspException and throws it.
     *
     * @param error see {@link LegacyError}
     * @throws ScspException that corresponds to the legacy error
     */
    public static void handleLegacyError(LegacyError error) throws ScspException {
        handleLegacyError(null, error, null);
    }

    /**
     * Refer to {@link ScspExceptionCompat#handleLegacyError(LegacyError)}<br>
     *
     * @param message You may want to override the default message.
     * @throws ScspException that corresponds to the legacy error
     */
    public static void handleLegacyError(String message, LegacyError error) throws ScspException {
        handleLegacyError(message, error, null);
    }

    /**
     * Refer to {@link ScspExceptionCompat#handleLegacyError(LegacyError)}<br>
     *
     * @param innerException Optionally an instance of {@link Throwable}
     * @throws ScspException that corresponds to the legacy error
     */
    public static void handleLegacyError(String message, LegacyError error, Throwable innerException) throws ScspException {
        // A null error finds no entry and ends in the unmapped-error exception below.
        Pair<String, Integer> errData = LEGACY_SCSP_ERROR_MAP.get(error);
        if (errData == null) {
            throw new ScspException(80000000, "no mapped ScspException found for legacy exception: " + error);
        }

        // An empty caller message falls back to the default message, which may itself be empty.
        if (StringUtil.isEmpty(message)) {
            message = errData.first;
        }

        if (innerException != null) {
            // Keeps the cause attached so the original stack trace survives the conversion.
            throw new ScspException(errData.second, message, innerException);
        } else {
            throw new ScspException(errData.second, message);
        }
    }

    /**
     * Throws an ScspException with the given error code directly, without any mapping.
     */
    public static void handleLegacyError(String message, long scspErrorCode) throws ScspException {
        // The long code is cast to int; values above Integer.MAX_VALUE wrap around rather than
        // failing.
        throw new ScspException((int) scspErrorCode, message);
    }

    /**
     * Errors of the previous implementation, each with its default message and legacy code.
     */
    public enum LegacyError {
        BAD_JSON_FORMAT("", 400019700L),
        FILE_IS_TOO_LARGE("File is too large.", 400108601L),
        EXCEPTION(" Unknown Exception.", 999000010L),
        IO_EXCEPTION("", 999000012L),
        INVALID_VALUE(" is invalid.", 999000021L),
        BAD_FORMAT("", 999000022L),
        QUOTA_FAIL("There is not enough space in your Samsung cloud storage.", 999000051L),
        NOT_SUPPORT_CID("", 999000052L),
        NOT_IMPLEMENTED("", 999999999L),
        ;
        /**
         * Default message used when the caller supplies none; some begin with a space so they can
         * follow a value name.
         */
        public final String message;
        public final long code;

        LegacyError(String message, long code) {
            this.message = message;
            this.code = code;
        }
    }
}
