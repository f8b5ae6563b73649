/*
 * Static argument checks for data operations without an end-to-end encryption state. Each check
 * tests its arguments in a fixed order and stops at the first failure. Most failures go through
 * ErrorThrower.appendAndThrow, which prefixes the parameter name to
 * LegacyError.INVALID_VALUE.message. Range and existence failures call
 * ScspExceptionCompat.handleLegacyError with their own text. The class keeps no state, and the two
 * checks that take a response class share checkValidClass.
 */
package com.samsung.scsp.framework.storage.data;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.util.StringUtil;
import com.samsung.scsp.framework.storage.compat.ScspExceptionCompat;

import java.io.File;
import java.util.List;
import java.util.Map;

class VerifyParam {
    public VerifyParam() {}

    /**
     * Called first by checkValidParamForGetIds and checkValidParamForGetRecords, so a null class
     * is reported before any other argument is looked at.
     */
    private static void checkValidClass(Class cls) throws ScspException {
        if (cls == null)
            ErrorThrower.appendAndThrow(new StringBuilder("responseClass"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
    }

    /**
     * Same rules as VerifyE2eeParam.checkForBuilder: non-empty tableName, tableVersion of 1 or
     * more, non-empty timestampColumnName. Here each failure is reported through the legacy path.
     */
    public static void checkValidParamForBuilder(String tableName, int tableVersion, String timestampColumnName) throws ScspException {
        if (StringUtil.isEmpty(tableName))
            ErrorThrower.appendAndThrow(new StringBuilder("tableName"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
        if (tableVersion < 1)
            ErrorThrower.appendAndThrow(new StringBuilder("tableVersion"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
        if (timestampColumnName == null || timestampColumnName.isEmpty())
            ErrorThrower.appendAndThrow(new StringBuilder("timestampColumnName"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
    }

    public static void checkValidParamForDelete(Map<String, Long> map) throws ScspException {
        if (map == null || map.isEmpty())
            ErrorThrower.appendAndThrow(new StringBuilder("deleteList"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
    }

    /**
     * Each argument must be non-null and non-empty, checked in the order pathToDownload, url,
     * fileName.
     */
    public static void checkValidParamForDownloadFile(String pathToDownload, String url, String fileName) throws ScspException {
        if (pathToDownload == null || pathToDownload.isEmpty()) {
            ErrorThrower.appendAndThrow(new StringBuilder("pathToDownload"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
        }
        if (url == null || url.isEmpty()) {
            ErrorThrower.appendAndThrow(new StringBuilder("url"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
        }
        if (fileName == null || fileName.isEmpty()) {
            ErrorThrower.appendAndThrow(new StringBuilder("fileName"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
        }
    }

    public static void checkValidParamForGetIds(Class cls, long changedAfter) throws ScspException {
        checkValidClass(cls);
        // Strict comparison: 999999999999 is rejected and 1000000000000 passes.
        if (changedAfter < 1000000000000L)
            ScspExceptionCompat.handleLegacyError("changedAfter should be over 1000000000000", ScspExceptionCompat.LegacyError.INVALID_VALUE);
    }

    public static void checkValidParamForGetRecords(Class cls, List<String> recordIdList) throws ScspException {
        checkValidClass(cls);
        if (recordIdList == null || recordIdList.isEmpty()) {
            ErrorThrower.appendAndThrow(new StringBuilder("recordIdList"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
        }
        // A list of 1 to 100 ids passes. Its size-limit message differs from the one used for the
        // references list.
        if (recordIdList.size() > 100) {
            ScspExceptionCompat.handleLegacyError("recordIdList is too large. You can get records until 100.", ScspExceptionCompat.LegacyError.INVALID_VALUE);
        }
    }

    public static void checkValidParamForGetReferencesList(List<String> recordIdList) throws ScspException {
        if (recordIdList == null || recordIdList.isEmpty()) {
            ErrorThrower.appendAndThrow(new StringBuilder("recordIdList"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
        }
        // Same 100-id cap as checkValidParamForGetRecords, with the references-specific message.
        if (recordIdList.size() > 100)
            ScspExceptionCompat.handleLegacyError("getReferencesthe number of Id is over 100.", ScspExceptionCompat.LegacyError.INVALID_VALUE);
    }

    public static void checkValidParamForGetReferencesSpecific(String recordId, String blobHash, String columnName) throws ScspException {
        if (recordId == null || recordId.isEmpty()) {
            ErrorThrower.appendAndThrow(new StringBuilder("recordId"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
        }
        if (blobHash == null || blobHash.isEmpty()) {
            ErrorThrower.appendAndThrow(new StringBuilder("blobHash"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
        }
        if (columnName == null || columnName.isEmpty()) {
            ErrorThrower.appendAndThrow(new StringBuilder("columnName"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
        }
    }

    public static void checkValidParamForUpload(Items uploadItems) throws ScspException {
        // Items must be non-null, and its file must be at least 15 bytes. A missing file has
        // length 0 and so also fails.
        if (new File(uploadItems.getFilePath()).length() < 15)
            ErrorThrower.appendAndThrow(new StringBuilder("uploadItems"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
    }

    public static void checkValidParamForUploadFiles(String pathToUpload) throws ScspException {
        if (pathToUpload == null || pathToUpload.isEmpty())
            ErrorThrower.appendAndThrow(new StringBuilder("pathToUpload"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
        // A non-empty path that does not exist on disk is reported with its own message instead of
        // the INVALID_VALUE text.
        if (!new File(pathToUpload).exists())
            ScspExceptionCompat.handleLegacyError("uploadItems is not existed.", ScspExceptionCompat.LegacyError.INVALID_VALUE);
    }
}
