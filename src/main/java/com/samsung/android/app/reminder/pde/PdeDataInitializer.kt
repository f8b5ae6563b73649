package com.samsung.android.app.reminder.pde

import android.content.Context
import callbacks.ConditionPresetCallback
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import app.widget.category.PlaceUtils
import app.model.ConditionPresetRepository
import repositories.RepositoryProvider

class PdeDataInitializer {

    /**
     * Hands the location suggestions to the condition preset repository and suspends
     * until the repository reports back through the callback.
     */
    suspend fun awaitPresetUpdate(context: Context) = coroutineScope {
        // The coroutine resumes only when ConditionPresetCallback resumes this continuation; if
        // the repository never calls back, the caller stays suspended until cancelled.
        suspendCancellableCoroutine<Unit> { continuation ->
            val placeIds = PlaceUtils.getLocationSuggestions(context)
            (RepositoryProvider.getPresetRepository(context) as ConditionPresetRepository).loadByIds(placeIds = placeIds, callback = ConditionPresetCallback(continuation), order = true)
        }
    }
}
