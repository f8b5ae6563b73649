/*
 * Fetches category items on the IO dispatcher and hands them to showCategoryItems on the main
 * thread. Any exception is logged, and then nothing is shown.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import app.log2.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Loads the categories of all spaces and publishes them. */
internal fun CategoryViewModel.loadAllSpaceCategoriesBody() {
    kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch  {
        try {
            val list = fetchCategoryItems()
            withContext(Dispatchers.Main) {
                showCategoryItems(list)
            }
        } catch (e: Exception) {
            // Failures from either the fetch or the display step end up here.
            Logger2.logErrorWithThrowable(
                "CategoryViewModel",
                "Error loading categories",
                e
            )

        }
    }
}
