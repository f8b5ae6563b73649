// Stand-in for the AI-suggestion SDK's WeatherAlertDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.weather;

public class WeatherAlertDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public String key;
    public String detailKey;
    public String description;
    public long severityCode;
    public long expireTime;
    public String issueTime;
    public String issueTimeZone;
    public String linkURL;

    public WeatherAlertDataDocument() {
    }

    public WeatherAlertDataDocument(String namespace, String id, long longProperty, String key, String detailKey, String description, long longProperty2, long longProperty3, String issueTime, String issueTimeZone, String linkURL) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = longProperty;
        this.key = key;
        this.detailKey = detailKey;
        this.description = description;
        this.severityCode = longProperty2;
        this.expireTime = longProperty3;
        this.issueTime = issueTime;
        this.issueTimeZone = issueTimeZone;
        this.linkURL = linkURL;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailKey() {
        return detailKey;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getId() {
        return id;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public String getIssueTimeZone() {
        return issueTimeZone;
    }

    public String getKey() {
        return key;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public String getNamespace() {
        return namespace;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public long getSeverityCode() {
        return severityCode;
    }
}
