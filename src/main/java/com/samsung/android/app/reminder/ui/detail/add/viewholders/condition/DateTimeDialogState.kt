/*
 * Builds and drives a dialog that holds a date picker and a time picker behind a two-tab strip,
 * plus an optional time-preset panel. inflateView creates the dialog, finds the pickers, restyles
 * any existing tabs, adds DATE and TIME tabs, and calls setupPickers only at the end, after both
 * pickers are assigned. setEditMode and setTimeEditMode refresh the tab subtexts, select a tab and
 * show the dialog, while setDate and setTime ignore incoming values whenever that dialog is
 * showing. The context, dialog, tabLayout and pickerPanel fields are shared by all these methods,
 * and the label methods fall back to other contexts when the context field is still null.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.graphics.Rect
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.HorizontalScrollView
import androidx.appcompat.util.SeslMisc
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.tabs.TabLayout
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.room.dao.ConditionPresetAction
import app.log2.DesktopModeUtils
import dispatch.DateChangedListener
import dispatch.DateEditModeListener
import seslcompat.SeslTabLayoutMembers
import app.keyguard.ViewVisibility
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * timePicker and datePicker are not declared here, so they come from PickerHelper; checkCondition
 * must return a Boolean, because setEditMode casts its result.
 */
class DateTimeDialogState(context: Context, container: ViewGroup, callback: PickerCallback, val dao: ConditionPresetAction, val checkCondition: ConditionCheck) : PickerHelper(context, container, callback) {

    /**
     * Stays null until inflateView runs; updateDateLabel, updateTimeLabel and setEditMode then
     * fall back to the dialog's context or the picker's context.
     */
    var context: Context? = null
    var dialog: AlertDialog? = null
    var tabsListener: EditModeLayoutListener? = null
    var rootView: View? = null
    var tabLayout: TabLayout? = null
    var startScroll: HorizontalScrollView? = null
    var endScroll: HorizontalScrollView? = null
    var pickerPanel: ConditionContainer? = null

