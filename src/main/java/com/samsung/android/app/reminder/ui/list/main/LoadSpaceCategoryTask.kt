package com.samsung.android.app.reminder.ui.list.main

import com.samsung.android.app.reminder.model.type.SpaceCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadSpaceCategoryTask(private val supplier: suspend () -> SpaceCategory?, private val consumer: (SpaceCategory?) -> Unit) {
    suspend fun run() {
        // Load on the IO dispatcher, then hand the result over on the main thread
        val spaceCategory = withContext(Dispatchers.IO) { SpaceCategorySupplier(supplier).run() }
        // The consumer always runs on the main dispatcher, even when the loaded category is null.
        withContext(Dispatchers.Main) { SpaceCategoryConsumer(consumer, spaceCategory).run() }
    }
}
