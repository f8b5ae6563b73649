package app.model

import androidx.room.util.performBlocking

import com.samsung.android.app.reminder.model.repository.ITrashRepository
import com.samsung.android.app.reminder.model.repository.HashMapCallback
import com.samsung.android.app.reminder.model.repository.NestedListCallback
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.room.dao.TrashCountQuery
import com.samsung.android.app.reminder.ui.detail.add.TrashLoadListener
import com.samsung.android.app.reminder.ui.list.RestoreListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicInteger

import datasource.CloudSyncHandle
import datasource.GetTrashTask
import app.space.sync.TrashDataSource
import errors.ErrorLogger
import app.log2.Logger2
import lognumber.CountLogger
import restore.RestoreFunction

class TrashRepository(
    val trashStore: TrashDataSource,
    val config: CloudSyncHandle,
) : ITrashRepository {
    /**
     * Holds restore subscriptions so they can be disposed together.
     */
    val disposables = CompositeDisposable()

    override fun getTrash(
        uuid: String,
        requestCallback: NestedListCallback,
        listener: TrashLoadListener,
    ) {
        Logger2.logInfo("TrashRepository", "getTrash")

        val store = this.trashStore
        store.executors.diskIO.execute(GetTrashTask(store, uuid, listener, requestCallback))
    }

    override fun getTrashItemCount(): Int {
        // A read-only count of trash rows, run blocking on the calling thread.
        val count = (performBlocking(trashStore.trashDao.database, true, false, TrashCountQuery()) as Number).toInt()
        CountLogger.log(count, "gatTrashItemCount ", "TrashRepository")
        return count
    }

    override fun restoreTrashItems(
        uuidList: List<String>,
        callback: HashMapCallback,
        listener: RestoreListener,
    ) {
        Logger2.logInfo("TrashRepository", "restoreTrashItems")

        // The total and the reminder map are shared by the progress handler and the completion
        // action, and both are written on the main thread.
        val total = AtomicInteger()
        val reminders = HashMap<String, Reminder>()
        val restoreTask = TrashRestoreTask(this, uuidList)
        val batcher = PairsBatcher()
        val restoreFunction = RestoreFunction(this, 1)
        val onNext = RestoreProgressHandler(reminders, total, listener)
        // The restore and its batching run on the io scheduler, while progress, errors and
        // completion are delivered on the main thread.
        val observer = Observable.fromCallable(restoreTask)
            .flatMap { batcher(it) }
            .map(MapFunctionAdapter(restoreFunction))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { onNext(it) },
                Consumer(ErrorLogger(1)::invoke),
                RestoreCompleteAction(total, callback, reminders)
            )
        disposables.add(observer)
    }
}
