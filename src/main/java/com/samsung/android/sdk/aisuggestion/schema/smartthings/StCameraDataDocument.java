// Stand-in for the AI-suggestion SDK's StCameraDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class StCameraDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public String deviceId;
    public String deviceName;
    public String dateTime;
    public long utcTime;
    public String clipType;
    public ImageResourceDataDocument image;
    public String imageTag;
    public ImageResourceDataDocument fallbackImage;
    public PotentialActionDataDocument pageTapAction;

    public StCameraDataDocument() {
    }

    public StCameraDataDocument(String namespace, String id, long propertyLong, String deviceId, String deviceName, String dateTime, long utcTime, String clipType, ImageResourceDataDocument imageResourceDataDocument, String imageTag, ImageResourceDataDocument imageResourceDataDocument2, PotentialActionDataDocument arg11) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = propertyLong;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.dateTime = dateTime;
        this.utcTime = utcTime;
        this.clipType = clipType;
        this.image = imageResourceDataDocument;
        this.imageTag = imageTag;
        this.fallbackImage = imageResourceDataDocument2;
        this.pageTapAction = arg11;
    }

    public String getClipType() {
        return clipType;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public ImageResourceDataDocument getFallbackImage() {
        return fallbackImage;
    }

    public String getId() {
        return id;
    }

    public ImageResourceDataDocument getImage() {
        return image;
    }

    public String getImageTag() {
        return imageTag;
    }

    public String getNamespace() {
        return namespace;
    }

    public PotentialActionDataDocument getPageTapAction() {
        return pageTapAction;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public long getUtcTime() {
        return utcTime;
    }
}
