/*
 * Supplies default behaviour for a list screen. Every method reaches the screen through
 * getListView(), cast to ListFragment, and reaches the data through the repository getters, cast
 * to ReminderRepository or TrashRepository. Bulk complete, delete and restore follow one pattern:
 * mark the fragment with setPendingUpdate, show a loading dialog when more than 100 reminders are
 * involved, and hand the request with callback objects to a repository. Complete and delete then
 * notify the wearable. Selection state is not stored here; it is read from the fragment's
 * multiSelectHelper.
 */
package com.samsung.android.app.reminder.ui.list

import appcontext.AppContextHolder
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.base.utils.ImageUtils
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.model.repository.EventMarker
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.remote.widget.ReminderUuidMapper
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import app.lifecycle.Startable
import java.util.function.Supplier
import java.util.stream.Collectors
import app.log2.AppLogger
import repository.ReminderRepository
import app.model.TrashRepository as TrashRepositoryImpl

public interface BaseListContract : Startable {
    fun refresh()

    fun getReminderRepository(): ListenerMarker

    fun getTrashRepository2(): EventMarker?

    fun getListView(): ListView2

    fun isSelectable(): Boolean {
        return false
    }

    /**
     * Enters selection mode when it is not already active, then selects every item. Returns true
     * in both cases.
     */
    public fun exitSelectionMode(): Boolean {
        if (!(getListView() as ListFragment).multiSelectHelper.isSelectionMode) {
            (getListView() as ListFragment).startMultiSelection(null)
        }
        getListView().setAllSelected(true)
        return true
    }

    fun isItemSelectable(position: Int): Boolean {
        return false
    }

    /**
     * false removes the dialog unconditionally. true shows it only while the fragment is added,
     * since parentFragmentManager throws for a fragment that is not attached.
     */
    fun showLoadingDialog(show: Boolean) {
        if (show) {
            val listFragment = getListView() as ListFragment
            if (!listFragment.isAdded) {
                AppLogger.logError("ListFragment", "cannot showLoadDataDialog")
                return
            }
            ProgressDialogFragment.show(listFragment.parentFragmentManager)
        } else {
            (getListView() as ListFragment).removeLoadDataDialog()
        }
    }

    public fun onRefresh() {
        refresh()
    }

    public fun showReminder(item: Reminder) {
        getListView().onReminderSelected(item)
    }

    public fun completeReminders(reminders: Set<Reminder?>) {
        // Nothing is requested for an empty set or when the view has no context. The log below
        // then records isEmpty, so false there means the context was missing.
        if (!reminders.isEmpty() && getListView().context != null) {
            // Example: 101 reminders show the loading dialog and 100 do not. The same flag is
            // passed to ReminderLoadCallback.
            val loading = reminders.size > 100
            showLoadingDialog(loading)
            (getListView() as ListFragment).setPendingUpdate()
            (getReminderRepository() as ReminderRepository).requestRequestsByUuids(
                reminders.filterNotNull().toSet(),
                true,
                ReminderLoadCallback(this, loading)
            )
            // Sent right after the request is issued, without waiting for the repository result.
            NotificationUtils.sendDismissToWearable(getListView().context, reminders)
            return
        }
        AppLogger.logError("BaseListContract", "not handle completeReminders " + reminders.isEmpty())
    }

    fun deleteReminders(reminders: Set<Reminder?>) {
        if (!reminders.isEmpty() && getListView().context != null) {
            (getListView() as ListFragment).setPendingUpdate()
            // Only the first element the set yields decides this. The guard above keeps the set
            // non-empty, and orElse(false) covers a null mapping result.
            val containsItemCreateShared = reminders.stream()
                .findFirst().map(IsItemFunction()).orElse(false) as Boolean
            val trashRepository: EventMarker = RepositoryHolder.INSTANCE.trashRepository
            // The trash count is read before either branch and passed to the success callbacks.
            val serverTrashItemCount = (trashRepository as TrashRepositoryImpl).getTrashItemCount()
            if (containsItemCreateShared) {
                val currentTrashRepository = getTrashRepository2()
                // With no trash repository this branch issues no delete, yet the wearable
                // dismissal below still runs.
                if (currentTrashRepository != null) {
                    val uuids = reminders.stream().map(ReminderUuidMapper()).collect(Collectors.toList())
                    val callback = ReminderSuccessCallback(serverTrashItemCount)
                    val trashRepositoryImpl = currentTrashRepository as TrashRepositoryImpl
                    AppLogger.logInfo("TrashRepository", "deleteReminder")
                    trashRepositoryImpl.trashStore.deleteReminders(uuids as List<String>, callback, false)
                }
            } else {
                (getReminderRepository() as ReminderRepository).syncRemindersBySharing(
                    reminders.filterNotNull().toSet(),
                    ReminderDeleteCallback(serverTrashItemCount),
                    DeleteFailureCallback(reminders)
                )
                (getReminderRepository() as ReminderRepository).syncRemindersBySharing(reminders.filterNotNull().toSet(), null, null)
            }
            NotificationUtils.sendDismissToWearable(getListView().context, reminders)
            return
        }
        AppLogger.logError("BaseListContract", "not handle deleteReminders " + reminders.isEmpty())
    }

