/*
 * Turns a Reminder into the JSON object used for cloud sync by passing it through a
 * ReminderJsonBuilder. It also keeps two side results from that builder: the attached files that
 * need updating and a map of names to change. All the work happens once in the constructor, so
 * each getter only hands back what that single build produced.
 */
package com.samsung.android.app.reminder.data.sync.core.model;

import android.content.Context;

import com.google.gson.JsonObject;
import com.samsung.android.app.reminder.model.type.AttachedFile;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;

import logging.Logger;

import java.util.List;
import java.util.Map;

public class LocalReminderModel {
    private static final String TAG = "Sync-LocalReminderModel";
    JsonObject mJson;
    List<AttachedFile> mNeedUpdateAttachedFileList;
    Map<String, String> mNeedChangeNameMap;

    public LocalReminderModel(Context context, Reminder reminder) throws SamsungCloudException {
        Logger.i(TAG, "local uuid " + reminder.getUuid() + "cloud uuid " + reminder.getCloudUuid());
        ReminderJsonBuilder reminderJsonBuilder = new ReminderJsonBuilder(context);
        // Each compose call returns the builder, so reminder fields, contents, alarm, dates, card
        // data, web card data and attached files all go into one JSON object in this chain order.
        reminderJsonBuilder.composeReminderJson(reminder).composeContentsJson(reminder.getContents()).composeAlarmJson(reminder).composeDatesJson(reminder.getDates()).composeCardDataJson(reminder.getCardData()).composeWebCardDataJson(reminder.getWebCardData()).composeAttachedFileJson(reminder.getAttachedFileList());
        this.mJson = reminderJsonBuilder.getJson();
        this.mNeedUpdateAttachedFileList = reminderJsonBuilder.getNeedUpdateAttachedFileList();
        this.mNeedChangeNameMap = reminderJsonBuilder.getNeedChangeNameMap();
    }

    public JsonObject getJson() {
        return this.mJson;
    }

    public Map<String, String> getNeedChangeNameMap() {
        return this.mNeedChangeNameMap;
    }

    public List<AttachedFile> getNeedUpdateAttachedFileList() {
        return this.mNeedUpdateAttachedFileList;
    }
}
