/*
 * Wraps a suspending supplier so that run returns whatever space category it yields, including
 * null.
 */
package com.samsung.android.app.reminder.ui.list.main

import com.samsung.android.app.reminder.model.type.SpaceCategory

class SpaceCategorySupplier(private val supplier: suspend () -> SpaceCategory?) {
    suspend fun run(): SpaceCategory? = supplier()
}
