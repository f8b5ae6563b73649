/*
 * Shows a screen where the user picks when a reminder should notify beforehand, and hands the
 * choice back as a result. onCreate reads the current pre-notification from saved state or the
 * launch extras, builds the list of choices and marks the current one as selected in
 * PreNotifyAdapter. onBackPressed and onSaveInstanceState both read the adapter's selected
 * position and write that entry through putPreNotifyExtras. onDestroy undoes the back-callback and
 * insets registrations made in onCreate.
 */
package com.samsung.android.app.reminder.ui.detail.add.prereminder

import seslcompat.seslSetFadingEdgeEnabled
import seslcompat.seslSetScrollbarVerticalPadding
import seslcompat.seslSetFillHorizontalPaddingEnabled
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.window.OnBackInvokedDispatcher
import network.ComponentBaseActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.app.reminder.base.utils.PreNotifyUtil
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.model.type.PreNotify
import com.samsung.android.app.reminder.ui.list.ListItemBinder
import app.databinding.CalendarMainBinding
import app.appsearch.util.HttpUtils
import insets.WindowInsetsListener
import app.annotations2.ActivityHelper
import app.reminder.ui.BackInvokedCallback
import app.reminder.ui.DefaultPreNotifyFactory
import app.reminder.ui.NavigationClickListener
import app.reminder.ui.PreNotifyAdapter
import app.reminder.ui.PreNotifyResolver
import app.reminder.ui.PreReminderInsetsListener
import app.reminder.ui.PreReminderScrollListener
import app.device.ScreenUtil
import java.util.Calendar
import java.util.Optional

class PreReminderActivity : ComponentBaseActivity() {
    companion object {
        /**
         * Position 0 is the empty "None" entry, so choosing it writes no pre-notify extras on save
         * or on back.
         */
        const val NO_INDEX: Int = 0
    }

    lateinit var binding: CalendarMainBinding

    private var adapter: PreNotifyAdapter? = null

    /**
     * Filled once in onCreate: the "None" entry, then the presets, then one last entry (the
     * current value or a fallback).
     */
    private var listItems = arrayListOf<PreNotify>()

    /**
     * Read by onCreate after the pre-notification is resolved, and saved under "extra_is_all_day".
     */
    var allDay =false

    /**
     * Both are built with this activity, so they live exactly as long as it does.
     */
    private val backCallback = BackInvokedCallback(this)

    private val insetsListener = PreReminderInsetsListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HttpUtils.applyOptional(this)
        // Saved state wins over the launch extras, so a recreated screen keeps the user's last
        // choice instead of the one it was opened with.
        val contract = Optional.ofNullable(savedInstanceState ?: intent.extras)
        binding = CalendarMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.roundedLayout.setRoundedCorners(15)

        binding.scrollView.apply {
            seslSetScrollbarVerticalPadding(
                resources.getDimensionPixelSize(2131167466),
                resources.getDimensionPixelSize(2131167465)
            )
            seslSetFillHorizontalPaddingEnabled(true, resources.getColor(2131102505, null))
            binding.floatingToolbar.setNestedScrollView(this)
            seslSetFadingEdgeEnabled(true)
            setOnScrollChangeListener(PreReminderScrollListener(this@PreReminderActivity))
        }

        val insets: WindowInsetsListener = WindowInsetsListener(
            WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout(),
            WindowInsets.Type.ime(),
            insetsListener
        )

        window?.also {
            it.decorView.setWindowInsetsAnimationCallback(insets)
            it.decorView.setOnApplyWindowInsetsListener(insets)
        }

        // Optional.map gives an empty result when the resolver returns null, so the factory
        // default covers that case as well as a missing bundle.
        val preNotify: PreNotify =
            contract
                .map(PreNotifyResolver(ListItemBinder(this, 1)))
                .orElseGet(DefaultPreNotifyFactory()) as PreNotify

        binding.toolbar.also {
            setSupportActionBar(it)
            it.setNavigationOnClickListener(NavigationClickListener(this@PreReminderActivity))
        }
        supportActionBar?.also {
            it.setTitle(2131953645)
            it.setDisplayHomeAsUpEnabled(true)
            it.show()
        }

        ScreenUtil.applyGroupMarginsAndBackground(this, binding.roundedLayout, 2131102505)

        val baseContext: Context = this.baseContext
        // allDay was set from saved state or the launch extras while the pre-notification was read
        // above (ListItemBinder), and is false when neither is given.
        val allDay: Boolean = this.allDay
        val tmpPreNotifies: ArrayList<PreNotify> = ArrayList<PreNotify>()
        //None
        tmpPreNotifies.add(PreNotify(0, ""))
        if (allDay) {
            if (!PreNotifyUtil.isAllDayValueUnset(baseContext)) {
                // All-day lists offer presets 1 and 2 (only when an all-day value is set), and
                // timed lists offer presets 1 to 4. A preset for which createPreNotify returns
                // null is left out, which shortens the list.
                for (index in 1..<3) {
                    PreNotifyUtil.createPreNotify(baseContext, index, true)?.also {
                        tmpPreNotifies.add(it)
                    }
                }
            }
        } else {
            for (index in 1..<5) {
                PreNotifyUtil.createPreNotify(baseContext, index, false)?.also {
                    tmpPreNotifies.add(it)
                }
            }
        }
        val isDefaultAlert: Boolean =
            PreNotifyUtil.matchesPreNotifyType(baseContext, PreNotifyUtil.getPreNotifyType(baseContext, preNotify, allDay), allDay)
        // The current value is added as the last entry when its type matches a preset. Otherwise a
        // fallback is added: a timed reminder gets 30 minutes.
        if (isDefaultAlert) {
            tmpPreNotifies.add(preNotify)
        } else if (allDay) {
            val currentTimeMillis = System.currentTimeMillis()
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(currentTimeMillis)
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)