    /**
     * Order matters here: applyTimePreset runs before tabLayout is assigned, so its tab check sees
     * null and hides the preset sections. setupPickers needs both pickers, so it is called last.
     */
    override fun inflateView(context: Context, container: ViewGroup) {
        this.context = context

        val inflater = context.getSystemService("layout_inflater") as LayoutInflater
        // Inflated with no parent, because the dialog becomes the view's host through setView.
        val root = inflater.inflate(R.layout.time_condition_add_date_time_picker_root, null)

        val builder = AlertDialog.Builder(context)
        builder.setView(root)
        builder.setPositiveButton(R.string.done, DatePickerConfirmListener(this))
        builder.setNegativeButton(R.string.cancel, DialogDismissClickListener())

        val host = builder.create()
        // The window is set up before the dialog is ever shown; with adjust-resize, the window
        // shrinks when the soft keyboard opens, and adjustWindowHeight relies on that.
        host.getWindow()?.let { window ->
            window.clearFlags(2)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        this.dialog = host
        // The dismiss listener and the show listener both receive this object, so they can reach
        // its pickers and dialog.
        host.setOnDismissListener(PickerDismissListener(this))
        dialog?.setOnShowListener(DialogWindowListener(this))

        // The !! means that a layout without these ids throws here, rather than failing later in
        // setupPickers.
        timePicker = root.findViewById<androidx.picker.widget.SeslTimePicker>(R.id.time_container)!!
        datePicker = root.findViewById<androidx.picker.widget.SeslDatePicker>(R.id.calendar_container)!!
        startScroll = root.findViewById(R.id.start_scroll_container)
        endScroll = root.findViewById(R.id.end_scroll_container)
        startScroll?.setHorizontalScrollBarEnabled(false)
        endScroll?.setHorizontalScrollBarEnabled(false)

        // The preset panel exists only if the layout has time_preset_layout; otherwise pickerPanel
        // stays null and every pickerPanel call below is skipped.
        root.findViewById<ViewGroup>(R.id.time_preset_layout)?.let { presetRoot ->
            pickerPanel = ConditionContainer(presetRoot, true, true)
            applyTimePreset(context, null)
        }

        tabLayout = root.findViewById(R.id.tabs_container)
        // A fixed-mode strip is switched to auto mode and every existing tab is rebuilt. Text,
        // icon, description and subtext are copied into new tabs, the old tabs are removed, and
        // the copies are re-added with the old selection. For example, with two tabs and s = 1,
        // both are copied, then added back as (copy0, false) and (copy1, true).
        tabLayout?.let { layout ->
            if (layout.tabMode == TabLayout.MODE_FIXED) {
                layout.tabMode = TabLayout.MODE_AUTO
                // A light theme takes the clear_dark text colors, and any other theme takes
                // clear_light.
                val color = if (SeslMisc.isLightTheme(layout.getContext())) R.color.sesl_tablayout_text_color_clear_dark else R.color.sesl_tablayout_text_color_clear_light
                layout.tabTextColors = layout.getResources().getColorStateList(color)
                if (layout.tabCount != 0) {
                    val s = layout.selectedTabPosition
                    val arrayList = ArrayList<TabLayout.Tab>(layout.tabCount)
                    for (index in 0 until layout.tabCount) {
                        val item = layout.newTab()
                        item.text = layout.getTabAt(index)!!.text
                        item.icon = layout.getTabAt(index)!!.icon
                        item.contentDescription = layout.getTabAt(index)!!.contentDescription
                        SeslTabLayoutMembers.setSubText(item, SeslTabLayoutMembers.getSubText(layout.getTabAt(index)!!))
                        if (index == s) {
                            item.select()
                        }
                        SeslTabLayoutMembers.updateTabView(item)
                        arrayList.add(item)
                    }
                    layout.removeAllTabs()
                    for (index in 0 until arrayList.size) {
                        layout.addTab(arrayList[index], index == s)
                        layout.getTabAt(index)?.let { SeslTabLayoutMembers.updateTabView(it) }
                    }
                    arrayList.clear()
                }
                // The style refresh also runs when the strip had no tabs to rebuild.
                SeslTabLayoutMembers.refreshTabStyle(layout, layout.getContext())
            }
        }

        tabLayout?.let { layout ->
            // Only the listed theme packages (or no theme) follow the wallpaper theme state.
            var followWallpaperTheme = true
            // In desktop mode, or when the theme setting is empty or missing, followWallpaperTheme
            // stays true.
            if (!DesktopModeUtils.isInDesktopMode(context)) {
                val themePackage = Settings.System.getString(context.getContentResolver(), "current_sec_active_themepackage")
                if (!TextUtils.isEmpty(themePackage)) {
                    val themedPackages = arrayOf("cn.com.sec.Paperfun.common", "Samsung.Empathy", "com.samsung.colorful_indie", "com.samsung.tungsten_gold", "com.samsung.www.Indie", "com.samsung.www.GoldPlatinum")
                    followWallpaperTheme = false
                    for (pkg in themedPackages) {
                        if (pkg == themePackage) {
                            followWallpaperTheme = true
                            break
                        }
                    }
                }
            }
            val colorRes = if (followWallpaperTheme) {
                FeatureUtils2.sCachedFeatureEnabled
                // A wallpapertheme_state of exactly 1 gives oc_tab_indicator_color; any other
                // value, including the default 0 when unset, gives the _light variant.
                val darkTheme = Settings.System.getInt(context.getContentResolver(), "wallpapertheme_state", 0) != 1
                if (darkTheme) R.color.oc_tab_indicator_color_light else R.color.oc_tab_indicator_color
            } else {
                R.color.oc_tab_indicator_color
            }
            // The DATE tab gets id 0 and the TIME tab gets id 1. The label and mode methods reach
            // them by position through getTabAt(0) and getTabAt(1).
            val dateTab = layout.newTab()
            dateTab.setText(context.getString(R.string.date_picker_label))
            SeslTabLayoutMembers.setSubText(dateTab, context.getString(R.string.edit_mode_date))
            SeslTabLayoutMembers.updateTabView(dateTab)
            dateTab.tag = "DATE"
            dateTab.id = 0
            dateTab.view?.setId(0)
            // addTab selects this tab only when the strip is still empty.
            layout.addTab(dateTab, layout.tabCount == 0)
            val timeTab = layout.newTab()
            timeTab.setText(context.getString(R.string.time_picker_label))
            SeslTabLayoutMembers.setSubText(timeTab, context.getString(R.string.edit_mode_time))
            SeslTabLayoutMembers.updateTabView(timeTab)
            timeTab.tag = "TIME"
            timeTab.id = 1
            timeTab.view?.setId(1)
            layout.addTab(timeTab, layout.tabCount == 0)
            // The same color is used for normal and selected text, so tab text keeps its color
            // when the selection changes.
            val color = context.getColor(colorRes)
            layout.setTabTextColors(color, color)
            // The listener is registered before tab 0 is selected, so it receives that selection;
            // if tab 0 was already selected when it was added, this arrives as a reselect.
            layout.addOnTabSelectedListener(DateTimeTabListener(this))
            layout.getTabAt(0)?.select()
            // The date tab is selected first, so the preset sections start hidden; applyTimePreset
            // shows them only when position 1 is selected.
            pickerPanel?.setSectionsVisible(false)
        }

        setupPickers()
    }

    /**
     * The month is passed straight from Calendar, so it stays zero-based. Each of the three date
     * edit fields gets its own enter-key action, matched by index.
     */
    override fun setupDatePicker(maxDate: Calendar, current: Calendar) {
        datePicker.setMaxDate(maxDate.timeInMillis)
        datePicker.init(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH), DateChangedListener(this))
        datePicker.setOnEditTextModeChangedListener(DateEditModeListener(this))
        datePicker.setOnViewTypeChangedListener(EmptyPickerCallbacks())
        setKeyListeners(datePicker.getEditText(0), FirstDateFieldAction(this))
        setKeyListeners(datePicker.getEditText(1), SecondDateFieldAction(this))
        setKeyListeners(datePicker.getEditText(2), ThirdDateFieldAction(this))
    }

