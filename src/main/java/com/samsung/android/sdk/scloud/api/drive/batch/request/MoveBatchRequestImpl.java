/*
 * Builds the HTTP request for one move step of a drive batch, sent as a PATCH through an update
 * job on the files path built with the same arguments as the favorite request's. getHttpRequest
 * validates the source and destination, then puts the source id and, unless conflicts are ignored,
 * its token into the API parameters. It then puts an optional new name and the destination
 * folder's id, as the new parent, into the content map.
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

public class MoveBatchRequestImpl extends AbstractBatchRequest {

    private static final String API_PATH_MORE = "/drive/v1/files/";
    /**
     * When true, which only the two-argument constructor can set, the source token is left out and
     * the check below is told so.
     */
    private boolean ignoreConflict = false;

    public MoveBatchRequestImpl(BatchRequest.Executor executor) {
        super("MoveBatchRequestImpl", executor,
                new DriveUpdateFileJobImpl(HttpRequest.Method.PATCH, "UPDATE_DATA",
                        API_PATH_MORE));
    }

    public MoveBatchRequestImpl(BatchRequest.Executor executor, boolean ignoreConflict) {
        super("MoveBatchRequestImpl", executor,
                new DriveUpdateFileJobImpl(HttpRequest.Method.PATCH, "UPDATE_DATA",
                        API_PATH_MORE));
        this.ignoreConflict = ignoreConflict;
    }

    @Override
    public HttpRequest getHttpRequest(ApiContext apiContext, BatchParam param, Listeners listeners)
            throws SamsungCloudException {

        VerifyParam.checkValidParamForMove(param.getSourceDriveFile(),
                param.getDestinationDriveFile(),
                ignoreConflict);
        apiContext.apiParams.put("fileId", param.getSourceDriveFile().fileId);
        if (!ignoreConflict) {
            apiContext.apiParams.put("token", param.getSourceDriveFile().token);
        }
        // A null or empty name adds no name entry, so one call can either move and rename or only
        // move.
        if (!TextUtils.isEmpty(param.getFileName())) {
            apiContext.contentParam.put("name", param.getFileName());
        }
        apiContext.contentParam.put("parent", param.getDestinationDriveFile().fileId);

        return job.createRequest(apiContext, listeners);
    }
}
