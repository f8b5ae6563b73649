/*
 * One-method listener handed a raw ArrayList through onArrayListReady; elements are untyped.
 */
package com.samsung.android.app.reminder.model.repository;

import java.util.ArrayList;

public interface ArrayListListener {
    void onArrayListReady(ArrayList arrayList);
}
