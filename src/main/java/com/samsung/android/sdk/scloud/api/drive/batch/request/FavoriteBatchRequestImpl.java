/*
 * Builds the HTTP request for one favorite-update step of a drive batch, sent as a PATCH through
 * the update job on the files path. getHttpRequest validates the source file, then puts its id
 * and, unless conflicts are ignored, its token into apiContext's API parameters. It then puts an
 * optional new name and the favorite value into the content map and hands the context to the job.
 */
package com.samsung.android.sdk.scloud.api.drive.batch.request;

import android.text.TextUtils;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.drive.batch.AbstractBatchRequest;
import com.samsung.android.sdk.scloud.api.drive.batch.BatchParam;
import com.samsung.android.sdk.scloud.api.drive.batch.BatchRequest;
import com.samsung.android.sdk.scloud.api.drive.job.DriveUpdateFileJobImpl;
import com.samsung.android.sdk.scloud.decorator.drive.VerifyParam;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public class FavoriteBatchRequestImpl extends AbstractBatchRequest {

    private static final String API_PATH_MORE = "/drive/v1/files/";
    /**
     * Set only by the two-argument constructor; when true, the source token is not sent and the
     * check below is told so.
     */
    private boolean ignoreConflict = false;

    public FavoriteBatchRequestImpl(BatchRequest.Executor executor) {
        super("FavoriteBatchRequestImpl", executor,
                new DriveUpdateFileJobImpl(HttpRequest.Method.PATCH, "UPDATE_DATA",
                        API_PATH_MORE));
    }

    public FavoriteBatchRequestImpl(BatchRequest.Executor executor, boolean ignoreConflict) {
        super("FavoriteBatchRequestImpl", executor,
                new DriveUpdateFileJobImpl(HttpRequest.Method.PATCH, "UPDATE_DATA",
                        API_PATH_MORE));
        this.ignoreConflict = ignoreConflict;
    }

    @Override
    public HttpRequest getHttpRequest(ApiContext apiContext, BatchParam param, Listeners listeners)
            throws SamsungCloudException {

        VerifyParam.checkValidParamForUpdateFavorite(param.getSourceDriveFile(), ignoreConflict);
        apiContext.apiParams.put("fileId", param.getSourceDriveFile().fileId);
        if (!ignoreConflict) {
            apiContext.apiParams.put("token", param.getSourceDriveFile().token);
        }
        // TextUtils.isEmpty is true for both null and "", so a name is sent only when the caller
        // supplies a non-empty one; otherwise no name entry is added.
        if (!TextUtils.isEmpty(param.getFileName())) {
            apiContext.contentParam.put("name", param.getFileName());
        }
        apiContext.contentParam.put("favorite", param.getFavorite());
        return job.createRequest(apiContext, listeners);
    }
}
