// Stand-in for the SCSP SDK's storage ErrorListener: receives the records a data call could not apply
// (a FailRecordList from SamsungCloudCommonSync.delete).
package com.samsung.scsp.framework.storage.data.listener;

public interface ErrorListener<T> {
    void onError(T failRecords);
}
