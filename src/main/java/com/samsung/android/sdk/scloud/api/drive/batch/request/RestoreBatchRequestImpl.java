/*
 * Builds the HTTP request for one restore-from-trash step of a drive batch, using a POST job on
 * the files path. getHttpRequest puts the target file's id and, unless conflicts are ignored, its
 * token into the API parameters, then lets the job create the request.
 */
package com.samsung.android.sdk.scloud.api.drive.batch.request;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.drive.batch.AbstractBatchRequest;
import com.samsung.android.sdk.scloud.api.drive.batch.BatchParam;
import com.samsung.android.sdk.scloud.api.drive.batch.BatchRequest;
import com.samsung.android.sdk.scloud.api.drive.job.DriveRestoreTrashedFileJobImpl;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public class RestoreBatchRequestImpl extends AbstractBatchRequest {

    private static final String API_PATH_MORE = "/drive/v1/files/";
    /**
     * Kept false by the one-argument constructor, so the token is sent by default.
     */
    private boolean ignoreConflict = false;

    public RestoreBatchRequestImpl(BatchRequest.Executor executor) {
        super("RestoreBatchRequestImpl", executor,
                new DriveRestoreTrashedFileJobImpl(HttpRequest.Method.POST,
                        "RESTORE_TRASHED_FILE", API_PATH_MORE));
    }

    public RestoreBatchRequestImpl(BatchRequest.Executor executor, boolean ignoreConflict) {
        super("RestoreBatchRequestImpl", executor,
                new DriveRestoreTrashedFileJobImpl(HttpRequest.Method.POST,
                        "RESTORE_TRASHED_FILE", API_PATH_MORE));
        this.ignoreConflict = ignoreConflict;
    }

    @Override
    public HttpRequest getHttpRequest(ApiContext apiContext, BatchParam param, Listeners listeners)
            throws SamsungCloudException {
        // Unlike delete, move and favorite, no VerifyParam check runs first, so a null target file
        // fails here with NullPointerException.
        apiContext.apiParams.put("fileId", param.getTargetDriveFile().fileId);
        if (!ignoreConflict) {
            apiContext.apiParams.put("token", param.getTargetDriveFile().token);
        }
        return job.createRequest(apiContext, listeners);
    }
}
