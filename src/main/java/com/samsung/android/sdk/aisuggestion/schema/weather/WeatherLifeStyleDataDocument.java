// Stand-in for the AI-suggestion SDK's WeatherLifeStyleDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.weather;

public class WeatherLifeStyleDataDocument {
    public String _namespace;
    public String _id;
    public long _schemaVersion;
    public String _resultKey;
    public long _type;
    public String _resultTitleText;
    public String _resultDescriptionText;
    public String _resultStateText;
    public String _resultUrl;

    public WeatherLifeStyleDataDocument() {
    }

    public WeatherLifeStyleDataDocument(String _namespace, String _id, long _schemaVersion, String _resultKey, long _type, String _resultTitleText, String _resultDescriptionText, String _resultStateText, String _resultUrl) {
        this._namespace = _namespace;
        this._id = _id;
        this._schemaVersion = _schemaVersion;
        this._resultKey = _resultKey;
        this._type = _type;
        this._resultTitleText = _resultTitleText;
        this._resultDescriptionText = _resultDescriptionText;
        this._resultStateText = _resultStateText;
        this._resultUrl = _resultUrl;
    }
}
