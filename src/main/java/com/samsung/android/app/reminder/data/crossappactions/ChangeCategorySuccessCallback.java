/*
 * Logs the whole result map at info level when a category change succeeds.
 */
package com.samsung.android.app.reminder.data.crossappactions;

import app.log2.Logger2;

import com.samsung.android.app.reminder.model.repository.HashMapCallback;

import java.util.HashMap;

public final class ChangeCategorySuccessCallback implements HashMapCallback {
    @Override // com.samsung.android.app.reminder.model.repository.HashMapCallback
    public final void onHashMapResult(HashMap hashMap) {
        Logger2.logInfo("CategoryFunctions", "changeCategory success : " + hashMap);
    }
}
