/*
 * Static precondition checks run before E2EE-aware data operations, each stopping at the first
 * argument that fails. Every public check except checkForBuilder first rejects a null e2eeState
 * through verifyE2eeState, then tests its own arguments in a fixed order. Failures either throw
 * ScspException with code 80000000 and a "<name> is invalid" text, or go through
 * ScspExceptionCompat.handleLegacyError or ErrorThrower with LegacyError.INVALID_VALUE. Some
 * response-class checks are delegated to Documents.verifyResponseClass. The class keeps no state.
 */
package com.samsung.scsp.framework.storage.data;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.util.StringUtil;
import com.samsung.scsp.framework.storage.compat.ScspExceptionCompat;
import com.samsung.scsp.framework.storage.data.api.costant.DataApiV3Contract;

import java.io.File;
import java.util.List;
import java.util.Map;

class VerifyE2eeParam {
    public VerifyE2eeParam() {}

    /**
     * tableVersion must be at least 1, so 0 or any negative version fails. No e2eeState is taken
     * or checked here.
     */
    public static void checkForBuilder(String tableName, int tableVersion, String timestampColumnName)
            throws ScspException {
        if (StringUtil.isEmpty(tableName))
            throw new ScspException(80000000, "tableName is invalid");
        if (tableVersion < 1)
            throw new ScspException(80000000, "tableVersion is invalid");
        if (timestampColumnName == null || timestampColumnName.isEmpty())
            throw new ScspException(80000000, "timestampColumnName is invalid");
    }
    public static void checkForUpsertDocuments(DataApiV3Contract.E2eeState e2eeState, DocumentItems uploadItems)
            throws ScspException {
        verifyE2eeState(e2eeState);
        // Files shorter than 15 bytes are rejected: 14 bytes fails and 15 passes. File.length()
        // returns 0 for a missing path, so a nonexistent file fails too, and uploadItems itself
        // must be non-null.
        if (new File(uploadItems.getFilePath()).length() < 15L)
            throw new ScspException(80000000, "uploadItems is invalid");
    }
    public static void checkForDeleteDocuments(DataApiV3Contract.E2eeState e2eeState, Map<String, Long> deleteList)
            throws ScspException {
        verifyE2eeState(e2eeState);
        // Only the map's presence and size are checked; its keys and values are not inspected.
        if (deleteList == null || deleteList.isEmpty())
            throw new ScspException(80000000, "deleteList is invalid");
    }
    /**
     * The response class is judged by Documents.verifyResponseClass before the id list, and an
     * empty or null list is reported under the name documentIdList.
     */
    public static void checkForFindEvents(DataApiV3Contract.E2eeState e2eeState, Class responseClass, List<String> list)
            throws ScspException {
        verifyE2eeState(e2eeState);
        Documents.verifyResponseClass(responseClass);
        if (list == null || list.isEmpty())
            throw new ScspException(80000000, "documentIdList is invalid");
    }
    /**
     * responseClass is only null-checked here, whereas checkForQueryDocuments hands it to
     * Documents.verifyResponseClass.
     */
    public static void checkForQueryDocumentIds(DataApiV3Contract.E2eeState e2eeState, Class responseClass)
            throws ScspException {
        verifyE2eeState(e2eeState);
        if (responseClass == null)
            throw new ScspException(80000000, "responseClass is invalid");
    }
    /**
     * Null-checks the class like the public checks, but reports through the legacy path as
     * "responseClass" plus INVALID_VALUE.message instead of throwing ScspException directly.
     */
    private static void checkValidClass(DataApiV3Contract.E2eeState e2eeState, Class cls) throws ScspException {
        verifyE2eeState(e2eeState);
        if (cls == null)
            ErrorThrower.appendAndThrow(new StringBuilder("responseClass"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
    }
    public static void checkForQueryDocuments(DataApiV3Contract.E2eeState e2eeState, Class responseClass)
            throws ScspException {
        verifyE2eeState(e2eeState);
        Documents.verifyResponseClass(responseClass);
    }
    public static void checkForQueryEventIds(DataApiV3Contract.E2eeState e2eeState, Class responseClass, long changedAfter)
            throws ScspException {
        verifyE2eeState(e2eeState);
        if (responseClass == null)
            throw new ScspException(80000000, "responseClass is invalid");
        // The comparison is strict, so 999999999999 is rejected while exactly 1000000000000
        // passes.
        if (changedAfter < 1000000000000L)
            ScspExceptionCompat.handleLegacyError("changedAfter should be over 1000000000000", ScspExceptionCompat.LegacyError.INVALID_VALUE);
    }
    public static void checkForQueryEvents(DataApiV3Contract.E2eeState e2eeState, Class responseClass, long changedAfter)
            throws ScspException {
        verifyE2eeState(e2eeState);
        Documents.verifyResponseClass(responseClass);
        // Same lower bound as checkForQueryEventIds, but the class goes through
        // Documents.verifyResponseClass before changedAfter is compared.
        if (changedAfter < 1000000000000L)
            ScspExceptionCompat.handleLegacyError("changedAfter should be over 1000000000000", ScspExceptionCompat.LegacyError.INVALID_VALUE);
    }
    public static void checkForDownloadFile(DataApiV3Contract.E2eeState e2eeState, String saveTo,
            String documentId, String blobFieldName) throws ScspException {
        verifyE2eeState(e2eeState);
        // saveTo is reported under the name pathToDownload.
        if (StringUtil.isEmpty(saveTo))
            throw new ScspException(80000000,"pathToDownload is invalid");
        if (StringUtil.isEmpty(documentId))
            throw new ScspException(80000000,"url is invalid");
        // This test checks blobFieldName, which is reported as fileName. A null or empty
        // documentId always fails with the "url is invalid" message.
        if (StringUtil.isEmpty(blobFieldName))
            throw new ScspException(80000000,"fileName is invalid");
    }
    /**
     * Checks run in order documentId, blobFieldName, rawBlobFilePath, then the raw file's
     * existence on disk; the raw path's failure is reported as planFilePath.
     */
    public static void checkForUploadFile(DataApiV3Contract.E2eeState e2eeState, String documentId, String blobFieldName,
            String rawBlobFilePath, String encryptedBlobFilePath) throws ScspException {
        verifyE2eeState(e2eeState);
        if (StringUtil.isEmpty(documentId))
            throw new ScspException(80000000,"documentId is invalid");
        if (StringUtil.isEmpty(blobFieldName))
            throw new ScspException(80000000,"blobFieldName is invalid");
        if (StringUtil.isEmpty(rawBlobFilePath))
            throw new ScspException(80000000,"planFilePath is invalid");
        if (!new File(rawBlobFilePath).exists())
            throw new ScspException(80000000,"plainFile does not exist");
        // Only the ON state requires the encrypted file, so for any other state
        // encryptedBlobFilePath is not examined and may be null.
        if (e2eeState == DataApiV3Contract.E2eeState.ON) {
            if (StringUtil.isEmpty(encryptedBlobFilePath))
                throw new ScspException(80000000,"encryptedFilePath is invalid");
            if (!new File(encryptedBlobFilePath).exists())
                throw new ScspException(80000000, "encryptedFile does not exist");
        }
    }
    public static void checkValidParamForGetReferencesList(DataApiV3Contract.E2eeState e2eeState, List<String> recordIdList) throws ScspException {
        verifyE2eeState(e2eeState);
        if (recordIdList == null || recordIdList.isEmpty())
            ErrorThrower.appendAndThrow(new StringBuilder("recordIdList"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
        // At most 100 ids are allowed: a list of 100 passes and 101 fails.
        if (recordIdList.size() > 100)
            ScspExceptionCompat.handleLegacyError("getReferencesthe number of Id is over 100.", ScspExceptionCompat.LegacyError.INVALID_VALUE);
    }
    public static void checkValidParamForGetReferencesSpecific(DataApiV3Contract.E2eeState e2eeState, String recordId, String blobHash, String columnName) throws ScspException {
        verifyE2eeState(e2eeState);
        if (recordId == null || recordId.isEmpty())
            ErrorThrower.appendAndThrow(new StringBuilder("recordId"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
        if (blobHash == null || blobHash.isEmpty())
            ErrorThrower.appendAndThrow(new StringBuilder("blobHash"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
        // Returning early when columnName is non-empty leaves the following append-and-throw as
        // the failure branch for a null or empty columnName.
        if (columnName != null && !columnName.isEmpty())
            return;
        ErrorThrower.appendAndThrow(new StringBuilder("columnName"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
    }
    /**
     * Only null is rejected; any non-null state, ON included, passes.
     */
    private static void verifyE2eeState(DataApiV3Contract.E2eeState e2eeState) throws ScspException {
        if (e2eeState == null)
            throw new ScspException(80000000,"e2eeState is null");
    }
}
