/*
 * Adds each AttachedFile's name to the list passed in at construction, skipping files whose name
 * is null, so the caller's list fills in place.
 */
package com.samsung.android.app.reminder.ui.detail.add

import com.samsung.android.app.reminder.model.type.AttachedFile
import java.util.function.Consumer

class FileNameCollector(list: ArrayList<String>) : Consumer<AttachedFile> {
    private val fileNameList: ArrayList<String> = list

    override fun accept(obj: AttachedFile) {
        val fileName = obj.fileName
        if (fileName != null) {
            fileNameList.add(fileName)
        }
    }
}
