/*
 * Maps each data server operation name to a job with its HTTP method and the shared path prefix.
 * The jobs are grouped as download, delete or upload jobs, so DataApiControlImpl reaches each one
 * through the matching download, delete or upload call.
 */
package com.samsung.android.sdk.scloud.decorator.data.api;

import com.samsung.android.sdk.scloud.api.AbstractApi;
import com.samsung.android.sdk.scloud.decorator.data.api.costant.DataApiContract;
import com.samsung.android.sdk.scloud.decorator.data.api.job.DataDeleteJobImpl;
import com.samsung.android.sdk.scloud.decorator.data.api.job.DataDownloadFileJobImpl;
import com.samsung.android.sdk.scloud.decorator.data.api.job.DataDownloadJobImpl;
import com.samsung.android.sdk.scloud.decorator.data.api.job.DataGetReferencesListJobImpl;
import com.samsung.android.sdk.scloud.decorator.data.api.job.DataGetReferencesSpecificJobImpl;
import com.samsung.android.sdk.scloud.decorator.data.api.job.DataInitializeTableJobImpl;
import com.samsung.android.sdk.scloud.decorator.data.api.job.DataListJobImpl;
import com.samsung.android.sdk.scloud.decorator.data.api.job.DataUploadCheckJobImpl;
import com.samsung.android.sdk.scloud.decorator.data.api.job.DataUploadJobImpl;
import com.samsung.android.sdk.scloud.decorator.data.api.job.DataUploadTokenJobImpl;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public class DataApiImpl extends AbstractApi {

    /**
     * Common path prefix handed to every job registered here.
     */
    private static final String API_PATH = "/data/v2/";

    public DataApiImpl() {
        // LIST_WITHOUT_PAGING has no job of its own; the control layer renames it to LIST before
        // calling here.
        addDownload(new DataListJobImpl(HttpRequest.Method.GET,
                DataApiContract.SERVER_API.LIST, API_PATH));

        addDownload(new DataDownloadJobImpl(HttpRequest.Method.POST,
                DataApiContract.SERVER_API.DOWNLOAD, API_PATH));

        addDownload(new DataDownloadFileJobImpl(HttpRequest.Method.GET,
                DataApiContract.SERVER_API.DOWNLOAD_FILE, API_PATH));

        addDownload(new DataGetReferencesListJobImpl(HttpRequest.Method.POST,
                DataApiContract.SERVER_API.GET_REFERENCES_LIST, API_PATH));

        addDownload(new DataGetReferencesSpecificJobImpl(HttpRequest.Method.POST,
                DataApiContract.SERVER_API.GET_REFERENCES_SPECIFIC, API_PATH));

        // The quota check is a POST registered as a download, which is why the upload-token flow
        // calls download for it.
        addDownload(new DataUploadCheckJobImpl(HttpRequest.Method.POST,
                DataApiContract.SERVER_API.UPLOAD_CHECK, API_PATH));

        addDelete(new DataDeleteJobImpl(HttpRequest.Method.POST,
                DataApiContract.SERVER_API.DELETE, API_PATH));

        addDelete(new DataInitializeTableJobImpl(HttpRequest.Method.POST,
                DataApiContract.SERVER_API.INITIALIZE_TABLE, API_PATH));

        // Both upload variants use PUT; UPLOAD_TOKEN is the one the chunk loop repeats.
        addUpload(new DataUploadJobImpl(HttpRequest.Method.PUT,
                DataApiContract.SERVER_API.UPLOAD, API_PATH));

        addUpload(new DataUploadTokenJobImpl(HttpRequest.Method.PUT,
                DataApiContract.SERVER_API.UPLOAD_TOKEN, API_PATH));
    }
}
