/*
 * Runs when the trash dialog's delete button is clicked. It reads the current trash item count,
 * pairs it with the main list presenter in an ImportSuccessCallback, and queues a TrashClearTask
 * on the trash store's disk IO executor, so clearing runs off the click thread.
 */
package app.ui.dialog

import android.content.DialogInterface
import app.space.sync.TrashClearTask
import app.log2.Logger2
import app.model.TrashRepository
import com.samsung.android.app.reminder.ui.list.main.ImportSuccessCallback
import com.samsung.android.app.reminder.ui.list.main.MainListActivity
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder

class ClearTrashClickListener(val fragment: TrashDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Once onDetach has cleared the fragment's listener, the click does nothing.
        val listener = fragment.listener ?: return
        // The listener must be a MainListActivity with a non-null presenter. The count is read
        // before the clear task is queued.
        val presenter = (listener as MainListActivity).presenter!!
        val trashItemCount = (RepositoryHolder.INSTANCE.trashRepository as TrashRepository).getTrashItemCount()
        val callback = ImportSuccessCallback(presenter, trashItemCount)
        val trashRepository = presenter.trashRepository as TrashRepository
        Logger2.logInfo("TrashRepository", "clearTrash")
        val dataSource = trashRepository.trashStore
        dataSource.executors.diskIO.execute(TrashClearTask(dataSource, callback))
    }
}
