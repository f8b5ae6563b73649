/*
 * Plain Gson model for the header map of one item in a batch body. Each field is bound by
 * @SerializedName to the exact HTTP header name it is read from or written to, and the getters and
 * setters only read and assign those fields.
 */
package com.samsung.android.app.reminder.data.sync.graph.batch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GraphBatchItemHeader {

    /**
     * A header left null stays out of the JSON under Gson's default, which skips null fields.
     */
    @Expose
    @SerializedName("Content-Type")
    private String contentType;

    @Expose
    @SerializedName("Authorization")
    private String authorization;

    @Expose
    @SerializedName("User-Agent")
    private String userAgent;

    @Expose
    @SerializedName("X-AnchorMailbox")
    private String anchorMailbox;

    public String getContentType() {
        return contentType;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getAnchorMailbox() {
        return anchorMailbox;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setAnchorMailbox(String anchorMailbox) {
        this.anchorMailbox = anchorMailbox;
    }
}
