/*
 * Copies a SpaceCategory's id, modification time, name, color, extra info and icon index into a
 * flat JSON object for sync. The object is filled once in the constructor and getJson returns it
 * as is.
 */
package com.samsung.android.app.reminder.data.sync.core.model;

import android.content.Context;

import com.google.gson.JsonObject;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

import logging.Logger;

public class LocalSpaceCategoryModel {
    private static final String TAG = "Sync-LocalSpaceCategoryModel";
    private final JsonObject mJson = new JsonObject();

    public LocalSpaceCategoryModel(Context context, SpaceCategory spaceCategory) {
        Logger.i(TAG, "spaceId " + spaceCategory.getSpaceId());
        // The space id goes under record_id, the same name SyncItem uses for its record id field.
        this.mJson.addProperty("record_id", spaceCategory.getSpaceId());
        this.mJson.addProperty("mod_timestamp", spaceCategory.getModifiedTime());
        this.mJson.addProperty("name", spaceCategory.getName());
        this.mJson.addProperty("color", spaceCategory.getCategoryColor());
        this.mJson.addProperty("extensionInfo", spaceCategory.getExtraInfo());
        this.mJson.addProperty("icon_index", spaceCategory.getIconIndex());
    }

    public JsonObject getJson() {
        return this.mJson;
    }
}
