package com.samsung.android.app.reminder.ui.list.main

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.log2.Logger2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The list screens' preloader: each pass creates one reminder row (view type 1, a reminder's list
 * type) once the fragment's scope runs, and puts it into the recycler view's pool. The dispatcher
 * (one background thread) only orders the passes; views are created on the main thread.
 */
class ReminderRowPreloader(
    val context: Context,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher
) : ViewHolderPreloader {

    private val passes = ArrayList<Job>()

    override fun preload(recyclerView: RecyclerView?) {
        if (recyclerView == null) {
            return
        }
        passes += scope.launch(dispatcher) {
            withContext(Dispatchers.Main) {
                val adapter = recyclerView.adapter ?: return@withContext
                try {
                    val holder = adapter.createViewHolder(recyclerView, REMINDER_VIEW_TYPE)
                    recyclerView.recycledViewPool.putRecycledView(holder)
                } catch (e: RuntimeException) {
                    Logger2.logError("ViewHolderPreloader", "preload failed " + e.message)
                }
            }
        }
    }

    override fun clear() {
        passes.forEach { it.cancel() }
        passes.clear()
    }

    companion object {
        const val REMINDER_VIEW_TYPE = 1
    }
}
