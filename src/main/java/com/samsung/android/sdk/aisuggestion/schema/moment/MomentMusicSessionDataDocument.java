// Stand-in for the AI-suggestion SDK's MomentMusicSessionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.moment;

public class MomentMusicSessionDataDocument {
    public Object Builder;
    public String namespace;
    public String id;
    public Object setPropertyLong;
    public long schemaVersion;
    public String title;
    public Object setPropertyString;
    public String albumArtUri;
    public String appPackageName;

    public MomentMusicSessionDataDocument() {
    }

    public MomentMusicSessionDataDocument(String namespace, String id, long schemaVersion, String title, String albumArtUri, String appPackageName) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = schemaVersion;
        this.title = title;
        this.albumArtUri = albumArtUri;
        this.appPackageName = appPackageName;
    }

    public String getAlbumArtUri() {
        return albumArtUri;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public Object getBuilder() {
        return Builder;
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

    public Object getSetPropertyLong() {
        return setPropertyLong;
    }

    public Object getSetPropertyString() {
        return setPropertyString;
    }

    public String getTitle() {
        return title;
    }
}
