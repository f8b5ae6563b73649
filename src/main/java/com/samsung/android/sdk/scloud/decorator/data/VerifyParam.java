/*
 * Validates the arguments of the cloud sync calls before any request is built, throwing
 * SamsungCloudException with code 999000021 on the first rule a value breaks. All methods are
 * static and keep no state; SamsungCloudCommonSync runs the builder, delete, get-ids, get-records
 * and upload checks before it fills its ApiContext, so a rejected argument stops the call before
 * apiControl is reached. Checks inside a method run top to bottom, so only the first failing field
 * is reported.
 */
package com.samsung.android.sdk.scloud.decorator.data;

import com.samsung.android.sdk.scloud.exception.SamsungCloudException;

import java.io.File;
import java.util.List;
import java.util.Map;

public class VerifyParam {

    /**
     * Called from the builder's build, so an instance never exists with these fields unset.
     */
    public static void checkValidParamForBuilder(String tableName, int tableVersion, String timestampColumnName) throws SamsungCloudException {

        if (tableName == null || tableName.isEmpty()) {
            throw new SamsungCloudException("tableName is invalid.", 999000021L);
        }
        // Zero, the builder's default when tableVersion is never set, fails here, so callers must
        // set a version of 1 or more.
        if (tableVersion < 1) {
            throw new SamsungCloudException("tableVersion is invalid.", 999000021L);
        }
        if (timestampColumnName == null || timestampColumnName.isEmpty()) {
            throw new SamsungCloudException("timestampColumnName is invalid.", 999000021L);
        }
    }

    public static void checkValidParamForDelete(Map<String, Long> deleteList) throws SamsungCloudException {

        // Only the map itself is tested; its record IDs and timestamps are passed on as given.
        if (deleteList == null || deleteList.isEmpty()) {
            throw new SamsungCloudException("deleteList is invalid.", 999000021L);
        }
    }

    public static void checkValidParamForDownloadFile(String pathToDownload, String url, String fileName) throws SamsungCloudException {

        if (pathToDownload == null || pathToDownload.isEmpty()) {
            throw new SamsungCloudException("pathToDownload is invalid.", 999000021L);
        }
        if (url == null || url.isEmpty()) {
            throw new SamsungCloudException("url is invalid.", 999000021L);
        }
        if (fileName == null || fileName.isEmpty()) {
            throw new SamsungCloudException("fileName is invalid.", 999000021L);
        }
    }

    /**
     * Shared by the get-ids and get-records checks, so a null class is reported before any other
     * field.
     */
    private static void checkValidClass(Class responseClass) throws SamsungCloudException {

        if (responseClass == null) {
            throw new SamsungCloudException("responseClass is invalid.", 999000021L);
        }
    }

    public static void checkValidParamForGetIds(Class responseClass, long changedAfter) throws SamsungCloudException {

        checkValidClass(responseClass);
        // The bound is inclusive: 1000000000000 passes, 999999999999 throws. The getRecordIds
        // overloads that take no time pass exactly this bound.
        if (changedAfter < 1000000000000l) {
            throw new SamsungCloudException("changedAfter should be over 1000000000000", 999000021L);
        }
    }

    public static void checkValidParamForGetRecords(Class responseClass, List<String> recordIdList) throws SamsungCloudException {

        checkValidClass(responseClass);
        if (recordIdList == null || recordIdList.isEmpty()) {
            throw new SamsungCloudException("recordIdList is invalid.", 999000021L);
        }
        // The limit is inclusive: 100 IDs pass, 101 throw, matching the per-request maximum of
        // getRecords.
        if (recordIdList.size() > SamsungCloudCommonSync.MAX_COUNT_RECORDS) {
            throw new SamsungCloudException("recordIdList is too large. You can get records until " + SamsungCloudCommonSync.MAX_COUNT_RECORDS + ".", 999000021L);
        }
    }

    public static void checkValidParamForGetReferencesList(List<String> recordIdList) throws SamsungCloudException {

        if (recordIdList == null || recordIdList.isEmpty()) {
            throw new SamsungCloudException("recordIdList is invalid.", 999000021L);
        }
        if (recordIdList.size() > SamsungCloudCommonSync.MAX_COUNT_RECORDS) {
            throw new SamsungCloudException("getReferencesthe number of Id is over " + SamsungCloudCommonSync.MAX_COUNT_RECORDS + ".", 999000021L);
        }
    }

    public static void checkValidParamForGetReferencesSpecific(String recordId, String blobHash, String columnName) throws SamsungCloudException {

        if (recordId == null || recordId.isEmpty()) {
            throw new SamsungCloudException("recordId is invalid.", 999000021L);
        }
        if (blobHash == null || blobHash.isEmpty()) {
            throw new SamsungCloudException("blobHash is invalid.", 999000021L);
        }
        if (columnName == null || columnName.isEmpty()) {
            throw new SamsungCloudException("columnName is invalid.", 999000021L);
        }
    }

    public static void checkValidParamForUpload(Items uploadItems) throws SamsungCloudException {

        File file = new File(uploadItems.getFilePath());
        // Only the file size is tested: any file under 15 bytes is rejected, including a missing
        // file, for which File.length returns 0.
        if (file.length() < 15) {
            throw new SamsungCloudException("uploadItems is invalid.", 999000021L);
        }
    }

    public static void checkValidParamForUploadFiles(String pathToUpload) throws SamsungCloudException {

        if (pathToUpload == null || pathToUpload.isEmpty()) {
            throw new SamsungCloudException("pathToUpload is invalid.", 999000021L);
        }
        File file = new File(pathToUpload);
        // Unlike the upload check, this one tests existence and not size, so an empty existing
        // file passes.
        if(!file.exists()) {
            throw new SamsungCloudException("uploadItems is not existed.", 999000021L);
        }
    }
}
