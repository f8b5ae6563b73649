/*
 * Serves the trash screen: listing is queued on the trash store's disk executor, the item count is
 * read synchronously, and restoring runs as an RxJava chain. The chain builds uuid and reminder
 * pairs with TrashRestoreTask on an io thread, batches them with PairsBatcher, and maps each batch
 * through ReminderSyncAction. Each resulting map goes to TrashRestoreCallback on the main thread.
 * DirtyCheckRunnable runs on completion, and errors are only logged.
 */
package app.model

import androidx.room.util.performBlocking

import com.samsung.android.app.reminder.model.repository.ITrashRepository
import com.samsung.android.app.reminder.model.repository.HashMapCallback
import com.samsung.android.app.reminder.model.repository.NestedListCallback
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.room.dao.CountTrashReminders
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.ui.list.ListPresenterHolder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicInteger

import datasource.CloudSyncHandle
import app.space.sync.TrashDataSource
import app.space.sync.ReminderSpaceAssignTask
import com.samsung.android.app.reminder.base.utils.ErrorLogger
import app.log2.Logger2
import moneta.parcel.ErrorLogger as CountLogger
import reminder.list.ReminderSyncAction

class TrashRepository(
    val trashStore: TrashDataSource,
    val config: CloudSyncHandle,
) : ITrashRepository {
    /**
     * Each restore subscription is added here, so disposing this container cancels restores that
     * are still running.
     */
    @JvmField
    val disposables = CompositeDisposable()

    override fun getTrash(
        uuid: String,
        requestCallback: NestedListCallback,
        listener: ActionCallback?,
    ) {
        Logger2.logInfo("TrashRepository", "getTrash")

        val store = this.trashStore
        // Returns at once. The task runs later on the disk IO executor with the store, uuid,
        // listener and callback.
        store.executors.diskIO.execute(ReminderSpaceAssignTask(store, uuid, listener, requestCallback))
    }

    override fun getTrashItemCount(): Int {
        // Runs read-only, outside a transaction; the count arrives as a Number and is narrowed to
        // Int.
        val count = (performBlocking(trashStore.trashDao.database, true, false, CountTrashReminders()) as Number).toInt()
        CountLogger.log("gatTrashItemCount ", count, "TrashRepository")
        return count
    }

    override fun restoreTrashItems(
        uuidList: List<String>,
        callback: HashMapCallback,
        listener: ListPresenterHolder?,
    ) {
        Logger2.logInfo("TrashRepository", "restoreTrashItems")

        // total and reminders are shared by the per-batch callback and the completion action, and
        // both of those run on the main thread after observeOn.
        val total = AtomicInteger()
        val reminders = HashMap<String, Reminder>()
        val restoreTask = TrashRestoreTask(this, uuidList)
        val batcher = PairsBatcher()
        val restoreFunction = ReminderSyncAction(this, 1)
        val onNext = TrashRestoreCallback(reminders, total, listener)
        val observer = Observable.fromCallable(restoreTask)
            .flatMap { batcher(it) }
            .map(MapFunctionAdapter(restoreFunction))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { onNext(it) },
                Consumer { ErrorLogger.log(1, "TrashRepository", it) },
                DirtyCheckRunnable(total, callback, reminders)
            )
        disposables.add(observer)
    }
}
