/*
 * Builds the HTTP request for one delete step of a drive batch, using a DELETE job on the files
 * path. The delete type and the conflict flag are fixed at construction. getHttpRequest validates
 * the target file, then puts its id, its token unless conflicts are ignored, and a permanently
 * mode taken from the type into apiContext. It then passes that context to the job.
 */
package com.samsung.android.sdk.scloud.api.drive.batch.request;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.drive.batch.AbstractBatchRequest;
import com.samsung.android.sdk.scloud.api.drive.batch.BatchParam;
import com.samsung.android.sdk.scloud.api.drive.batch.BatchRequest;
import com.samsung.android.sdk.scloud.api.drive.job.DriveDeleteFileJobImpl;
import com.samsung.android.sdk.scloud.decorator.drive.VerifyParam;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public class DeleteBatchRequestImpl extends AbstractBatchRequest {

    private static final String API_PATH_MORE = "/drive/v1/files/";
    private BatchRequest.DeleteType deleteType;
    /**
     * When true, the target's token is left out of the request; the two-argument constructor keeps
     * it false.
     */
    private boolean ignoreConflict = false;

    public DeleteBatchRequestImpl(BatchRequest.Executor executor, BatchRequest.DeleteType deleteType) {
        super("DeleteBatchRequestImpl", executor,
                new DriveDeleteFileJobImpl(HttpRequest.Method.DELETE, "DELETE_FILE",
                        API_PATH_MORE));
        this.deleteType = deleteType;
    }

    public DeleteBatchRequestImpl(BatchRequest.Executor executor,
            BatchRequest.DeleteType deleteType,
            boolean ignoreConflict) {
        super("DeleteBatchRequestImpl", executor,
                new DriveDeleteFileJobImpl(HttpRequest.Method.DELETE, "DELETE_FILE",
                        API_PATH_MORE));
        this.deleteType = deleteType;
        this.ignoreConflict = ignoreConflict;
    }

    @Override
    public HttpRequest getHttpRequest(ApiContext apiContext, BatchParam param, Listeners listeners)
            throws SamsungCloudException {
        VerifyParam.checkValidParamForDelete(param.getTargetDriveFile(),
                ignoreConflict);
        apiContext.apiParams.put("fileId", param.getTargetDriveFile().fileId);
        // The token goes along only when conflicts are not ignored, and the same flag was handed
        // to the check above.
        if (!ignoreConflict) {
            apiContext.apiParams.put("token", param.getTargetDriveFile().token);
        }
        // Maps the type to the permanently value: trash adds nothing, permanent sends forced, and
        // from-trash sends trashedOnly. A null deleteType makes this switch throw
        // NullPointerException instead of reaching default.
        switch (deleteType) {
            case DELETE_TO_TRASH:
                break;
            case DELETE_PERMANENTLY:
                apiContext.apiParams.put("permanently", "forced");
                break;
            case DELETE_FROM_TRASH:
                apiContext.apiParams.put("permanently", "trashedOnly");
                break;
            // Reached only by a constant not listed above; the exception carries a fixed error
            // code, and the entries put so far stay in apiContext.
            default:
                throw new SamsungCloudException("The type is not support API.",
                        999000007L);
        }

        return job.createRequest(apiContext, listeners);
    }
}
