/*
 * Builds the HTTP request for one list-children step of a drive batch: a GET job on the files path
 * receives an ApiContext that holds only the target file's id.
 */
package com.samsung.android.sdk.scloud.api.drive.batch.request;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.drive.batch.AbstractBatchRequest;
import com.samsung.android.sdk.scloud.api.drive.batch.BatchParam;
import com.samsung.android.sdk.scloud.api.drive.batch.BatchRequest;
import com.samsung.android.sdk.scloud.api.drive.job.DriveListChildrenJobImpl;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public class ListChildrenBatchRequestImpl extends AbstractBatchRequest {

    private static final String API_PATH_MORE = "/drive/v1/files/";

    public ListChildrenBatchRequestImpl(BatchRequest.Executor executor) {
        super("ListChildrenBatchRequestImpl", executor,
                new DriveListChildrenJobImpl(HttpRequest.Method.GET, "LIST_CHILDREN",
                        API_PATH_MORE));
    }

    @Override
    public HttpRequest getHttpRequest(ApiContext apiContext, BatchParam param, Listeners listeners)
            throws SamsungCloudException {
        // No validation runs and no token is sent. A null target file fails here with
        // NullPointerException when its fileId is read. The entry stays in the caller's
        // apiContext.
        apiContext.apiParams.put("fileId", param.getTargetDriveFile().fileId);
        return job.createRequest(apiContext, listeners);
    }
}
