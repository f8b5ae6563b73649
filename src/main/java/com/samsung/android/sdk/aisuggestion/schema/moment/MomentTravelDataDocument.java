// Stand-in for the AI-suggestion SDK's MomentTravelDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.moment;

import java.util.List;

public class MomentTravelDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public String date;
    public long dayIndex;
    public boolean traveling;
    public List<MomentTransportationDataDocument> transportations;

    public MomentTravelDataDocument() {
    }

    public MomentTravelDataDocument(String namespace, String id, long tmpLong_schemaVersion, String tmpString_date, long tmpLong_dayIndex, boolean tmpBoolean_isTraveling, List<MomentTransportationDataDocument> tmpList_transportations) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = tmpLong_schemaVersion;
        this.date = tmpString_date;
        this.dayIndex = tmpLong_dayIndex;
        this.traveling = tmpBoolean_isTraveling;
        this.transportations = tmpList_transportations;
    }

    public String getDate() {
        return date;
    }

    public long getDayIndex() {
        return dayIndex;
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

    public List<MomentTransportationDataDocument> getTransportations() {
        return transportations;
    }

    public boolean getTraveling() {
        return traveling;
    }

    public boolean isTraveling() {
        return traveling;
    }
}
