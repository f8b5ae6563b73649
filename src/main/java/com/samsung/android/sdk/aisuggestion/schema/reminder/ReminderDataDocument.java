// Stand-in for the AI-suggestion SDK's ReminderDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.reminder;

import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class ReminderDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public String uuid;
    public PotentialActionDataDocument showDetailAction;
    public PotentialActionDataDocument completeAction;
    public String primaryText;
    public boolean completed;
    public boolean favorite;
    public boolean hasRepeat;
    public boolean needHolidaySkip;
    public boolean hasPlace;
    public boolean hasUrl;
    public boolean hasImage;
    public boolean allDay;
    public Long primaryTime;
    public PotentialActionDataDocument imageAction;
    public List<Long> cardTypes;

    public ReminderDataDocument() {
    }

    public ReminderDataDocument(String namespace, String id, long propSchemaVersion, String propUuid, PotentialActionDataDocument propShowDetailAction, PotentialActionDataDocument propCompleteAction, String propPrimaryText, boolean propIsCompleted, boolean propIsFavorite, boolean propHasRepeat, boolean propNeedHolidaySkip, boolean propHasPlace, boolean propHasUrl, boolean propHasImage, boolean propIsAllDay, Long propPrimaryTime, PotentialActionDataDocument propImageAction, List<Long> propCardTypes) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = propSchemaVersion;
        this.uuid = propUuid;
        this.showDetailAction = propShowDetailAction;
        this.completeAction = propCompleteAction;
        this.primaryText = propPrimaryText;
        this.completed = propIsCompleted;
        this.favorite = propIsFavorite;
        this.hasRepeat = propHasRepeat;
        this.needHolidaySkip = propNeedHolidaySkip;
        this.hasPlace = propHasPlace;
        this.hasUrl = propHasUrl;
        this.hasImage = propHasImage;
        this.allDay = propIsAllDay;
        this.primaryTime = propPrimaryTime;
        this.imageAction = propImageAction;
        this.cardTypes = propCardTypes;
    }

    public boolean getAllDay() {
        return allDay;
    }

    public List<Long> getCardTypes() {
        return cardTypes;
    }

    public PotentialActionDataDocument getCompleteAction() {
        return completeAction;
    }

    public boolean getCompleted() {
        return completed;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public boolean getHasImage() {
        return hasImage;
    }

    public boolean getHasPlace() {
        return hasPlace;
    }

    public boolean getHasRepeat() {
        return hasRepeat;
    }

    public boolean getHasUrl() {
        return hasUrl;
    }

    public String getId() {
        return id;
    }

    public PotentialActionDataDocument getImageAction() {
        return imageAction;
    }

    public String getNamespace() {
        return namespace;
    }

    public boolean getNeedHolidaySkip() {
        return needHolidaySkip;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public Long getPrimaryTime() {
        return primaryTime;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public PotentialActionDataDocument getShowDetailAction() {
        return showDetailAction;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isHasImage() {
        return hasImage;
    }

    public boolean isHasPlace() {
        return hasPlace;
    }

    public boolean isHasRepeat() {
        return hasRepeat;
    }

    public boolean isHasUrl() {
        return hasUrl;
    }

    public boolean isNeedHolidaySkip() {
        return needHolidaySkip;
    }
}
