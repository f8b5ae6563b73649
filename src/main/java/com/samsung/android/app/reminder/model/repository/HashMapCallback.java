/*
 * One-method callback that receives a raw HashMap, so keys and values are untyped.
 */
package com.samsung.android.app.reminder.model.repository;

import java.util.HashMap;

public interface HashMapCallback {
    void onHashMapResult(HashMap hashMap);
}
