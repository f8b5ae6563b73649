/*
 * Builds the request job for the create-upload-URLs endpoint. The constructor attaches an
 * E2eeHeaderFunction, so E2EE headers go with each request. getApiUrl extends the base URL from
 * ResponsiveJob with the table name and the endpoint path.
 */
package com.samsung.scsp.framework.storage.data.api.job;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.ResponsiveJob;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.storage.data.api.E2eeHeaderFunction;

public class CreateUploadUrlsJobImpl extends ResponsiveJob {

    private static final String API_NAME = "/files/createUploadUrls";

    public CreateUploadUrlsJobImpl(HttpRequest.Method method,
                                   String category,
                                   String apiVersion,
                                   Class<?> clazz) {
        super(method, category, apiVersion, clazz);
        attachHeaderFunction(new E2eeHeaderFunction());
    }

    @Override
    public String getApiUrl(ApiContext context) throws ScspException {
        // Reads the table name under the key tableName straight from context.parameters. For table
        // notes the result is the base URL followed by notes/documents/files/createUploadUrls.
        return new StringBuilder(super.getApiUrl(context))
                .append(context.parameters.getAsString("tableName"))
                .append("/documents" + API_NAME).toString();
    }
}
