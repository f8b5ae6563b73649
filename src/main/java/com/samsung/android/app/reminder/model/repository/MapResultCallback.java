/*
 * One-method callback receiving a raw Map, so neither keys nor values are typed.
 */
package com.samsung.android.app.reminder.model.repository;

import java.util.Map;

public interface MapResultCallback {
    void onMapResult(Map map);
}
