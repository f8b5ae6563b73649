// Stand-in for the AI-suggestion SDK's WeatherForecastChangeDBDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.weather;

public class WeatherForecastChangeDBDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public String uuid;
    public long code;
    public String title;
    public String description;
    public long expireTime;

    public WeatherForecastChangeDBDataDocument() {
    }

    public WeatherForecastChangeDBDataDocument(String namespace, String id, long schemaVersion, String uuid, long code, String title, String description, long arg7) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = schemaVersion;
        this.uuid = uuid;
        this.code = code;
        this.title = title;
        this.description = description;
        this.expireTime = arg7;
    }

    public long getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getId() {
        return id;
    }

    public String getNamespace() {
        return namespace;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }
}
