// Stand-in for the AI-suggestion SDK's AppSuggestionWidgetDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.pdi;

import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class AppSuggestionWidgetDataDocument {
    public String id;
    public long schemaVersion;
    public String namespace;
    public String property_00001;
    public String property_00002;
    public String property_00003;
    public PotentialActionDataDocument property_00004;
    public String property_00005;
    public ImageResourceDataDocument property_00006;
    public String property_00007;
    public List<AppItemDataDocument> propertyList_00000;

    public AppSuggestionWidgetDataDocument() {
    }

    public AppSuggestionWidgetDataDocument(String namespace, String property_00001, String property_00002, String property_00003, PotentialActionDataDocument property_00004, String property_00005, ImageResourceDataDocument property_00006, String property_00007, List<AppItemDataDocument> propertyList_00000) {
        this.namespace = namespace;
        this.property_00001 = property_00001;
        this.property_00002 = property_00002;
        this.property_00003 = property_00003;
        this.property_00004 = property_00004;
        this.property_00005 = property_00005;
        this.property_00006 = property_00006;
        this.property_00007 = property_00007;
        this.propertyList_00000 = propertyList_00000;
    }
}
