// Stand-in for the AI-suggestion SDK's AppItemDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.pdi;

import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class AppItemDataDocument {
    public String namespace;
    public String id;
    public ImageResourceDataDocument icon;
    public String packageName;
    public String appName;
    public PotentialActionDataDocument tapAction;

    public AppItemDataDocument() {
    }

    public AppItemDataDocument(String namespace, String id, ImageResourceDataDocument property_00000, String property_00001_0, String property_00002_0, PotentialActionDataDocument property_00003) {
        this.namespace = namespace;
        this.id = id;
        this.icon = property_00000;
        this.packageName = property_00001_0;
        this.appName = property_00002_0;
        this.tapAction = property_00003;
    }

    public String getAppName() {
        return appName;
    }

    public ImageResourceDataDocument getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPackageName() {
        return packageName;
    }

    public PotentialActionDataDocument getTapAction() {
        return tapAction;
    }
}
