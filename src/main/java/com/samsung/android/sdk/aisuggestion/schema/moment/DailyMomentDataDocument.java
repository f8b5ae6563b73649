// Stand-in for the AI-suggestion SDK's DailyMomentDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.moment;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.ArrayList;
import java.util.List;

public class DailyMomentDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String momentId;
    public long startAt;
    public long endAt;
    public String zoneOffset;
    public List<String> imagePathList;
    public String title;
    public String description;
    public String listenDescription;
    public String mediaSessionMusicTitle;
    public Long mediaSessionMusicDuration;
    public String mediaSessionVideoTitle;
    public Long mediaSessionVideoDuration;
    public Double repLocationLatitude;
    public Double repLocationLongitude;
    public String videoPath;
    public Long videoDuration;
    public Long filteredCount;
    public Long failedOnDeviceCount;
    public Long failedMinimumImageCount;
    public Long failedMinimumContentsCount;
    public Boolean weeklyMoment;
    public String momentSaEventId;
    public MomentSALogDataDocument momentSaLog;
    public MomentTravelDataDocument travel;
    public ArrayList<MomentExerciseDataDocument> exercises;
    public ArrayList<MomentMusicSessionDataDocument> musicSessions;

    public DailyMomentDataDocument() {
    }

    public DailyMomentDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String momentId, long startAt, long endAt, String zoneOffset, List<String> imagePathList, String title, String description, String listenDescription, String mediaSessionMusicTitle, Long mediaSessionMusicDuration, String mediaSessionVideoTitle, Long mediaSessionVideoDuration, Double repLocationLatitude, Double repLocationLongitude, String videoPath, Long videoDuration, Long filteredCount, Long failedOnDeviceCount, Long failedMinimumImageCount, Long failedMinimumContentsCount, Boolean isWeeklyMoment, String momentSaEventId, MomentSALogDataDocument momentSaLog, MomentTravelDataDocument travel, ArrayList<MomentExerciseDataDocument> exercises, ArrayList<MomentMusicSessionDataDocument> musicSessions) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.momentId = momentId;
        this.startAt = startAt;
        this.endAt = endAt;
        this.zoneOffset = zoneOffset;
        this.imagePathList = imagePathList;
        this.title = title;
        this.description = description;
        this.listenDescription = listenDescription;
        this.mediaSessionMusicTitle = mediaSessionMusicTitle;
        this.mediaSessionMusicDuration = mediaSessionMusicDuration;
        this.mediaSessionVideoTitle = mediaSessionVideoTitle;
        this.mediaSessionVideoDuration = mediaSessionVideoDuration;
        this.repLocationLatitude = repLocationLatitude;
        this.repLocationLongitude = repLocationLongitude;
        this.videoPath = videoPath;
        this.videoDuration = videoDuration;
        this.filteredCount = filteredCount;
        this.failedOnDeviceCount = failedOnDeviceCount;
        this.failedMinimumImageCount = failedMinimumImageCount;
        this.failedMinimumContentsCount = failedMinimumContentsCount;
        this.weeklyMoment = isWeeklyMoment;
        this.momentSaEventId = momentSaEventId;
        this.momentSaLog = momentSaLog;
        this.travel = travel;
        this.exercises = exercises;
        this.musicSessions = musicSessions;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getDescription() {
        return description;
    }

    public long getEndAt() {
        return endAt;
    }

    public ArrayList<MomentExerciseDataDocument> getExercises() {
        return exercises;
    }

    public Long getFailedMinimumContentsCount() {
        return failedMinimumContentsCount;
    }

    public Long getFailedMinimumImageCount() {
        return failedMinimumImageCount;
    }

    public Long getFailedOnDeviceCount() {
        return failedOnDeviceCount;
    }

    public Long getFilteredCount() {
        return filteredCount;
    }

    public List<String> getImagePathList() {
        return imagePathList;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public String getListenDescription() {
        return listenDescription;
    }

    public Long getMediaSessionMusicDuration() {
        return mediaSessionMusicDuration;
    }

    public String getMediaSessionMusicTitle() {
        return mediaSessionMusicTitle;
    }

    public Long getMediaSessionVideoDuration() {
        return mediaSessionVideoDuration;
    }

    public String getMediaSessionVideoTitle() {
        return mediaSessionVideoTitle;
    }

    public String getMomentId() {
        return momentId;
    }

    public String getMomentSaEventId() {
        return momentSaEventId;
    }

    public MomentSALogDataDocument getMomentSaLog() {
        return momentSaLog;
    }

    public ArrayList<MomentMusicSessionDataDocument> getMusicSessions() {
        return musicSessions;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public Double getRepLocationLatitude() {
        return repLocationLatitude;
    }

    public Double getRepLocationLongitude() {
        return repLocationLongitude;
    }

    public long getStartAt() {
        return startAt;
    }

    public String getTitle() {
        return title;
    }

    public MomentTravelDataDocument getTravel() {
        return travel;
    }

    public Long getVideoDuration() {
        return videoDuration;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public Boolean getWeeklyMoment() {
        return weeklyMoment;
    }

    public String getZoneOffset() {
        return zoneOffset;
    }

    public Boolean isWeeklyMoment() {
        return weeklyMoment;
    }
}
