// Stand-in for the AI-suggestion SDK's CameraGroupDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class CameraGroupDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public List<StCameraDataDocument> cameras;

    public CameraGroupDataDocument() {
    }

    public CameraGroupDataDocument(String namespace, String reasonDescriptionCoerced, String insightMessageTitleCoerced, String insightMessageDescriptionCoerced, List<StCameraDataDocument> camerasConverted) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescriptionCoerced;
        this.insightMessageTitle = insightMessageTitleCoerced;
        this.insightMessageDescription = insightMessageDescriptionCoerced;
        this.cameras = camerasConverted;
    }

    public List<StCameraDataDocument> getCameras() {
        return cameras;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }
}