            tmpPreNotifies.add(
                PreNotify(
                    2,
                    "d",
                    exactTime = ((0 - (hour * 60 + minute)) * -1).toLong()
                )
            )
        } else {
            tmpPreNotifies.add(PreNotify(30, "m"))
        }
        listItems = (tmpPreNotifies)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val tmpSelectedPosition: Int =
            PreNotifyUtil.getPreNotifyType(this.baseContext, preNotify, this.allDay)
        // All-day entries carry a time of day, so the selected entry takes the exact time from the
        // current value.
        if (this.allDay && tmpSelectedPosition > 0) {
            listItems[tmpSelectedPosition].exactTime = preNotify.exactTime
        }
        val preNotifyAdapter: PreNotifyAdapter =
            PreNotifyAdapter(this.baseContext, this.allDay).apply {
                preNotifies.clear()
                preNotifies.addAll(listItems)
                notifyDataSetChanged()
            }
        this.adapter = preNotifyAdapter
        binding.recyclerView.adapter = preNotifyAdapter

        // Only the old row and the new row are redrawn. A negative old position means nothing was
        // selected, so that row is skipped.
        adapter?.also { adapter ->
            val prePosition = adapter.selectedPosition
            if (tmpSelectedPosition != prePosition) {
                adapter.selectedPosition = tmpSelectedPosition
                if (prePosition >= 0) {
                    adapter.notifyItemChanged(prePosition)
                }
                adapter.notifyItemChanged(tmpSelectedPosition)
            }
        }

        // On API 36 and later the callback is registered with priority -2. Earlier versions use
        // the default priority.
        val priority: Int = if (Build.VERSION.SDK_INT >= 36) {
            -2
        } else {
            OnBackInvokedDispatcher.PRIORITY_DEFAULT
        }
        onBackInvokedDispatcher.registerOnBackInvokedCallback(priority, backCallback)
    }

    override fun onDestroy() {
        // Both the dispatcher and the decor view hold listeners that point back to this activity,
        // so both are cleared before teardown.
        onBackInvokedDispatcher.unregisterOnBackInvokedCallback(backCallback)
        window?.also {
            it.decorView?.also { view ->
                view.setWindowInsetsAnimationCallback(null)
                view.setOnApplyWindowInsetsListener(null)
            }
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        adapter?.also { adapter ->
            val position = adapter.selectedPosition
            if(position != NO_INDEX) {
                // This writes the same extras as the result, plus the all-day flag below, so
                // onCreate can rebuild the same state from them.
                val selectedPreNotify: PreNotify? = adapter.preNotifies?.get(position)

                selectedPreNotify?.also { preNotify ->
                    putPreNotifyExtras(outState, preNotify)
                }
            }
        }

        outState.putBoolean("extra_is_all_day", allDay)
    }

    /**
     * The result is always RESULT_OK. The intent is empty when "None" (position 0) is selected, so
     * the caller sees no pre-notify extras.
     */
    override fun onBackPressed() {
        ActivityHelper.hideKeyboard(this)
        val intent = Intent()
        adapter?.also {
            val position = it.selectedPosition
            val selectedPreNotify: PreNotify? = if(position != NO_INDEX) {
                it.preNotifies?.get(position)
            } else null

            if(selectedPreNotify != null) {
                val extras: Bundle = Bundle()
                putPreNotifyExtras(extras, selectedPreNotify)
                intent.putExtras(extras)
            }
        }

        // finish() runs before super.onBackPressed(), so the result is set before the activity
        // goes away.
        setResult(RESULT_OK, intent)
        finish()
        super.onBackPressed()
    }

    fun putPreNotifyExtras(bundle: Bundle, preNotify: PreNotify) {
        bundle.putInt("extra_pre_notify_offset", preNotify.offset)
        bundle.putString("extra_pre_notify_time_unit", preNotify.unit)
        // The exact time is written only when the entry has one, as all-day entries do.
        preNotify.exactTime?.also {
            bundle.putLong("extra_pre_notify_exact_time", it)
        }
        // This is added to every result and falls back to -540 when the "all_day_value" preference
        // is unset.
        bundle.putLong(
            "extra_pre_notify_allday_setting_offset",
            PreferenceUtils.getPreferences(this)
                .getInt("all_day_value", -540).toLong()
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The group margins and background are applied again on each configuration change, because
        // they depend on the current screen.
        HttpUtils.applyOptional(this)
        ScreenUtil.applyGroupMarginsAndBackground(this, binding.roundedLayout, 2131102505)
    }
}
