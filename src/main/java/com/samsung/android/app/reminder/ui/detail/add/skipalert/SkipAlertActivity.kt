package com.samsung.android.app.reminder.ui.detail.add.skipalert

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import network.ComponentBaseActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import semcompat.semSetRoundedCorners
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.EnabledExclusionHoliday
import com.samsung.android.app.reminder.base.utils.FeatureUtils
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2 as AccessibilityUtils
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerLinearLayout
import logging.Logger
import app.device.ScreenUtil
import app.ui.skipalert.SkipAlertAdapter
import app.ui.skipalert.SkipAlertBackCallback
import app.ui.skipalert.SkipAlertCheckedListener
import app.ui.skipalert.SkipAlertClickListener
import app.ui.skipalert.SkipAlertData
import app.ui.skipalert.SkipAlertItemClickListener

/**
 * Edits the holiday-exclusion state and returns it as the "extra_skip_alert_state" parcelable.
 */
public class SkipAlertActivity : ComponentBaseActivity() {

    private var skipState: EnabledExclusionHoliday? = null

    private var skipContainer: LinearLayout? = null

    var skipSwitch: SwitchCompat? = null

    private var recyclerView: RecyclerView? = null

    private val items: ArrayList<SkipAlertData> = ArrayList<SkipAlertData>()

    private var saved: Boolean = false

    private val onBackPressedCallback: SkipAlertBackCallback =
        SkipAlertBackCallback(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558421)

        val bundle: Bundle? =
            savedInstanceState ?: intent.extras
        bundle?.also {
            val parcelable: EnabledExclusionHoliday? = it.getParcelable(
                "extra_skip_alert_state",
                EnabledExclusionHoliday::class.java
            )
            // A bundle with no saved state gets an empty EnabledExclusionHoliday; when there is no
            // bundle at all, skipState stays null and every flag reads false.
            this.skipState = parcelable ?: EnabledExclusionHoliday()
        }

