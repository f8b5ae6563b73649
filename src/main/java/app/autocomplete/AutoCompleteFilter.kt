/*
 * Filter for RequestSession. performFiltering records the query, dispatches it to each registered
 * data source through DispatchConsumer, and returns the adapter's item list as it stands at that
 * moment. publishResults is empty, so the visible list changes only when
 * AutoCompleteDataSetCallback handles provider results on the main thread.
 */
package app.autocomplete

import android.text.TextUtils
import android.util.Log
import android.widget.Filter
import app.util.logging.LogUtil
import com.samsung.android.app.reminder.model.type.DispatchConsumer

class AutoCompleteFilter(val adapter: RequestSession)  : Filter() {
    var filterText: String = ""

    override fun convertResultToString(result : Any?) : CharSequence? {
        if (result is AutoCompleteItem) {
            return result.title
        }
        return super.convertResultToString(result)
    }

    override fun performFiltering(charSequence : CharSequence?) : FilterResults {
        // On user builds the query text is kept out of the log line.
        val msg = StringBuilder("PerformFiltering").append(
            if (LogUtil.IS_USER_BUILD) {
               ""
            } else {
                "[$charSequence]"
            }
        ).toString()
        Log.i(TAG, msg)
        // filterText is read later by RequestSession.getView when it binds each row; a null or
        // empty query is stored as "".
        filterText =
            if (!TextUtils.isEmpty(charSequence)) charSequence.toString() else ""
        adapter.dataSources.forEach(DispatchConsumer(this, 2))
        return FilterResults().apply {
            // The count is taken on the filter's worker thread before providers answer, so it can
            // be 0 even though results arrive later through the handler.
            values = adapter.items
            count = adapter.items.items.size
        }
    }

    override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
    }

    companion object {
        private const val TAG = "[CommonAutoComplete] AutoCompleteAdapter"
    }
}
