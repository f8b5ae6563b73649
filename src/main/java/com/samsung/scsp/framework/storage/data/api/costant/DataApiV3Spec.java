/*
 * Declares the v3 data API operations as string constants annotated with HTTP method, path and,
 * for most, a job class and a response type. Document upsert, delete and query, event queries,
 * upload URL creation, file download and the E2EE lookups share or extend the /data/v3/ base path.
 * Paths containing {tableName} carry a placeholder that is filled per table. A few constants carry
 * no job class or no annotation at all.
 */
package com.samsung.scsp.framework.storage.data.api.costant;

import com.google.gson.JsonObject;
import com.samsung.scsp.framework.core.api.Get;
import com.samsung.scsp.framework.core.api.Post;
import com.samsung.scsp.framework.core.api.Put;
import com.samsung.scsp.framework.core.api.ResponsiveJob;
import com.samsung.scsp.framework.storage.data.E2eeDeviceInfo;
import com.samsung.scsp.framework.storage.data.E2eePolicyInfo;
import com.samsung.scsp.framework.storage.data.E2eeStateInfo;
import com.samsung.scsp.framework.storage.data.ExpirationPolicy;
import com.samsung.scsp.framework.storage.data.FailDocumentList;
import com.samsung.scsp.framework.storage.data.FilesUploadInfo;
import com.samsung.scsp.framework.storage.data.api.job.CreateUploadUrlsJobImpl;
import com.samsung.scsp.framework.storage.data.api.job.DataDownloadFileJobImpl;
import com.samsung.scsp.framework.storage.data.api.job.DataUploadTokenJobImpl;
import com.samsung.scsp.framework.storage.data.api.job.DeleteDocumentsJobImpl;
import com.samsung.scsp.framework.storage.data.api.job.FindEventsJobImpl;
import com.samsung.scsp.framework.storage.data.api.job.QueryDocumentIdsJobImpl;
import com.samsung.scsp.framework.storage.data.api.job.QueryDocumentsJobImpl;
import com.samsung.scsp.framework.storage.data.api.job.QueryEventIdsJobImpl;
import com.samsung.scsp.framework.storage.data.api.job.QueryEventsJobImpl;
import com.samsung.scsp.framework.storage.data.api.job.UpsertDocumentsJobImpl;

public interface DataApiV3Spec {

    String API_PATH = "/data/v3/";
    /**
     * These E2EE paths extend API_PATH, giving for example "/data/v3/e2ee/groups".
     */
    String E2EE_GROUPS_API_PATH = API_PATH + "e2ee/groups";
    String E2EE_POLICY_API_PATH = API_PATH + "e2ee/policy";
    String E2EE_DEVICES_API_PATH = API_PATH + "e2ee/devices";

    /**
     * UPLOAD_TOKEN and DOWNLOAD_FILE reuse the job classes bound to the same names in DataApiSpec,
     * but on the v3 path.
     */
    @Put(value = API_PATH, jobImpl = DataUploadTokenJobImpl.class)
    String UPLOAD_TOKEN = "UPLOAD_TOKEN";

    /**
     * The response is parsed as FilesUploadInfo, which carries the upload targets for the files to
     * send.
     */
    @Post(value = API_PATH, jobImpl = CreateUploadUrlsJobImpl.class, response = FilesUploadInfo.class)
    String CREATE_UPLOAD_URLS = "CREATE_UPLOAD_URLS";

    /**
     * Upsert and delete both return a FailDocumentList, which lists the documents the server did
     * not accept.
     */
    @Post(value = API_PATH, jobImpl = UpsertDocumentsJobImpl.class, response = FailDocumentList.class)
    String UPSERT_DOCUMENTS = "UPSERT_DOCUMENTS";

    /**
     * UPLOAD_FILES has no method annotation, so no endpoint or job class is declared for it in
     * this interface.
     */
    String UPLOAD_FILES= "UPLOAD_FILES";

    @Post(value = API_PATH, jobImpl = DeleteDocumentsJobImpl.class, response = FailDocumentList.class)
    String DELETE_DOCUMENTS = "DELETE_DOCUMENTS";

    /**
     * The path embeds a {tableName} placeholder and names no job class. The constant's value is
     * "EXPIRATION_POLICY", which differs from the field name.
     */
    @Get(value = "/data/v3/{tableName}/expiration-policy", response = ExpirationPolicy.class)
    String GET_EXPIRATION_POLICY = "EXPIRATION_POLICY";

    @Get(value = API_PATH, jobImpl = DataDownloadFileJobImpl.class)
    String DOWNLOAD_FILE = "DOWNLOAD_FILE";

    @Get(value = API_PATH, jobImpl = QueryDocumentsJobImpl.class)
    String QUERY_DOCUMENTS = "QUERY_DOCUMENTS";

    /**
     * The ID-only queries for documents and events return a raw JsonObject rather than a typed
     * response.
     */
    @Get(value = API_PATH, jobImpl = QueryDocumentIdsJobImpl.class, response = JsonObject.class)
    String QUERY_DOCUMENT_IDS = "QUERY_DOCUMENT_IDS";
    @Post(value = API_PATH, jobImpl = FindEventsJobImpl.class)
    String FIND_EVENTS = "FIND_EVENTS";

    @Get(value = API_PATH, jobImpl = QueryEventsJobImpl.class)
    String QUERY_EVENTS = "QUERY_EVENTS";

    @Get(value = API_PATH, jobImpl = QueryEventIdsJobImpl.class, response = JsonObject.class)
    String QUERY_EVENT_IDS = "QUERY_EVENT_IDS";

    /**
     * This POST declares neither a job class nor a response type.
     */
    @Post(value = "/data/v3/{tableName}/telemetry/sync-result")
    String REPORT_SYNC_RESULT = "REPORT_SYNC_RESULT";

    /**
     * All three E2EE lookups use the generic ResponsiveJob and differ only in their path and in
     * the response class they parse into.
     */
    @Get(value = E2EE_GROUPS_API_PATH, jobImpl = ResponsiveJob.class, response = E2eeStateInfo.class)
    String GET_E2EE_GROUPS = "GET_E2EE_GROUPS";

    @Get(value = E2EE_POLICY_API_PATH, jobImpl = ResponsiveJob.class, response = E2eePolicyInfo.class)
    String GET_E2EE_POLICY = "GET_E2EE_POLICY";

    @Get(value = E2EE_DEVICES_API_PATH, jobImpl = ResponsiveJob.class, response = E2eeDeviceInfo.class)
    String GET_E2EE_DEVICES = "GET_E2EE_DEVICES";

    /**
     * Clearing targets one table through the {tableName} placeholder, with no job class or
     * response type declared.
     */
    @Post(value = "/data/v3/{tableName}/clear")
    String CLEAR_TABLE = "CLEAR_TABLE";
}
