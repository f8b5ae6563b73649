// Stand-in for the AI-suggestion SDK's DailyReminderReviewDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.reminder;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class DailyReminderReviewDataDocument extends ContextualInsightDataDocument {
    public List<ReminderDataDocument> reminders;

    public DailyReminderReviewDataDocument() {
    }

    public DailyReminderReviewDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, List reminders) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.reminders = reminders;
    }

    public List<ReminderDataDocument> getReminders() {
        return reminders;
    }
}
