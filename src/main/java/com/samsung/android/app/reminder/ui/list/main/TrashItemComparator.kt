/*
 * Sorts trash items newest first by insertedTime and breaks ties by the newer modifiedTime. For
 * example, equal inserted times with modified times 5 and 9 put 9 first.
 */
package com.samsung.android.app.reminder.ui.list.main

import app.reminder.attachment.TrashItem

class TrashItemComparator : (TrashItem, TrashItem) -> Int {

    override fun invoke(trashItem1: TrashItem, trashItem2: TrashItem): Int {
        return if (trashItem2.insertedTime == trashItem1.insertedTime) {
            trashItem2.modifiedTime.compareTo(trashItem1.modifiedTime)
        } else {
            trashItem2.insertedTime.compareTo(trashItem1.insertedTime)
        }
    }

}
