package com.samsung.android.app.reminder.data.nowbrief.utils

import adapter.BatchResultCallback
import android.app.appsearch.RemoveByDocumentIdRequest
import androidx.collection.ArraySet
import androidx.concurrent.futures.ResolvableFuture
import appcontext.AppContextHolder
import futures.await
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log2.Logger2
import search.BatchResult
import search.RemoveRequest
import java.util.Collections
import java.util.function.Function

object AppSearchUtils {

    private const val TAG = "AppSearchUtils"

    /**
     * Runs asynchronously on the IO dispatcher and returns before removal completes; duplicate ids
     * are dropped first.
     */
    fun delete(ids: List<String>) {
        CoroutineScope(Dispatchers.IO).launch {
            val context = AppContextHolder.getContext()
            // The set starts with capacity zero and grows as ids are added.
            val uniqueIds = ArraySet<String?>(0)
            uniqueIds.addAll(ids)
            val request = RemoveRequest(ArrayList(uniqueIds))
            val wrapper = getAppSearchSession(context!!)
            val future = ResolvableFuture.create<BatchResult>()
            val builder = RemoveByDocumentIdRequest.Builder(request.namespace)
            // The unmodifiable id set is built once and cached on the request
            if (request.unmodifiableIds == null) {
                // Fills the cached set only when it is still null, so the removal uses a read-only
                // copy of the ids.
                request.unmodifiableIds = Collections.unmodifiableSet(ArraySet(request.ids))
            }
            wrapper.platformSession.remove(
                builder.addIds(request.unmodifiableIds).build(),
                wrapper.executor,
                BatchResultCallback(future, Function.identity())
            )
            // Suspends until the callback resolves the future, after which the session is closed.
            val result = future.await()
            wrapper.close()
            Logger2.logInfo(TAG, "delete result: $result")
        }
    }
}
