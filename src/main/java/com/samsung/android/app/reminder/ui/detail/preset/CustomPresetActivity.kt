/*
 * Hosts the custom preset list fragment and wires it to a presenter built from the application
 * context, the preset repository, the group-share intent flag and the preset type. Two tabs, time
 * at position 0 and date at position 1, switch the type between time and all-day presets through
 * selectPresetTab, while place presets hide the tab strip. Tab icons and text take a colour
 * resource picked from system theme settings, and very small windows show icons only. In
 * multi-select mode, a lazily inflated bottom navigation bar fades in and out, and collapsing the
 * app bar fades the selection count text.
 */
package com.samsung.android.app.reminder.ui.detail.preset

import base.BaseActivity
import receiver.TimeChangeReceiver
import app.log2.ActivityUtils2
import app.log2.DesktopModeUtils
import app.log2.Logger2
import ui.list.util.BaseListUtils
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.view.ActionMode
import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.ui.list.ListAnimatorUtils
import com.samsung.android.app.reminder.ui.list.TabLayoutFadeOutListener
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import java.util.Optional
import kotlin.math.abs
import preset.CustomPresetFragment
import preset.CustomPresetPresenter
import preset.PresetCallbacks
import preset.PresetTabListener
import preset.FloatingAwareListener
import preset.AlphaResetAnimatorListener
import preset.HideOnAnimatorEndListener
import preset.NavigationVisibilityConsumer