    fun isSelecting(): Boolean {
        return (getListView() as ListFragment).multiSelectHelper.isSelectionMode
    }

    /**
     * Any active selection is cleared first, even when uuid is null and nothing else happens.
     * Trash items are fetched from the trash repository and others from the reminder repository,
     * each with a callback bound to this contract.
     */
    fun restoreReminder(uuid: String?, isTrashItem: Boolean) {
        if ((getListView() as ListFragment).multiSelectHelper.isSelectionMode) {
            (getListView() as ListFragment).clearMultiSelect()
        }
        if (uuid != null) {
            if (isTrashItem) {
                (getTrashRepository2() as TrashRepositoryImpl).getTrash(uuid, ListResultCallback(this), null)
                return
            }
            (getReminderRepository() as ReminderRepository).getReminder(uuid, ReminderUpdateCallback(this), null)
        }
    }

    fun restoreReminders(reminders: Set<Reminder?>) {
        // An empty set is only logged. Unlike the other bulk operations, there is no context check
        // here.
        if (reminders.isEmpty()) {
            AppLogger.logError("BaseListContract", "failed to restoreReminders with empty reminders")
        } else {
            // Uses the same threshold as completeReminders: more than 100 reminders show the
            // dialog.
            val loading = reminders.size > 100
            showLoadingDialog(loading)
            (getListView() as ListFragment).setPendingUpdate()
            (getReminderRepository() as ReminderRepository).requestSyncForReminders(
                reminders.filterNotNull().toSet(),
                ListFilterLoadCallback(this, loading, reminders),
                ListRefreshCallback(this)
            )
            return
        }
    }

    fun updateReminderStatus(item: Reminder) {
        // Only status 0 deletes the reminder by uuid and then refreshes its row.
        if (item.itemStatus == 0) {
            (getReminderRepository() as ReminderRepository).deleteReminder(item.uuid)
            val listFragment = getListView() as ListFragment?
            val index = listFragment!!.getAdapter().items.indexOf(item)
            if (index > -1) {
                listFragment.getAdapter().notifyItemChanged(index)
            }
        }
    }

    /**
     * A non-null supplied card is shown directly. Otherwise the reminder is reloaded by uuid and
     * ReminderCardCallback receives the result.
     */
    fun loadCardData(item: Reminder, cardDataSupplier: Supplier<CardData?>) {
        val cachedCardData = cardDataSupplier.get()
        if (cachedCardData != null) {
            (getListView() as ListFragment).showReminderDetailAppCard(cachedCardData)
        } else {
            (getReminderRepository() as ReminderRepository).getReminder(
                item.uuid, ReminderCardCallback(this),
                null
            )
        }
    }

    /**
     * Back is consumed only to leave selection mode. false lets the caller handle it.
     */
    fun onBackPressed(): Boolean {
        if ((getListView() as ListFragment).multiSelectHelper.isSelectionMode) {
            (getListView() as ListFragment).clearMultiSelect()
            return true
        }
        return false
    }

    companion object {
        /**
         * Saves each attached image through ImageUtils.resizeAndSaveImage into the app files
         * directory under a new name. For example, nanoTime 1234 and photo.jpg give
         * 1234_photo.jpg. The new entry keeps the reminder's uuid and the original localPosition.
         * A null reminder, or a null or empty list, leaves the reminder untouched. Files reached
         * while no context is available are left out of recreatedList.
         */
        @JvmStatic
        fun copyAttachedFiles(reminder: Reminder?) {
            val recreatedList: MutableList<AttachedFile> = ArrayList()
            if (reminder == null || reminder.attachedFileList == null || reminder.attachedFileList!!.isEmpty()) {
                return
            }
            for (attachedFile in reminder.attachedFileList!!) {
                val copiedFileName = "" + System.nanoTime() + "_" + attachedFile.fileName
                if (AppContextHolder.getContext() != null) {
                    ImageUtils.resizeAndSaveImage(
                        AppContextHolder.getContext(),
                        FileUtils2.getFileProviderUri(
                            AppContextHolder.getContext(),
                            attachedFile.getAbsoluteImagePath(AppContextHolder.getContext())
                        ),
                        FileUtils2.getFilesDirPath(AppContextHolder.getContext()),
                        copiedFileName
                    )
                    recreatedList.add(AttachedFile(reminder.uuid, copiedFileName, attachedFile.localPosition))
                }
                reminder.attachedFileList = recreatedList
            }
        }
    }
}
