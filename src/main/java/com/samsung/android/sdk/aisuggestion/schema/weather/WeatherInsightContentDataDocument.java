// Stand-in for the AI-suggestion SDK's WeatherInsightContentDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.weather;

public class WeatherInsightContentDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public String key;
    public long insightType;
    public long order;
    public String title;
    public String text;
    public String url;

    public WeatherInsightContentDataDocument() {
    }

    public WeatherInsightContentDataDocument(String namespace, String id, long prop_field1, String prop_field2, long prop_field3, long prop_field4, String prop_field5, String prop_field6, String prop_field7) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = prop_field1;
        this.key = prop_field2;
        this.insightType = prop_field3;
        this.order = prop_field4;
        this.title = prop_field5;
        this.text = prop_field6;
        this.url = prop_field7;
    }

    public String getId() {
        return id;
    }

    public long getInsightType() {
        return insightType;
    }

    public String getKey() {
        return key;
    }

    public String getNamespace() {
        return namespace;
    }

    public long getOrder() {
        return order;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