        val toolbar: Toolbar? = findViewById<Toolbar?>(R.id.toolbar)
        if (toolbar != null) {
            toolbar.titleMarginEnd = toolbar.getResources().getDimensionPixelSize(2131165642)
            toolbar.setTitle(2131953385)
            setSupportActionBar(toolbar)
        }
        val collapsingToolbar: CollapsingToolbarLayout? = findViewById<CollapsingToolbarLayout?>(R.id.collapsing_toolbar)
        collapsingToolbar?.title = getString(2131953385)

        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.show()
        }

        skipSwitch = findViewById<SwitchCompat?>(R.id.skip_switch)
        skipContainer = findViewById<LinearLayout?>(R.id.skip_container)

        val switch = skipSwitch
        if (switch != null) {
            val isTalkBackOn: Boolean = AccessibilityUtils.isScreenReaderOn(switch.context)
            // With a screen reader on, the switch itself is neither clickable nor focusable, so
            // the container takes the interaction.
            if (isTalkBackOn) {
                switch.isClickable = false
                switch.isFocusable = false
            }
            switch.setOnCheckedChangeListener(SkipAlertCheckedListener(this, switch))
            // The switch starts checked only when the exclusion is explicitly enabled; null counts
            // as off.
            switch.isChecked = skipState?.holidayExclusionEnabled == true
            updateSwitchLabel(switch.isChecked)
        }

        val container = skipContainer
        if (container != null) {
            ScreenUtil.applyMarginsToView(this, container)
            container.semSetRoundedCorners(
                15
            )
            container.setOnClickListener(SkipAlertClickListener(this))
        }

        val data = items
        data.clear()

        // Flags are bit values 1, 2, 4, 8; the substitute row (2) appears only on Korean builds,
        // so the list has three or four rows.
        data.addAll(buildList {
            add(SkipAlertData(getString(2131953052), 1, isFlagSet(1)))

            if (com.samsung.android.app.reminder.base.utils.FeatureUtils2.isKorea()) {
                val title2 = getString(2131954032)
                add(SkipAlertData(title2, 2, isFlagSet(2)))
            }
            val title3 = getString(2131953882)
            add(SkipAlertData(title3, 4, isFlagSet(4)))

            val title4 = getString(2131953965)
            add(SkipAlertData(title4, 8, isFlagSet(8)))
        })

        val layout: RoundedCornerLinearLayout? = findViewById<RoundedCornerLinearLayout?>(R.id.skip_list_container)
        if (layout != null) {
            layout.setRoundedCorners(15)
        }

        val recycler = findViewById<RecyclerView?>(R.id.skip_recycler_view)
        if (recycler != null) {
            recycler.setLayoutManager(LinearLayoutManager(this))
            val adapter = SkipAlertAdapter(items, SkipAlertItemClickListener(this, 0))
            recycler.setAdapter(adapter)
        }
        this.recyclerView = recycler

        com.samsung.android.app.reminder.base.utils.ActivityUiUtils.applyDefaultInsets(this)

        val footer: NestedScrollView? = findViewById<NestedScrollView?>(R.id.footer_nested_scroll_view)
        if (footer != null) {
            ScreenUtil.applyMarginsToView(this, footer)
            footer.semSetRoundedCorners(
                15
            )
        }

        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            setPauseAlertResult()
            finish()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val parcelable: EnabledExclusionHoliday? = savedInstanceState.getParcelable(
            "extra_skip_alert_state",
            EnabledExclusionHoliday::class.java
        )
        // Restores the saved state, replacing a missing one with a fresh EnabledExclusionHoliday.
        skipState = parcelable ?: EnabledExclusionHoliday()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Syncs the state from the switch and rows before it is parceled, so unsaved row changes
        // survive recreation.
        saveSkipState()
        outState.putParcelable("extra_skip_alert_state", this.skipState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Unknown flags and a null skipState both give false.
     */
    public fun isFlagSet(flag: Int): Boolean {
        return when (flag) {
            1 -> skipState?.holiday == true
            2 -> skipState?.substitute == true
            4 -> skipState?.saturday == true
            8 -> skipState?.sunday == true
            else -> false
        }
    }

    public fun saveSkipState() {
        val switch = skipSwitch
        // A missing switch counts as unchecked, which resets the state.
        val checked = switch != null && switch.isChecked

        // Row values are copied only while the switch is on; turning it off discards all per-day
        // choices by replacing the state with a new default object.
        if (checked) {
            for (data in items) {
                when (data.flag) {
                    1 -> skipState?.holiday = data.isSelected
                    2 -> skipState?.substitute = data.isSelected
                    4 -> skipState?.saturday = data.isSelected
                    8 -> skipState?.sunday = data.isSelected
                }
            }
            skipState?.holidayExclusionEnabled = true
        } else {
            skipState = EnabledExclusionHoliday()
        }
    }

    /**
     * Called on the home button before finish; this saves first so the result reflects the current
     * switch and rows.
     */
    public fun setPauseAlertResult() {
        saveSkipState()
        val enabled = skipState?.holidayExclusionEnabled
        val holiday = skipState?.holiday
        val substitute = skipState?.substitute
        val saturday = skipState?.saturday
        val sunday = skipState?.sunday
        Logger.logInfo(
            "PauseAlertActivity",
            "setPauseAlertResult : $enabled, $holiday, $substitute, $saturday, $sunday"
        )

        val intent = Intent()
        val bundle = Bundle()
        bundle.putParcelable("extra_skip_alert_state", skipState)
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
    }

    /** The day rows can be changed only while the main switch is on. */
    public fun setListEnabled(enabled: Boolean) {
        recyclerView?.isEnabled = enabled
        recyclerView?.alpha = if (enabled) 1.0f else 0.4f
    }

    public fun updateSwitchLabel(isChecked: Boolean) {
        // The label text and color both follow the checked state.
        val labelText = if (isChecked) getString(2131953815) else getString(2131953814)

        val label = findViewById<TextView?>(R.id.skip_switch_label)
        if (label != null) {
            label.setText(labelText)
            label.setTextColor(if (isChecked) getColor(2131101490) else getColor(2131101488))
        }
    }
}
