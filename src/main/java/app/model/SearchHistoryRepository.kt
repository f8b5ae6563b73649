/*
 * Reads and edits search history through a SearchRepositoryApi that must be a
 * SearchRepositoryHolder, since every method casts to it for its DAO, context or executors. search
 * queries the DAO on the calling thread, delete goes to the disk executor, and history loading
 * runs inline or on the pool.
 */
package app.model

import datasource.SearchRepositoryApi
import app.space.sync.SearchDeleteTask
import app.space.sync.SearchRepositoryHolder
import app.space.sync.SearchSuggestionTask
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.model.repository.ArrayListListener
import com.samsung.android.app.reminder.model.repository.SyncMarker
import com.samsung.android.app.reminder.model.type.SearchHistory
import com.samsung.android.app.reminder.model.type.SearchInput

class SearchHistoryRepository(
    val searchSource: SearchRepositoryApi
) : SyncMarker {

    fun search(input: SearchInput?): List<*> {
        // A searchSource of another type makes this cast throw ClassCastException.
        val holder = searchSource as SearchRepositoryHolder
        val dao = holder.dao
        // A null input throws NullPointerException at the !! before the DAO is reached.
        return dao.getFullSearchedUuidList(holder.context, input!!)
    }

    /** Deletes one history entry by its row id on the disk executor. */
    fun delete(id: Int) {
        val holder = searchSource as SearchRepositoryHolder
        holder.executor.diskIO.execute(SearchDeleteTask(holder, id))
    }

    fun loadSearchHistory(
        listener: ArrayListListener?,
        errorCallback: ActionCallback?,
        type: SearchHistory.HistoryType,
        runSync: Boolean
    ) {
        val holder = searchSource as SearchRepositoryHolder
        // Results and errors go straight to the given listener and callback, since this method
        // returns nothing.
        val task = SearchSuggestionTask(
            holder, type, runSync, listener, errorCallback
        )

        // Runs on the calling thread when requested, otherwise in the background
        if (runSync) {
            task.run()
        } else {
            holder.executor.pool.execute(task)
        }
    }
}
