/*
 * Callback receiving two raw lists plus the DataCallback.RequestType passed between them.
 */
package com.samsung.android.app.reminder.model.repository;

import java.util.List;

public interface RequestCallback {
    void onRequestResult(List list, DataCallback.RequestType requestType, List list2);
}
