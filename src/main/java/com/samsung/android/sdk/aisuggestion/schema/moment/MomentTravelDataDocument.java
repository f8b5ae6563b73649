// Stand-in for the AI-suggestion SDK's MomentTravelDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.moment;

import java.util.List;

public class MomentTravelDataDocument {
    public String namespace;
    public String id;
    public long tmpLong_schemaVersion;
    public String tmpString_date;
    public long tmpLong_dayIndex;
    public boolean tmpBoolean_isTraveling;
    public List<MomentTransportationDataDocument> tmpList_transportations;

    public MomentTravelDataDocument() {
    }

    public MomentTravelDataDocument(String namespace, String id, long tmpLong_schemaVersion, String tmpString_date, long tmpLong_dayIndex, boolean tmpBoolean_isTraveling, List<MomentTransportationDataDocument> tmpList_transportations) {
        this.namespace = namespace;
        this.id = id;
        this.tmpLong_schemaVersion = tmpLong_schemaVersion;
        this.tmpString_date = tmpString_date;
        this.tmpLong_dayIndex = tmpLong_dayIndex;
        this.tmpBoolean_isTraveling = tmpBoolean_isTraveling;
        this.tmpList_transportations = tmpList_transportations;
    }
}
