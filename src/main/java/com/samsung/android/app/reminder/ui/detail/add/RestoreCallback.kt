/*
 * Runs once a trash restore returns its result map. It refreshes the surroundings: a group sync
 * when the reminder belongs to a shared space, all widgets, and the trash status notice. It then
 * marks the model as edited and restored and shows the restore message. Finally it clears the
 * trash repository's pending disposables and scrolls the list to the restored item.
 */
package com.samsung.android.app.reminder.ui.detail.add

import com.samsung.android.app.reminder.model.repository.HashMapCallback
import com.samsung.android.app.reminder.ui.list.ScrollEventBus
import app.groupshare.GroupShareUtils
import app.model.TrashRepository
import app.reminder.attachment.TrashItem
import app.log2.Logger2
import app.log2.NetworkUtils
import widget.WidgetUpdater

class RestoreCallback(
    @JvmField val reminder: TrashItem,
    @JvmField val holder: AddDependencies,
    @JvmField val sourceType: Int
) : HashMapCallback {

    override fun onHashMapResult(resultMap: HashMap<*, *>) {
        val context = holder.context
        val spaceId = reminder.spaceId
        // Syncs only group type 1 reminders that have a space id.
        if (spaceId != null && reminder.groupType == 1) {
            GroupShareUtils.syncReminders(context.applicationContext, false, listOf(spaceId))
        }
        WidgetUpdater.updateAllWidgets(context)
        NetworkUtils.notifyTrashStatusToMyFiles(sourceType, context)
        holder.addModel.isTitleEdited = true
        holder.addModel.isRestored = true
        // Takes the first value of the map as the restored item id; an empty map makes first()
        // throw.
        val itemId = resultMap.values.first() as String?
        val addView = holder.addView as AddViewImpl
        // The undo bar is offered only when the reminder is not completed.
        val undoBar = !reminder.isCompleted
        addView.showRestoreMessage(reminder, undoBar, itemId)
        val trashRepository = holder.trashRepo as TrashRepository
        Logger2.logInfo("TrashRepository", "restore canceled")
        trashRepository.disposables.clear()
        ScrollEventBus.sendScrollTo(itemId)
    }
}
