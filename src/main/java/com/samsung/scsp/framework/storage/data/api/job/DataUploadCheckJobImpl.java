/*
 * Reuses the upload-token request and response handling of FileIssueUploadTokenJobImpl and changes
 * only the URL. getApiUrl appends the table name and /tokens to the base URL, so tablename notes
 * gives a URL ending in notes/tokens.
 */
package com.samsung.scsp.framework.storage.data.api.job;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.storage.compat.ApiContextCompat;

public class DataUploadCheckJobImpl extends FileIssueUploadTokenJobImpl {
    private static final String TOKENS = "/tokens";

    public DataUploadCheckJobImpl(HttpRequest.Method method, String category, String apiVersion, Class<?> clazz) {
        super(method, category, apiVersion, clazz);
    }

    @Override
    public String getApiUrl(ApiContext context) throws ScspException {
        return super.getApiUrl(context) + ApiContextCompat.getApiParams(context).getAsString("tablename") + TOKENS;
    }
}
