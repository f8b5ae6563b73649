/*
 * Screen for choosing the all-day reminder time. On view creation it fills a TimeListAdapter from
 * a resource array and stored preferences. On pause it writes the choice back, notifies the
 * reminder provider, refreshes alarms and returns the value to the activity. The adapter is the
 * state shared with the rows: they change selectedIndex directly, and onPause reads it back. host
 * is set only when the attaching context implements FloatingToolbarAware and is cleared on detach.
 */
package app.timepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.ContentObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.floating.FloatingLayoutActivity
import repository.ReminderRepository
import reminder.data.ReminderProvider
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.AllDayPreference
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.ui.list.FloatingToolbarAware
import repositories.RepositoryProvider
import java.util.Arrays
import java.util.stream.Collectors

class TimeListFragment : Fragment() {
    @JvmField
    var host: FloatingToolbarAware? = null

    @JvmField
    var adapter: TimeListAdapter? = null

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        if (activity is FloatingToolbarAware) {
            this.host = activity
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_time_list, container, false)
        val recyclerView = inflate.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setLayoutManager(LinearLayoutManager(getContext()))
        val timeListAdapter = TimeListAdapter()
        this.adapter = timeListAdapter
        recyclerView.setAdapter(timeListAdapter)
        // The stored row index defaults to 2 and the custom value to 900, matching a fresh
        // adapter's defaults.
        val i = PreferenceUtils.getInt2(
            2,
            "all_day_position",
            this.getContext()
        )
        val i2 = PreferenceUtils.getInt2(
            900,
            "all_day_custom_value",
            this.getContext()
        )
        val timeListAdapter2 = this.adapter
        // The selection is set before values are filled. If getContext is null, values stay empty
        // and the list shows no rows.
        timeListAdapter2?.selectedIndex = i
        // Gives preset rows a way back to this fragment, whose activity they use to hide the
        // keyboard.
        timeListAdapter2?.listener = SettingsHolder(this)
        val context: Context? = getContext()
        if (context != null) {
            val intArray = context.getResources().getIntArray(R.array.all_day_list)
            val timeListAdapter3 = this.adapter
            if (timeListAdapter3 != null) {
                // The resource ints are boxed and replace any previous values.
                // notifyDataSetChanged then rebinds every row, including the custom one.
                val list = Arrays.stream(intArray)
                    .boxed()
                    .collect(Collectors.toList())
                timeListAdapter3.values.clear()
                timeListAdapter3.values.addAll(list)
                timeListAdapter3.customValue = i2
                timeListAdapter3.notifyDataSetChanged()
            }
        }
        // The host must also be a FloatingLayoutActivity, because any other FloatingToolbarAware
        // makes this cast throw.
        val observeFragmentView = this.host
        if (observeFragmentView != null) {
            (observeFragmentView as FloatingLayoutActivity).setToolbarRecyclerView(recyclerView)
        }
        // Logs the stored index under the same screen and event that a row tap uses.
        app.analytics.SamsungAnalyticsHelper.logEventOptional(
            getContext(),
            R.string.screen_all_day_settings,
            R.string.event_all_day_change_value,
            i.toString() + "", 16
        )
        return inflate
    }

    override fun onDetach() {
        super.onDetach()
        this.host = null
    }

    override fun onPause() {
        val timeListAdapter = this.adapter
        if (timeListAdapter != null) {
            // Both reads of the all-day value happen before any preference below is written.
            val isAllDay2 = AllDayPreference.getAllDayValue(
                this.getContext()
            )
            val context = this.getContext()
            val i = timeListAdapter.selectedIndex
            val selectedValue = timeListAdapter.getSelectedValue()
            val customValue = timeListAdapter.customValue
            val isAllDay = AllDayPreference.getAllDayValue(context)
            PreferenceUtils.putInt2(
                i,
                "all_day_position",
                context
            )
            PreferenceUtils.putInt2(selectedValue, "all_day_value", context)
            // The custom value is kept only when index 3 is selected. Any other index stores -540
            // instead.
            PreferenceUtils.putInt2(
                if (i != 3) -540 else customValue,
                "all_day_custom_value",
                context
            )
            // Provider observers are notified only when the new selected value differs from the
            // value read above. The alarm setup below gets that same comparison as its last
            // argument.
            if (isAllDay != selectedValue) {
                context!!.getContentResolver()
                    .notifyChange(ReminderProvider.baseUri, null as ContentObserver?, 0)
            }
            (RepositoryProvider.getReminderRepository(context) as ReminderRepository).setupAlarms(
                System.currentTimeMillis(),
                null,
                null,
                false,
                false,
                true,
                true,
                true,
                false,
                isAllDay2 != timeListAdapter.getSelectedValue()
            )
            // The selected value is returned as the activity result on every pause, not only on
            // the first.
            val intent = Intent()
            intent.putExtra("selectedValue", timeListAdapter.getSelectedValue())
            val activity = getActivity()
            activity?.setResult(Activity.RESULT_OK, intent)
        }
        super.onPause()
    }
}
