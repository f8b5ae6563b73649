// Stand-in for the AI-suggestion SDK's IoTDeviceDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

public class IoTDeviceDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public ImageResourceDataDocument deviceIcon;
    public String deviceName;
    public String deviceId;
    public String roomName;
    public String description;
    public boolean activated;
    public boolean normalState;

    public IoTDeviceDataDocument() {
    }

    public IoTDeviceDataDocument(String namespace, String id, long schemaVersion, ImageResourceDataDocument deviceIcon, String deviceName, String deviceId, String roomName, String description, boolean isActivated, boolean isNormalState) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = schemaVersion;
        this.deviceIcon = deviceIcon;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.roomName = roomName;
        this.description = description;
        this.activated = isActivated;
        this.normalState = isNormalState;
    }

    public boolean getActivated() {
        return activated;
    }

    public String getDescription() {
        return description;
    }

    public ImageResourceDataDocument getDeviceIcon() {
        return deviceIcon;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getId() {
        return id;
    }

    public String getNamespace() {
        return namespace;
    }

    public boolean getNormalState() {
        return normalState;
    }

    public String getRoomName() {
        return roomName;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public boolean isActivated() {
        return activated;
    }

    public boolean isNormalState() {
        return normalState;
    }
}
