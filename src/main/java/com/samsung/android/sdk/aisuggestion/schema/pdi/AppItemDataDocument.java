// Stand-in for the AI-suggestion SDK's AppItemDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.pdi;

import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class AppItemDataDocument {
    public String namespace;
    public String id;
    public ImageResourceDataDocument property_00000;
    public String property_00001_0;
    public String property_00002_0;
    public PotentialActionDataDocument property_00003;

    public AppItemDataDocument() {
    }

    public AppItemDataDocument(String namespace, String id, ImageResourceDataDocument property_00000, String property_00001_0, String property_00002_0, PotentialActionDataDocument property_00003) {
        this.namespace = namespace;
        this.id = id;
        this.property_00000 = property_00000;
        this.property_00001_0 = property_00001_0;
        this.property_00002_0 = property_00002_0;
        this.property_00003 = property_00003;
    }
}
