/*
 * One-method callback that receives a raw ArrayList, so its element type is unchecked.
 */
package com.samsung.android.app.reminder.model.repository;

import java.util.ArrayList;

public interface ArrayListCallback {
    void onArrayListResult(ArrayList arrayList);
}
