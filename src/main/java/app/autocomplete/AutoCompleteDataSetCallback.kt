/*
 * Handles main-thread messages that carry one provider's section of autocomplete results. It swaps
 * that section into the adapter's per-provider cache and rebuilds the flat item list from every
 * non-null cached section, sorted by item type. It then decides from the bound text view's state
 * whether the drop-down is shown, dismissed or left alone, and finally notifies the adapter. Only
 * messages whose what is 10000 are consumed; any other returns false, so the Handler falls back to
 * its own handleMessage. Cache keys are the provider-type hash codes that
 * RequestSession.addDataSource registers.
 */
package app.autocomplete

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import app.alarm.ListStreamMapper
import app.log2.AppLogger
import app.util4.ExceptionLog
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import com.samsung.android.app.reminder.ui.detail.add.viewholders.AutoCompleteTextGetter
import com.samsung.android.app.reminder.ui.detail.add.viewholders.OverlayViewGetter
import com.samsung.android.app.reminder.ui.detail.add.viewholders.WeakHolderFunction
import com.samsung.android.app.reminder.ui.list.NonNullListPredicate
import java.util.Comparator
import java.util.Optional
import java.util.stream.Collectors

class AutoCompleteDataSetCallback(val adapter: RequestSession) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 10000) {
            return false
        }
        val section = msg.obj as AutoCompleteSection
        val tag = "Replace item for Code[" + section.count + "] size[" + section.items.size + "]"
        Log.i(ADAPTER_TAG, tag)
        val code = section.count
        val sectionItems = section.items
        adapter.items.run {
            // Replace the cached items of this section, then rebuild the sorted list from all sections
            if (cache.containsKey(code)) {
                // Only keys already registered are replaced, so a section from an unregistered
                // code leaves the cache unchanged but still causes a rebuild and redraw. A null
                // item list is stored as null and later dropped by NonNullListPredicate. The
                // ArrayList copy keeps later changes to section.items out of the cache.
                cache[code] = if (sectionItems == null) null else ArrayList(sectionItems)
            }
            // Every section is merged on every message, so one provider's update re-sorts all
            // providers' items together by the ItemTypeOrdinal key.
            val list = cache.values.stream().filter(NonNullListPredicate()).flatMap(ListStreamMapper())
                .sorted(Comparator.comparingInt(ItemTypeOrdinal())).collect(Collectors.toList<Any?>())
            // The list is cleared and refilled in place rather than replaced, so
            // AutoCompleteFilter's FilterResults and RequestSession, which hold this same
            // AutoCompleteItemList, see the new contents.
            items.clear()
            items.addAll(list as Collection<Any?>)
        }

        // viewHolderBinder must be set before any result message arrives, or the !! throws here on
        // the main thread.
        val viewHolderRef = adapter.viewHolderBinder!!.ref
        val autoCompleteTextView = viewHolderRef
            .let { ref -> Optional.ofNullable(ref) }
            .map(WeakHolderFunction(0)).map(AutoCompleteTextGetter())
            .orElse(null) as android.widget.AutoCompleteTextView?
        val overlayValue = viewHolderRef
            .let { ref -> Optional.ofNullable(ref) }
            .map(WeakHolderFunction(0)).map(OverlayViewGetter())
            .orElse("") as String
        if (autoCompleteTextView == null) {
            AppLogger.logError(
                TAG,
                "AutoCompleteListener onDataSetChanged textView is null"
            )
        } else {
            // The checks run in order and stop at the first match. An invalid window dismisses the
            // drop-down. Empty text only logs and leaves it as it is. An empty adapter dismisses
            // it. The drop-down is shown only when the overlay text is empty or equals the typed
            // text; otherwise nothing changes.
            if (!autoCompleteTextView.isAttachedToWindow
                || autoCompleteTextView.windowToken == null
                || AddUtils.isWindowBlocked(autoCompleteTextView.context)
            ) {
                autoCompleteTextView.dismissDropDown()
                AppLogger.logError(
                    TAG,
                    "failed to show drop down window due to invalid window state"
                )
            } else if (TextUtils.isEmpty(autoCompleteTextView.text)) {
                AppLogger.logError(
                    TAG,
                    "failed to show drop down window due to textView.getText() is empty"
                )
            } else if (autoCompleteTextView.adapter == null || autoCompleteTextView.adapter.count == 0) {
                autoCompleteTextView.dismissDropDown()
                AppLogger.logError(
                    TAG,
                    "failed to show drop down window due to empty autocomplete adapter"
                )
            } else if (TextUtils.isEmpty(overlayValue)
                || overlayValue.contentEquals(autoCompleteTextView.text)
            ) {
                // A failure from showDropDown is logged rather than rethrown, so
                // notifyDataSetChanged below still runs.
                try {
                    autoCompleteTextView.showDropDown()
                } catch (e: Exception) {
                    ExceptionLog.logException(
                        e,
                        "cannot showDropDown: ", TAG
                    )
                }
            }
        }
        // This runs on every path, including when the text view is null or the drop-down was
        // dismissed.
        adapter.notifyDataSetChanged()
        return true
    }

    companion object {
        private const val ADAPTER_TAG = "[CommonAutoComplete] AutoCompleteAdapter"
        private const val TAG = "TextViewHolder"
    }
}
