/*
 * Holds one category record decoded from the server and turns it into a local SpaceCategory. The
 * caller may first pass the matching local category to setOldSpaceCategory, then calls init, and
 * afterwards reads the result from getSpaceCategory. getSyncItemE2EE wraps this model with its
 * record id and modification timestamp.
 */
package com.samsung.android.app.reminder.data.sync.core.model;

import android.content.Context;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

public class ServerCategoryModel extends ServerModel {
    public String record_id;
    public long mod_timestamp;
    public String name;
    public int color;
    public int order;
    public String extensionInfo;
    /**
     * Null means there is no local match; setCategoryValues then uses -1 for id and index and
     * false for pin, and keeps the server's other values.
     */
    private SpaceCategory mOldSpaceCategory = null;
    private SpaceCategory mSpaceCategory;
    public int icon_index;

    public ServerCategoryModel(String recordId, long modTimestamp, String name, int color, int order, String extensionInfo, int iconIndex) {
        this.record_id = recordId;
        this.mod_timestamp = modTimestamp;
        this.name = name;
        this.color = color;
        this.order = order;
        this.extensionInfo = extensionInfo;
        this.icon_index = iconIndex;

    }

    /**
     * Reads mOldSpaceCategory only when called, so setOldSpaceCategory must come before init. The
     * context argument is not used, and the type string and remaining numeric flags are fixed for
     * every category.
     */
    private void setCategoryValues(Context context) {
        mSpaceCategory = new SpaceCategory((mOldSpaceCategory != null) ? mOldSpaceCategory.getId() : -1, record_id, "LOCAL_GROUP", 0, name, 0,
                1, 0L, 0, 0, 1, extensionInfo, mod_timestamp,
                (mOldSpaceCategory != null) ? mOldSpaceCategory.getIndex() : -1L, color, icon_index, (mOldSpaceCategory != null) ? mOldSpaceCategory.isPin() : false, 0, 1, 0);

        if (mOldSpaceCategory != null) {
            mSpaceCategory.setId(mOldSpaceCategory.getId());
            mSpaceCategory.setIconIndex(mOldSpaceCategory.getIconIndex());
        }
        // The server's icon index always wins, overwriting the old icon index copied two lines
        // above.
        mSpaceCategory.setIconIndex(icon_index);
    }

    public int getColor() {
        return color;
    }

    public String getExtensionInfo() {
        return extensionInfo;
    }

    public long getMod_timestamp() {
        return mod_timestamp;
    }

    public String getName() {
        return name;
    }

    public SpaceCategory getOldSpaceCategory() {
        return mOldSpaceCategory;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public String getRecordId() {
        return record_id;
    }

    public SpaceCategory getSpaceCategory() {
        return mSpaceCategory;
    }

    @Override
    public SyncItemE2EE getSyncItemE2EE() {
        // Only the record id and timestamp vary here; the two false flags and the null argument
        // are the same for every category.
        return new SyncItemE2EE(record_id, mod_timestamp, false, false, null, this);
    }

    public void init(Context context) {
        setCategoryValues(context);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setExtensionInfo(String extensionInfo) {
        this.extensionInfo = extensionInfo;
    }

    public void setMod_timestamp(long mod_timestamp) {
        this.mod_timestamp = mod_timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldSpaceCategory(SpaceCategory mOldSpaceCategory) {
        this.mOldSpaceCategory = mOldSpaceCategory;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setRecordId(String record_id) {
        this.record_id = record_id;
    }

    public void setSpaceCategory(SpaceCategory spaceCategory) {
        this.mSpaceCategory = spaceCategory;
    }

    @Override
    public String toString() {
        // Prints only the record id.
        final StringBuilder sb = new StringBuilder("ServerCategoryModel{");
        sb.append(", record_id='").append(record_id);
        sb.append('}');
        return sb.toString();
    }
}
