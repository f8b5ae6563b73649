// Stand-in for the Samsung Cloud SDK's data ErrorListener: receives the records a delete or upload could not apply.
package com.samsung.android.sdk.scloud.decorator.data.listener;

import com.samsung.android.sdk.scloud.decorator.data.FailRecordList;

public interface ErrorListener {
    void onError(FailRecordList failRecordList);
}
