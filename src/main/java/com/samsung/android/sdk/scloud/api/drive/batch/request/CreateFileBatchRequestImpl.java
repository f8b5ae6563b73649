/*
 * Builds the HTTP request for one create-file step of a drive batch. The constructor binds a POST
 * job to the files path. getHttpRequest checks the batch parameters, then copies the name, the
 * source file's hash and the destination folder's id into the content map. It adds tags if there
 * are any and hands the filled ApiContext to that job.
 */
package com.samsung.android.sdk.scloud.api.drive.batch.request;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.drive.batch.AbstractBatchRequest;
import com.samsung.android.sdk.scloud.api.drive.batch.BatchParam;
import com.samsung.android.sdk.scloud.api.drive.batch.BatchRequest;
import com.samsung.android.sdk.scloud.api.drive.job.DriveCreateFileJobImpl;
import com.samsung.android.sdk.scloud.decorator.drive.VerifyParam;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.util.JsonUtil;

public class CreateFileBatchRequestImpl extends AbstractBatchRequest {

    private static final String API_PATH = "/drive/v1/files?";

    public CreateFileBatchRequestImpl(BatchRequest.Executor executor) {
        super("CreateFileBatchRequestImpl", executor,
                new DriveCreateFileJobImpl(HttpRequest.Method.POST, "CREATE_FILE",
                        API_PATH));
    }

    @Override
    public HttpRequest getHttpRequest(ApiContext apiContext, BatchParam param, Listeners listeners)
            throws SamsungCloudException {
        // The checks run before anything is written, so if one throws, apiContext is left as it
        // was.
        VerifyParam.checkValidParamForCreateFile(param.getFileName(),
                param.getSourceDriveFile(),
                param.getDestinationDriveFile());

        apiContext.contentParam.put("name", param.getFileName());
        apiContext.contentParam.put("hash", param.getSourceDriveFile().hash);
        apiContext.contentParam.put("parent", param.getDestinationDriveFile().fileId);
        // Tags are optional: null skips both the tag check and the tags entry. Any non-null list,
        // even an empty one, is checked and then sent in apiParams as a serialized JSON array
        // string.
        if (param.getTags() != null) {
            VerifyParam.checkValidTags(param.getTags());
            apiContext.apiParams.put("tags", JsonUtil.toJsonArray(param.getTags()).toString());
        }
        return job.createRequest(apiContext, listeners);
    }
}
