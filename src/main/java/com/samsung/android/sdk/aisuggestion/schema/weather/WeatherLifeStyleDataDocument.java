// Stand-in for the AI-suggestion SDK's WeatherLifeStyleDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.weather;

public class WeatherLifeStyleDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public String key;
    public long type;
    public String titleText;
    public String descriptionText;
    public String stateText;
    public String url;

    public WeatherLifeStyleDataDocument() {
    }

    public WeatherLifeStyleDataDocument(String _namespace, String _id, long _schemaVersion, String _resultKey, long _type, String _resultTitleText, String _resultDescriptionText, String _resultStateText, String _resultUrl) {
        this.namespace = _namespace;
        this.id = _id;
        this.schemaVersion = _schemaVersion;
        this.key = _resultKey;
        this.type = _type;
        this.titleText = _resultTitleText;
        this.descriptionText = _resultDescriptionText;
        this.stateText = _resultStateText;
        this.url = _resultUrl;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getNamespace() {
        return namespace;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public String getStateText() {
        return stateText;
    }

    public String getTitleText() {
        return titleText;
    }

    public long getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
