/*
 * Adapter behind the autocomplete drop-down. It owns the filter, the merged item list, the
 * registered providers, a weak reference to the text view holder, and a main-looper handler served
 * by AutoCompleteDataSetCallback. addDataSource gives each provider a null cache slot keyed by the
 * hash of its providerType and attaches a ListChangeDispatcher listener. Clicks pass the chosen
 * item to AutoCompleteSelectionHandler. The context is held weakly, and getView returns null once
 * it is gone.
 */
package app.autocomplete

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import app.autocomplete2.AutoCompleteProvider
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.detail.add.viewholders.HolderWeakRef
import com.samsung.android.libcalendar.libautocomplete.`AutoCompleteItem$Type` as Type
import java.lang.ref.WeakReference
import java.util.Optional

class RequestSession(context: Context) : BaseAdapter(), Filterable,
    AdapterView.OnItemClickListener {
    private val filter: AutoCompleteFilter = AutoCompleteFilter(this)
    public val contextRef: WeakReference<Context> = WeakReference(context)
    val items: AutoCompleteItemList = AutoCompleteItemList()
    val dataSources = ArrayList<AutoCompleteProvider>()
    var viewHolderBinder: HolderWeakRef? = null
    @JvmField
    val handler = Handler(Looper.getMainLooper(), AutoCompleteDataSetCallback(this))

    fun addDataSource(dataSource: AutoCompleteProvider) {
        dataSources.run {
            add(dataSource)
            // distinct() uses equals and keeps first occurrences, so adding the same provider
            // twice leaves one entry. The cache reset and listener assignment below still run
            // again.
            val distinctSources = stream().distinct().toList()
            clear()
            addAll(distinctSources)
        }
        Log.i(TAG, "Add Key[${dataSource.providerType.hashCode()}] for [${dataSource.javaClass.name}]")
        items.run {
            // Registering this key lets AutoCompleteDataSetCallback accept this provider's
            // sections; adding a provider again drops its cached items.
            cache[dataSource.providerType.hashCode()] = null
        }
        dataSource.listener = ListChangeDispatcher(this)
    }

    override fun getCount(): Int {
        return items.items.size
    }

    override fun getFilter(): Filter {
        return filter
    }

    override fun getItem(position: Int): Any? {
        return items.getItem(position)
    }

    override fun getItemId(position: Int): Long {
        run {
            // Positions past the end return -1; otherwise the id comes from key_id in extras,
            // which is 0 when absent. Negative positions are not checked.
            if (position >= items.items.size) {
                return -1L
            }
            val anyItem = items.getItem(position)
            return anyItem.extras.getLong("key_id")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions give -1; otherwise the value is the type enum's ordinal, which
        // lies below getViewTypeCount.
        if (items.items.size <= position) {
            return -1
        }
        val anyItem = items.getItem(position)
        return anyItem.type.ordinal
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup?): View? {
        Log.i(TAG, "getView: $position")
        val context = contextRef.get()
        if (context == null) {
            Log.e(TAG, "Context is null on getView")
            return null
        }

        val item = items.getItem(position)
        if (item == null) {
            Log.e(TAG, "item invalid")
            return null
        }
        val filterText = filter.filterText
        val viewHolderBinder = viewHolderBinder
        // A recycled view is reused as is, which relies on AdapterView recycling only views of the
        // same getItemViewType.
        val convertView: View = view ?: item.createView(context, parent)
        item.bindView(
            context,
            convertView,
            filterText,
            position,
            viewHolderBinder
        )

        // For 3 items, position 0 gets top padding and position 2 gets bottom padding; a single
        // item gets both.
        val dimensionPixelSize: Int = context.resources.getDimensionPixelSize(R.dimen.view_padding_passing_logic_16dp)
        // Extra padding above the first item and below the last one
        convertView.setPadding(
            0,
            if (position == 0) dimensionPixelSize else 0,
            0,
            if (position == count - 1) dimensionPixelSize else 0
        )
        return convertView
    }

    override fun getViewTypeCount(): Int {
        return Type.values().size
    }

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, j: Long) {
        Log.i(
            TAG, "onItemClick $position"
        )
        // Guards against clicks arriving after the list has shrunk under the drop-down.
        if (position >= items.items.size) {
            val s = "Position is out of array range, it's size: " + items.items.size
            Log.w(TAG, s)
            return
        }
        val item = items.getItem(position)
        // Without a bound holder the click is ignored.
        viewHolderBinder?.let { Optional.ofNullable(it) }
            ?.ifPresent(AutoCompleteSelectionHandler(item))
    }

    companion object {
        private const val TAG = "[CommonAutoComplete] AutoCompleteAdapter"
    }
}
