/*
 * Callback receiving a raw Set, a DataCallback.RequestType and two raw lists together.
 */
package com.samsung.android.app.reminder.model.repository;

import java.util.List;
import java.util.Set;

public interface SetRequestCallback {
    void onDataChanged(Set set, DataCallback.RequestType requestType, List list, List list2);
}
