// Stand-in for the SCSP SDK's storage ErrorListener: receives the records a data call could not apply.
package com.samsung.scsp.framework.storage.data.listener;

import com.samsung.scsp.framework.storage.data.FailRecordList;

public interface ErrorListener {
    void onError(FailRecordList failRecordList);
}
