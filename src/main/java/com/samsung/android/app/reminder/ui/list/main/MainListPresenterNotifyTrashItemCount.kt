/*
 * Hands the trash count to the consumer; a null consumer drops it.
 */
package com.samsung.android.app.reminder.ui.list.main

import java.util.function.Consumer

internal fun notifyTrashItemCount(consumer: Consumer<Int>?, trashItemCount: Int) {
    consumer?.accept(trashItemCount)
}
