package app.autocomplete2

import android.text.TextUtils
import android.util.Log
import app.autocomplete.AutoCompleteSection
import app.autocomplete.ListChangeDispatcher
import java.util.function.Consumer

/**
 * Publish the result of filtering back into its listener.
 *
 * @param code The code of which provider has the data
 * @param filterStr The filter string used for this filtering
 * @param results The result of this filtering
 */
class ResultPublisher(private val code: Int, private val filterStr: String?, private val results: Collection<*>) : Consumer<ListChangeDispatcher> {
    /**
     * Drops results whose filter string no longer matches the session's current text, so a slow
     * provider cannot overwrite the list for a newer keyword.
     */
    override fun accept(listener: ListChangeDispatcher) {
        val session = listener.owner
        if (TextUtils.equals(filterStr, (session.filter as app.autocomplete.AutoCompleteFilter).filterText)) {
            val msg = "onPublish Code[$code]: size[${results.size}]"
            Log.i("[CommonAutoComplete] AutoCompleteAdapter", msg)
            val section = AutoCompleteSection()
            // The section's count field carries the provider code, not the item count; the handler
            // receives it as message 10000.
            section.count = code
            section.items = results
            session.handler.obtainMessage(10000, section).sendToTarget()
        } else {
            Log.w("[CommonAutoComplete] AutoCompleteAdapter", "keyword is not matched with filterStr")
        }
    }
}