open class CustomPresetActivity : BaseActivity(),
    PresetCallbacks,
    BottomNavigationView.OnNavigationItemSelectedListener, AppBarLayout.OnOffsetChangedListener {
    /**
     * Registered for TIME_SET in onCreate and unregistered in onDestroy.
     */
    private var timeChangeReceiver: TimeChangeReceiver? = null
    private var presenter: CustomPresetPresenter? = null
    /**
     * Holds "settings_time_preset", "settings_allday_preset" or "settings_place_preset" in the
     * comparisons below. It is saved under the key "isAllDay" and restored from it, and
     * selectPresetTab changes it when the user switches tabs.
     */
    var presetType: String? = null
    var fragment: CustomPresetFragment? =
        null
    /**
     * Stays null until initViews has inflated the stub, which is what stops the stub from being
     * inflated a second time.
     */
    private var bottomView: CustomBottomView? = null
    private var bottomNavigation: BottomNavigationView? = null
    /**
     * Read from the intent and passed to the presenter as categoryFilterOn.
     */
    private var isGroupShared = false
    private var tabLayout: TabLayout? = null

    override fun getLayoutResId(): Int
        = R.layout.custom_preset_activity

    /**
     * Mutating first means the tint is applied to this drawable's own state and not to the state
     * other drawables loaded from the same resource share. Returns null when getDrawable yields
     * nothing.
     */
    private fun getTintedDrawable(resId: Int, colorRes: Int): Drawable? {
        val drawable = getDrawable(resId) ?: return null
        val mutable = drawable.mutate()
        mutable.setTintList(ColorStateList.valueOf(getColor(colorRes)))
        return mutable
    }

    /**
     * Runs on every setBottomBarVisible call. The ViewStub is inflated only on the first call,
     * while bottomView is still null. Later calls just look up the navigation views again and
     * re-attach the item listener.
     */
    private fun initViews() {
        if (bottomView == null) {
            val vs = findViewById<ViewStub>(R.id.stub)
            vs.inflate()
        }
        bottomNavigation = findViewById(2131362449)
        bottomNavigation!!.setOnNavigationItemSelectedListener(this)
        bottomView = findViewById(R.id.bottom_navigation_parent)
    }

    /**
     * Yields a colour resource id, not a colour value, so callers pass it to getColor. Outside
     * desktop mode, a non-empty theme package that is not in the list returns the first id at
     * once. In every other case the wallpaper theme state decides.
     */
    private val themeColor: Int
        get() {
            val current_sec_active_themepackage: String?
            if (!DesktopModeUtils.isInDesktopMode(this)) {
                current_sec_active_themepackage = Settings.System.getString(
                    contentResolver, "current_sec_active_themepackage"
                )
                if (!TextUtils.isEmpty(current_sec_active_themepackage)) {
                    val packageList: Array<String> = arrayOf(
                        "cn.com.sec.Paperfun.common",
                        "Samsung.Empathy",
                        "com.samsung.colorful_indie",
                        "com.samsung.tungsten_gold",
                        "com.samsung.www.Indie",
                        "com.samsung.www.GoldPlatinum")
                    // Only the listed theme packages fall through to the wallpaper theme check.
                    if (packageList.none { it == current_sec_active_themepackage }) {
                        return 2131101334
                    }
                }
            }
            // State 1 gives the same id as the unlisted-theme case, and any other value, including
            // a missing setting that defaults to 0, gives the other id. For example, a listed
            // theme package with state 0 ends here with the other id.
            return if (Settings.System.getInt(
                    contentResolver, "wallpapertheme_state", 0) != 1)
                2131101631 else 2131101334
        }
    /**
     * Each tab gets one drawable id when it is selected and its bnv_* drawable when it is not, and
     * all are tinted with the theme colour. Nothing happens until both tabs exist.
     */
    private fun updateTabIcons() {
        val layout = tabLayout ?: return
        if (layout.tabCount < 2)
            return
        val baseColor = themeColor
        val timeTab = layout.getTabAt(0)
        val dateTab = layout.getTabAt(1)

        timeTab?.setIcon(if (timeTab.isSelected)
            getTintedDrawable(2131231389, baseColor)
        else
            getTintedDrawable(R.drawable.bnv_time_ic_us_new, baseColor))

        dateTab?.setIcon(if (dateTab.isSelected)
            getTintedDrawable(2131231289, baseColor)
        else
            getTintedDrawable(R.drawable.bnv_date_ic_us_new, baseColor))
    }



    /**
     * Despite its name, true shows the tab layout and false fades it out.
     */
    fun hideTabLayout(visibility: Boolean) {
           if (visibility) {
            ListAnimatorUtils.showTabLayout(tabLayout)
        } else {
            val layout = tabLayout
            if (layout == null) {
                Logger2.logError("ListAnimatorUtils", "failed to hideTabLayout")
                return
            }
            // Only a visible layout is faded. The running animation is cancelled first so the 100
            // ms fade to alpha 0 does not compete with an earlier show or hide, and
            // TabLayoutFadeOutListener handles the end of the fade.
            if (layout.visibility == View.VISIBLE) {
                layout.animate().cancel()
                layout.animate()
                    .alpha(0f)
                    .setDuration(100)
                    .setInterpolator(LinearInterpolator())
                    .setListener(TabLayoutFadeOutListener(layout))
                    .start()
            }

        }

    }

    /**
     * The container margin is applied before the tab check, so it still runs when the tab strip
     * has fewer than two tabs.
     */
    private fun updateTabTitles() {
        val layout = tabLayout

        val dayModePaddingStartFloatArray = 0.0f
        val frameLayout = findViewById<FrameLayout>(R.id.container)

        if (frameLayout != null) {
            LayoutParamsUtils.applyMarginWithScale(
                this,
                frameLayout,
                dayModePaddingStartFloatArray,
                12
            )
        }

        if (layout == null || layout.tabCount < 2) return


        // Find the hosting activity to read the current window bounds.
        var context: Context = this
        var activity: Activity? = null
        while (context is ContextWrapper) {
            if (context is Activity) {
                activity = context
                break
            }
            context = context.baseContext
        }

        // Icons only when both window dimensions are small: a 380×420 window drops both titles,
        // while 400×500 keeps them because the height exceeds 441.
        val isExtremeWidth = if (activity != null) {
            val bounds: Rect = activity.windowManager.currentWindowMetrics.bounds
            bounds.width() <= 400 && bounds.height() <= 441
        } else {
            false
        }
        val timeText = this.getString(R.string.main2_tab_title_time)
        val dateText = this.getString(R.string.main2_tab_title_date)

        val timeTab = layout.getTabAt(0)
        val dateTab = layout.getTabAt(1)

        timeTab?.setText(if (isExtremeWidth) null else timeText)
        dateTab?.setText(if (isExtremeWidth) null else dateText)


            // Icons are refreshed after the titles, so both reflect the current selection.
            updateTabIcons()
    }

    /**
     * Passes positionOffset to the action mode's count text and refreshes the list's floating
     * bottom. It does nothing until the fragment is set.
     */
    fun a(position: Int, positionOffset: Int) {
        val frag = fragment
        if (frag != null) {
            frag.actionModeCallback?.updateCountText(positionOffset)
            frag.recyclerView?.updateFloatingBottomVisibility()
        }
    }

    /**
     * Only the delete item acts. Returning false tells BottomNavigationView not to show the tapped
     * item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val frag = fragment
        if (frag != null && item.itemId == 2131363401) {
            frag.deleteSelectedPresets()
        }
        return false
    }

    override fun setFloatingVisible(visible: Boolean) {
        super.setFloatingVisible(visible)
    }

    /**
     * Window bounds can change with the configuration, so the extreme-width check is run again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateTabTitles()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over the intent extra, so a recreated activity keeps the type
        // the user switched to rather than the one it was launched with.
        presetType = if (savedInstanceState != null) {
                savedInstanceState.getString("isAllDay")
            } else {
                intent.getStringExtra("key_custom_preset_type")
            }

        isGroupShared = intent.getBooleanExtra("is_Group_Shared", false)


        // Reuses a fragment already restored into the container after recreation, and creates and
        // attaches a new one only when there is none, which avoids stacking two copies.
        fragment = supportFragmentManager.findFragmentById(R.id.container) as CustomPresetFragment?
            ?: CustomPresetFragment().also {
                ActivityUtils2.replaceFragment(supportFragmentManager, it, R.id.container)
            }

        val frag = fragment!!
        val context: Context = applicationContext
        val repository = RepositoryHolder.INSTANCE.getPresetRepository()

        // The presenter gets the application context, not the activity, and the fragment acts as
        // its view.
        presenter = CustomPresetPresenter().apply {
            this.context = context
            this.repository = repository
            this.view = frag
            this.categoryFilterOn = isGroupShared
            this.presetType = this@CustomPresetActivity.presetType
        }
        frag.presenter = presenter

        val layout = findViewById<TabLayout>(R.id.detail_tabs)
        tabLayout = layout as TabLayout?

        val baseColor = themeColor

        val timeIcon =
            getTintedDrawable(R.drawable.bnv_time_ic_us_new, baseColor)
        val dateIcon =
            getTintedDrawable(R.drawable.bnv_date_ic_us_new, baseColor)

        val timeTabTitle = getString(R.string.main2_tab_title_time)

        // Tab order matters: updateTabIcons, updateTabTitles and selectPresetTab all address time
        // at position 0 and date at position 1.
        val timeTab = layout.newTab().apply {
            setIcon(timeIcon)
            setText(timeTabTitle)
            setTag("Time")
            setId(0)
        }
        layout.addTab(
            timeTab
        )

        val dateTabTitle = getString(R.string.main2_tab_title_date)

        val dateTab = layout.newTab().apply {
                setIcon(dateIcon)
                setText(dateTabTitle)
                setTag("Date")
                setId(1)
            }
        layout.addTab(
            dateTab
        )

        // baseColor is a resource id, resolved here, and the same colour is used for both normal
        // and selected text.
        val textColor = this.getColor(baseColor)
        layout.setTabTextColors(textColor, textColor)

        layout.addOnTabSelectedListener(PresetTabListener(this))


        // Place presets hide the tab strip. Otherwise only "settings_time_preset" selects tab 0,
        // and any other type, including null or "settings_allday_preset", selects tab 1.
        if (TextUtils.equals(
                presenter?.let { it.presetType }, "settings_place_preset")) {
            layout.visibility = View.GONE
        } else {
            val selecttab = if (TextUtils.equals(
                    this@CustomPresetActivity.presetType, "settings_time_preset")) 0 else 1

            val tab = layout.getTabAt(selecttab)
            tab?.select()
            updateTabIcons()
        }

        // Must be matched by unregisterReceiver in onDestroy.
        timeChangeReceiver = TimeChangeReceiver(this, 1).also { receiver ->
            val filter = IntentFilter().apply {
                addAction("android.intent.action.TIME_SET")
            }
            registerReceiver(receiver, filter)
        }

        setFinishOnTouchOutside(true)
        // Place presets get one title string, and every other type gets the second.
        setToolbarTitle(
            if (TextUtils.equals(this.presetType, "settings_place_preset")) {
                this.getString(2131953929)
            } else {
                this.getString(2131953930)
            })

        // Removed again in onDestroy so the app bar does not keep calling back into a destroyed
        // activity.
        val appBar = findViewById<AppBarLayout>(R.id.app_bar_layout)
        appBar.addOnOffsetChangedListener(this)
    }

    override fun onDestroy() {
        unregisterReceiver(timeChangeReceiver)
        // Looks the app bar up again to detach the offset listener added in onCreate before the
        // views are torn down.
        val appBar = findViewById<AppBarLayout>(R.id.app_bar_layout)
        appBar.removeOnOffsetChangedListener(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        updateTabTitles()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back under the same key in onCreate, so the current tab's type survives recreation.
        outState.putString("isAllDay", presetType)
    }

    /**
     * Leaving multi-select hides the bottom bar with its fade and brings the tab layout back.
     */
    override fun onSupportActionModeFinished(mode: ActionMode) {
        super.onSupportActionModeFinished(mode)
        setBottomBarVisible(visible = false, animate = true)
        ListAnimatorUtils.showTabLayout(tabLayout)

    }

    /**
     * A non-null view attaches a FloatingAwareListener, and null clears it. If floatingLayout is
     * not a FloatingToolbarLayout, the cast yields null and nothing is set.
     */
    override fun onUpdateFloatingToolbarAware(view: View?) {
        val toolbar = floatingLayout as? com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
        if (view != null) {
            val listener = FloatingAwareListener(toolbar, view)
            toolbar?.setFloatingAware(listener)
        } else {
            toolbar?.setFloatingAware(null)
        }
    }

    /**
     * The shown flag guards each transition, so calling again with the same visible value skips
     * the animations. The navigation visibility at the end is still applied every time.
     */
    fun setBottomBarVisible(visible: Boolean, animate: Boolean) {
        initViews()
        val bar = bottomView!!
        val nav = bottomNavigation!!

        when {
            visible && !bar.shown -> {
                bar.shown = true
                bar.bringToFront()
                BaseListUtils.updateBottomNavVisibility(nav)
                bar.animate().cancel()

                // The bar becomes visible before its menu view fades from alpha 0 to 1 over 150
                // ms, after a 150 ms delay, so the fade is actually seen.
                if (animate) {
                    val firstChild = nav.getChildAt(0) as BottomNavigationMenuView
                    firstChild.alpha = 0f
                    bar.visibility = View.VISIBLE
                    firstChild.animate()
                        .alpha(1f)
                        .setDuration(150)
                        .setStartDelay(150)
                        .setListener(AlphaResetAnimatorListener(bar, firstChild))
                        .start()
                } else {
                    val firstChild = nav.getChildAt(0) as BottomNavigationMenuView
                    bar.visibility = View.VISIBLE
                    firstChild.alpha = 1f
                }
            }

            !visible && bar.shown -> {
                bar.shown = false
                bar.bringToFront()
                BaseListUtils.updateBottomNavVisibility(nav)
                bar.animate().cancel()

                // Fades the menu view at child 0 from 1 to 0 with the same delay and duration, and
                // leaves the bar's end state to HideOnAnimatorEndListener.
                if (animate) {
                    val firstChild = nav.getChildAt(0) as BottomNavigationMenuView
                    firstChild.alpha = 1f
                    firstChild.animate()
                        .alpha(0f)
                        .setDuration(150)
                        .setStartDelay(150)
                        .setListener(HideOnAnimatorEndListener(bar, firstChild))
                        .start()
                } else {
                    // Without animation, the menu view goes transparent and the bar is removed
                    // from layout at once.
                    val firstChild = nav.getChildAt(0) as BottomNavigationMenuView
                    firstChild.alpha = 0f
                    bar.visibility = View.GONE
                }
            }
        }
        // Applied whether or not a transition ran above.
        bottomNavigation?.visibility = if (visible) View.VISIBLE else View.GONE
        Optional.
                      ofNullable(bottomNavigation)
            .ifPresent(NavigationVisibilityConsumer(visible))
    }

    /**
     * Makes the action mode count text fade with the collapse of the app bar.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val collapsingToolbar = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
        if (collapsingToolbar != null) {
            // Requires the fragment assigned in onCreate.
            val callback = fragment!!.actionModeCallback
            if (callback != null) {
                val context = callback.context
                val countView = callback.countView
                if (countView != null && collapsingToolbar.isTitleEnabled) {
                    val currentColor = countView.currentTextColor
                    if (context != null) {
                        val maxHeight =
                            context.resources.getDimensionPixelSize(R.dimen.toolbar_expanded_height)
                        // At full expanded height, or with no scroll range, the text is fully
                        // opaque. This branch also keeps the division below from dividing by a
                        // zero range.
                        if (appBarLayout.height == maxHeight || appBarLayout.totalScrollRange == 0) {
                            callback.countView
                                ?.setTextColor(ColorUtils.setAlphaComponent(currentColor, 255))
                        } else {
                            // At offset 0 the count view is marked not important for accessibility
                            // (2), and at any other offset important (1).
                            val accType = if (verticalOffset == 0) 2 else 1
                            callback.countView?.setImportantForAccessibility(accType)
                            // Alpha grows with the collapse: offset -60 with a range of 120 gives
                            // 127.5, truncated to 127, while offset 0 gives 0.
                            val alpha = abs(verticalOffset) * 255.0f / appBarLayout.totalScrollRange
                            try {
                                callback.countView?.setTextColor(
                                    ColorUtils.setAlphaComponent(currentColor, alpha.toInt()),
                                )
                            } catch (_: Exception) {
                            }
                        }
                    }
                }
            }
        }
        // Runs on every offset change, even when the toolbar or the callback is missing.
        fragment?.recyclerView?.updateFloatingBottomVisibility()
    }

    /** Tab 0 lists the time presets, tab 1 (date) the all-day presets; the list reloads for the new type. */
    fun selectPresetTab(position: Int) {
        val type = if (position == 0) "settings_time_preset" else "settings_allday_preset"
        // Icons are updated before the early return, so they follow the selection even when
        // nothing reloads.
        updateTabIcons()
        // Nothing reloads for place presets, or when the tab already matches the current type,
        // such as tab 0 tapped while the type is "settings_time_preset".
        if (TextUtils.equals(presenter?.presetType, "settings_place_preset") || TextUtils.equals(presetType, type)) return
        presetType = type
        // Multi-select is left before the type, the presenter and the adapter key change to the
        // new type.
        fragment?.exitMultiSelectMode()
        presenter?.presetType = type
        fragment?.adapter?.presetKey = type
        presenter?.start()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
