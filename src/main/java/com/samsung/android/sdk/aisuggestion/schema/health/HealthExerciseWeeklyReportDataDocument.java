// Stand-in for the AI-suggestion SDK's HealthExerciseWeeklyReportDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.health;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class HealthExerciseWeeklyReportDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public Object Builder;
    public Object put;
    public String reasonDescription;
    public Object setPropertyString;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public Object setPropertyDocument;
    public Object fromDocumentClass;
    public String cardTitle;
    public String weekDate;
    public Long totalDuration;
    public String totalSessions;
    public String totalCalories;
    public String topWorkoutsText;
    public long workoutItemCount;
    public List<String> workoutName;
    public Object toArray;
    public List<String> workoutSessions;
    public List<String> workoutCalories;
    public List<Long> workoutDuration;
    public Object get;

    public HealthExerciseWeeklyReportDataDocument() {
    }

    public HealthExerciseWeeklyReportDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String cardTitle, String weekDate, Long totalDuration, String totalSessions, String totalCalories, String topWorkoutsText, long workoutItemCount, List<String> workoutName, List<String> workoutSessions, List<String> workoutCalories, List<Long> workoutDuration) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.cardTitle = cardTitle;
        this.weekDate = weekDate;
        this.totalDuration = totalDuration;
        this.totalSessions = totalSessions;
        this.totalCalories = totalCalories;
        this.topWorkoutsText = topWorkoutsText;
        this.workoutItemCount = workoutItemCount;
        this.workoutName = workoutName;
        this.workoutSessions = workoutSessions;
        this.workoutCalories = workoutCalories;
        this.workoutDuration = workoutDuration;
    }

    public Object getBuilder() {
        return Builder;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public Object getFromDocumentClass() {
        return fromDocumentClass;
    }

    public Object getGet() {
        return get;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public Object getPut() {
        return put;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public Object getSetPropertyDocument() {
        return setPropertyDocument;
    }

    public Object getSetPropertyString() {
        return setPropertyString;
    }

    public Object getToArray() {
        return toArray;
    }

    public String getTopWorkoutsText() {
        return topWorkoutsText;
    }

    public String getTotalCalories() {
        return totalCalories;
    }

    public Long getTotalDuration() {
        return totalDuration;
    }

    public String getTotalSessions() {
        return totalSessions;
    }

    public String getWeekDate() {
        return weekDate;
    }

    public List<String> getWorkoutCalories() {
        return workoutCalories;
    }

    public List<Long> getWorkoutDuration() {
        return workoutDuration;
    }

    public long getWorkoutItemCount() {
        return workoutItemCount;
    }

    public List<String> getWorkoutName() {
        return workoutName;
    }

    public List<String> getWorkoutSessions() {
        return workoutSessions;
    }
}
