/*
 * Declares the v2 data API operations as string constants, each annotated with its HTTP method,
 * its path and the job class that runs it. Some annotations also name the response type or request
 * properties such as gzip encoding. Most operations share the /data/v2/ path and differ only in
 * the job class and verb, and the constant's value is the operation name that callers look up.
 */
package com.samsung.scsp.framework.storage.data.api.costant;

import com.google.gson.JsonObject;
import com.samsung.scsp.framework.core.api.Get;
import com.samsung.scsp.framework.core.api.Post;
import com.samsung.scsp.framework.core.api.Property;
import com.samsung.scsp.framework.core.api.Put;
import com.samsung.scsp.framework.storage.data.api.job.DataDeleteJobImpl;
import com.samsung.scsp.framework.storage.data.api.job.DataDownloadFileJobImpl;
import com.samsung.scsp.framework.storage.data.api.job.DataDownloadJobImpl;
import com.samsung.scsp.framework.storage.data.api.job.DataGetReferencesListJobImpl;
import com.samsung.scsp.framework.storage.data.api.job.DataGetReferencesSpecificJobImpl;
import com.samsung.scsp.framework.storage.data.api.job.DataGetTimestampJobImpl;
import com.samsung.scsp.framework.storage.data.api.job.DataInitializeTableJobImpl;
import com.samsung.scsp.framework.storage.data.api.job.DataListJobImpl;
import com.samsung.scsp.framework.storage.data.api.job.DataUploadCheckJobImpl;
import com.samsung.scsp.framework.storage.data.api.job.DataUploadJobImpl;
import com.samsung.scsp.framework.storage.data.api.job.DataUploadTokenJobImpl;

public interface DataApiSpec {
    String API_PATH = "/data/v2/";
    /**
     * The timestamp call uses its own path instead of API_PATH, so it does not follow the shared
     * v2 base path.
     */
    String API_PATH_GET_TIMESTAMP = "/data/v2/timestamp";

    @Post(value = API_PATH, jobImpl = DataUploadCheckJobImpl.class)
    String UPLOAD_CHECK = "UPLOAD_CHECK";

    @Put(value = API_PATH, jobImpl = DataUploadJobImpl.class, response = JsonObject.class)
    String UPLOAD = "UPLOAD";

    @Post(value = API_PATH, jobImpl = DataDownloadJobImpl.class)
    String DOWNLOAD = "DOWNLOAD";

    @Post(value = API_PATH, jobImpl = DataDeleteJobImpl.class, response = JsonObject.class)
    String DELETE = "DELETE";

    /**
     * LIST is the only GET here marked GzipEncoded, and it expects a JsonObject response.
     */
    @Get(value = API_PATH, jobImpl = DataListJobImpl.class, response = JsonObject.class, properties = Property.GzipEncoded)
    String LIST = "LIST";

    /**
     * Unlike its neighbours, this constant carries no method annotation, so no HTTP method, path
     * or job class is declared for it here.
     */
    String LIST_WITHOUT_PAGING = "LIST_WITHOUT_PAGING";

    /**
     * Reference listing is a POST with gzip encoding.
     */
    @Post(value = API_PATH, jobImpl = DataGetReferencesListJobImpl.class, properties = Property.GzipEncoded)
    String GET_REFERENCES_LIST = "GET_REFERENCES_LIST";

    /**
     * The constant's value is "GET_REFERENCE_SPECIFIC", singular, so any lookup by value must use
     * that exact string rather than the field name.
     */
    @Post(value = API_PATH, jobImpl = DataGetReferencesSpecificJobImpl.class)
    String GET_REFERENCES_SPECIFIC = "GET_REFERENCE_SPECIFIC";

    @Post(value = API_PATH, jobImpl = DataInitializeTableJobImpl.class)
    String INITIALIZE_TABLE = "INITIALIZE_TABLE";

    @Put(value = API_PATH, jobImpl = DataUploadTokenJobImpl.class)
    String UPLOAD_TOKEN = "UPLOAD_TOKEN";

    /**
     * This is the only operation bound to API_PATH_GET_TIMESTAMP.
     */
    @Get(value = API_PATH_GET_TIMESTAMP, jobImpl = DataGetTimestampJobImpl.class, response = JsonObject.class)
    String GET_TIMESTAMP = "GET_TIMESTAMP";

    /**
     * The same DataDownloadFileJobImpl is also bound to DOWNLOAD_FILE in DataApiV3Spec, on the v3
     * path.
     */
    @Get(value = API_PATH, jobImpl = DataDownloadFileJobImpl.class)
    String DOWNLOAD_FILE = "DOWNLOAD_FILE";
}
