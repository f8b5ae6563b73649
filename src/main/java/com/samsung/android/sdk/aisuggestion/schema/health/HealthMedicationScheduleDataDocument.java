// Stand-in for the AI-suggestion SDK's HealthMedicationScheduleDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.health;

import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

public class HealthMedicationScheduleDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public ImageResourceDataDocument medicationImage;
    public String medicationName;
    public String scheduledTimes;

    public HealthMedicationScheduleDataDocument() {
    }

    public HealthMedicationScheduleDataDocument(String namespace, String id, long schemaVersion, ImageResourceDataDocument medicationImage, String medicationName, String scheduledTimes) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = schemaVersion;
        this.medicationImage = medicationImage;
        this.medicationName = medicationName;
        this.scheduledTimes = scheduledTimes;
    }

    public String getId() {
        return id;
    }

    public ImageResourceDataDocument getMedicationImage() {
        return medicationImage;
    }

    public String getMedicationName() {
        return medicationName;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getScheduledTimes() {
        return scheduledTimes;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }
}