    /**
     * The time picker shares the date picker's edit-mode listener class, and its two edit fields
     * each get their own enter action.
     */
    override fun setupTimeListeners() {
        timePicker.setOnTimeChangedListener(TimeChangeListener(this))
        timePicker.setOnEditTextModeChangedListener(DateEditModeListener(this))
        setKeyListeners(timePicker.getEditText(0), FirstTimeFieldAction(this))
        setKeyListeners(timePicker.getEditText(1), SecondTimeFieldAction(this))
    }

    /**
     * The date subtext is refreshed in both cases. A false argument clears date edit mode and
     * returns without showing the dialog. A true argument fills the TIME subtext in one of two
     * ways: with the plain edit_mode_time label when checkCondition is true, or with the picker's
     * current time otherwise. It then selects DATE and shows the dialog.
     */
    override fun setEditMode(editMode: Boolean) {
        updateDateLabel(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth())
        if (!editMode) {
            clearDateEditMode()
            return
        }
        val active = checkCondition.invoke() as Boolean
        if (active) {
            val ctx = context ?: dialog?.getContext() ?: timePicker.getContext()
            if (ctx != null) {
                val label = ctx.getString(R.string.edit_mode_time)
                tabLayout?.getTabAt(1)?.let { tab ->
                    SeslTabLayoutMembers.setSubText(tab, label)
                    SeslTabLayoutMembers.updateTabView(tab)
                }
            }
        } else {
            updateTimeLabel(timePicker.getHour(), timePicker.getMinute())
        }
        tabLayout?.getTabAt(0)?.select()
        dialog?.show()
    }

    /**
     * Unlike setEditMode, this leaves the date subtext untouched and opens the dialog on the TIME
     * tab.
     */
    override fun setTimeEditMode(editMode: Boolean) {
        if (!editMode) {
            clearTimeEditMode()
            return
        }
        updateTimeLabel(timePicker.getHour(), timePicker.getMinute())
        tabLayout?.getTabAt(1)?.select()
        dialog?.show()
    }

    /**
     * While the dialog is open, the values being edited in the pickers are kept, and the incoming
     * date is dropped rather than passed to the base class.
     */
    override fun setDate(calendar: Calendar) {
        if (dialog?.isShowing() == true) {
            return
        }
        super.setDate(calendar)
    }

    override fun setTime(calendar: Calendar?) {
        if (dialog?.isShowing() == true) {
            return
        }
        super.setTime(calendar)
    }

