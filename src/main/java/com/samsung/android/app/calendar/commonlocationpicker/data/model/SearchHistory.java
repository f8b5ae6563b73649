/*
 * A stored search entry with an id, a HistoryType, a keyword and a creation-time update stamp. As
 * a list item it reports one fixed list type. Two entries count as the same content when their id
 * and keyword match.
 */
package com.samsung.android.app.calendar.commonlocationpicker.data.model;

import android.text.TextUtils;

import com.samsung.android.app.reminder.model.type.ListItem;

import java.util.Date;

public final class SearchHistory implements ListItem {

    public enum HistoryType {
        PLACE_HISTORY,
        LIST_HISTORY,
        AREA_HISTORY,
        ADDRESS_HISTORY
    }

    public int id;
    public HistoryType type;
    public String keyword;
    /**
     * Final and set only by the constructor; unlike the other fields it has no setter.
     */
    public final Date updateTime;

    @Override
    public int getListType() {
        // Returns the same value for every entry, whatever its HistoryType.
        return 5;
    }

    public SearchHistory(int id, HistoryType type, String keyword, Date updateTime) {
        this.id = id;
        this.type = type;
        this.keyword = keyword;
        this.updateTime = updateTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public HistoryType getType() {
        return type;
    }

    public void setType(HistoryType type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    @Override
    public boolean isContentTheSame(ListItem other) {
        // Throws ClassCastException if other is not a SearchHistory. Type and updateTime are
        // ignored, so two entries with id 3 and keyword "cafe" match even if their times differ.
        // TextUtils.equals treats two null keywords as equal.
        SearchHistory otherHistory = (SearchHistory) other;
        return id == otherHistory.id &&
                TextUtils.equals(keyword, otherHistory.keyword);
    }
}
