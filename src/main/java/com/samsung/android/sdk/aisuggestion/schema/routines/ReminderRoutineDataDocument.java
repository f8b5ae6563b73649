// Stand-in for the AI-suggestion SDK's ReminderRoutineDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.routines;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class ReminderRoutineDataDocument extends ContextualInsightDataDocument {
    public ImageResourceDataDocument icon;
    public String title;
    public List<PotentialActionDataDocument> reminderRoutines;
    public PotentialActionDataDocument actionButton;

    public ReminderRoutineDataDocument() {
    }

    public ReminderRoutineDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, ImageResourceDataDocument icon, String title, List<PotentialActionDataDocument> reminderRoutines, PotentialActionDataDocument actionButton) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.icon = icon;
        this.title = title;
        this.reminderRoutines = reminderRoutines;
        this.actionButton = actionButton;
    }

    public PotentialActionDataDocument getActionButton() {
        return actionButton;
    }

    public ImageResourceDataDocument getIcon() {
        return icon;
    }

    public List<PotentialActionDataDocument> getReminderRoutines() {
        return reminderRoutines;
    }

    public String getTitle() {
        return title;
    }
}