    /**
     * If either picker is in text-entry mode, both are taken out of it and calendar_header is
     * shown again; otherwise nothing changes.
     */
    fun updateEditTextMode() {
        if (timePicker.isEditTextMode || datePicker.isEditTextMode) {
            timePicker.setEditTextMode(false)
            datePicker.setEditTextMode(false)
            dialog?.findViewById<View>(R.id.calendar_header)?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The time may be null. Panel visibility follows the settings_time_preset preference, which
     * defaults to true, and its sections show only while position 1, the TIME tab, is selected.
     */
    fun applyTimePreset(context: Context, time: AlarmTime?) {
        pickerPanel?.bind(-1, -1, AlarmConditionHandler(this), EmptyKeyValueStore(), time, true)
        val prefs = context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE)
        val showPreset = prefs.getBoolean("settings_time_preset", true)
        pickerPanel?.let { panel -> ViewVisibility.setVisibleOrGone(panel.root, showPreset) }
        val isTabSelected = tabLayout?.selectedTabPosition == 1
        pickerPanel?.setSectionsVisible(isTabSelected)
    }

    /**
     * The year is left out when it equals the current year: the pattern is d/MMMM then, and
     * d/MMMM/yyyy otherwise. getBestDateTimePattern then reorders the fields for the first
     * configured locale.
     */
    fun updateDateLabel(year: Int, month: Int, day: Int) {
        val ctx = context ?: dialog?.getContext() ?: datePicker.getContext() ?: return
        val locale = ctx.getResources().getConfiguration().getLocales().get(0)
        val cal = Calendar.getInstance()
        // set(year, month, day) keeps the current time of day, but only the date part is
        // formatted.
        cal.set(year, month, day)
        val today = Calendar.getInstance(locale)
        today.setTimeInMillis(System.currentTimeMillis())
        val pattern = if (year == today.get(Calendar.YEAR)) "d/MMMM" else "d/MMMM/yyyy"
        val best = DateFormat.getBestDateTimePattern(locale, pattern)
        val format = SimpleDateFormat(best, locale)
        tabLayout?.getTabAt(0)?.let { tab ->
            SeslTabLayoutMembers.setSubText(tab, format.format(cal.getTime()))
            SeslTabLayoutMembers.updateTabView(tab)
        }
    }

    /**
     * The window height follows the visible frame only while a picker is in text-entry mode and
     * the keyboard is visible. For example, if maxHeightPx is 1000, a frame height of 700 sets the
     * height to 700, while a frame height of 1200 or 0 resets it to -2. Attributes are written
     * only when the value actually changes.
     */
    fun adjustWindowHeight(host: AlertDialog) {
        val window = host.getWindow() ?: return
        val decorView = window.getDecorView()
        val imeType = WindowInsetsCompat.Type.ime()
        val rootInsets = ViewCompat.getRootWindowInsets(decorView)
        val hasIme = rootInsets != null && rootInsets.isVisible(imeType)
        val editMode = timePicker.isEditTextMode || datePicker.isEditTextMode
        val attrs = window.getAttributes()
        // The threshold is 400 scaled by the display metrics, so it depends on the screen density.
        val maxHeightPx = TypedValue.applyDimension(1, 400.0f, decorView.getResources().getDisplayMetrics()).toInt()
        if (editMode && hasIme) {
            val visibleFrame = Rect()
            decorView.getWindowVisibleDisplayFrame(visibleFrame)
            val imeHeight = visibleFrame.height()
            var adjust = false
            if (imeHeight > 0) {
                adjust = imeHeight < maxHeightPx
            }
            if (adjust && attrs.height != imeHeight) {
                attrs.height = imeHeight
                window.setAttributes(attrs)
            } else if (!adjust && attrs.height != -2) {
                attrs.height = -2
                window.setAttributes(attrs)
            }
        } else {
            if (attrs.height != -2) {
                attrs.height = -2
                window.setAttributes(attrs)
            }
        }
    }

    /**
     * DateFormat.getTimeFormat follows the user's 12-hour or 24-hour setting, so the TIME subtext
     * matches the system clock style.
     */
    fun updateTimeLabel(hour: Int, minute: Int) {
        val ctx = context ?: dialog?.getContext() ?: timePicker.getContext() ?: return
        val cal = Calendar.getInstance()
        cal.set(11, hour)
        cal.set(12, minute)
        val fmt = DateFormat.getTimeFormat(ctx)
        tabLayout?.getTabAt(1)?.let { tab ->
            SeslTabLayoutMembers.setSubText(tab, fmt.format(cal.getTime()))
            SeslTabLayoutMembers.updateTabView(tab)
        }
    }

    companion object {
        /**
         * A null field is skipped. When a field is present, the same action is attached both as a
         * key listener and as an editor-action listener.
         */
        @JvmStatic
        fun setKeyListeners(editText: EditText?, onEnterDown: Function0<Unit>) {
            if (editText == null) {
                return
            }
            editText.setOnKeyListener(EnterKeyListener2(onEnterDown))
            editText.setOnEditorActionListener(EditorActionListener(onEnterDown))
        }
    }
}
