// Stand-in for the Samsung mobile-service SDK's DataSyncRequest: the reminder spaces to sync or delete, with a memo.
package com.samsung.android.sdk.mobileservice.social.datasync;

import java.util.ArrayList;
import java.util.List;

public class DataSyncRequest {
    private final ArrayList<ReminderSpace> mSpaces;
    private String mMemo;

    public DataSyncRequest(List<ReminderSpace> spaces) {
        this.mSpaces = spaces == null ? new ArrayList<>() : new ArrayList<>(spaces);
    }

    public List<ReminderSpace> getSpaces() {
        return mSpaces;
    }

    public String getMemo() {
        return mMemo;
    }

    public void setMemo(String memo) {
        this.mMemo = memo;
    }
}
