/*
 * Holds one saved search entry: a numeric id, the kind of search it came from, the typed keyword
 * and the time it was last updated. Getters and setters apply no checks, so null keywords, types
 * and dates are stored and returned as given.
 */
package com.samsung.android.app.reminder.model.type.v9;

import java.util.Date;

public final class SearchHistory implements Columns.SearchHistory {
  /**
   * Name of the database table these entries are stored in.
   */
  public static final String TABLE_NAME = "search_history";

  /**
   * The no-argument constructor leaves entries as LIST_HISTORY. The four-argument constructor
   * always overwrites this value, even with null.
   */
  private HistoryType mType = HistoryType.LIST_HISTORY;

  private int mId;

  private String mKeyword;

  private Date mUpdateTime;

  public SearchHistory() {}

  public SearchHistory(int id, HistoryType type, String keyword, Date updateTime) {
    this.mId = id;
    this.mType = type;
    this.mKeyword = keyword;
    this.mUpdateTime = updateTime;
  }

  public int getId() {
    return mId;
  }

  public String getKeyword() {
    return mKeyword;
  }

  public HistoryType getType() {
    return mType;
  }

  public Date getUpdateTime() {
    return mUpdateTime;
  }

  public void setId(int id) {
    this.mId = id;
  }

  public void setKeyword(String keyword) {
    this.mKeyword = keyword;
  }

  public void setType(HistoryType type) {
    this.mType = type;
  }

  public void setUpdateTime(Date updateTime) {
    this.mUpdateTime = updateTime;
  }

  public enum HistoryType {
    PLACE_HISTORY,
    LIST_HISTORY,
    AREA_HISTORY,
    ADDRSS_HISTORY,
  }
}
