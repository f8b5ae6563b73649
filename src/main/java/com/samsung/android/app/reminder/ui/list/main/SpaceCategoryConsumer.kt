/*
 * Holds a loaded space category and passes it, possibly null, to a callback when run.
 */
package com.samsung.android.app.reminder.ui.list.main

import com.samsung.android.app.reminder.model.type.SpaceCategory

class SpaceCategoryConsumer(private val consumer: (SpaceCategory?) -> Unit, private val spaceCategory: SpaceCategory?) {
    fun run() {
        consumer(spaceCategory)
    }
}
