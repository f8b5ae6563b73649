/*
 * Keeps a collapsing app bar and toolbar in step with the list's state. onLoadStart switches into
 * a selection mode: it saves the title, subtitle, summary and display options into caches, shows
 * the selection bar and disables the toolbar. onNewReminderRequested reverses this: it restores
 * from those caches, removes the selection bar and fades the title back in. The startInsetEnabled
 * flag, shared with setSubtitle and setSubtitleText, stops those two methods writing to the
 * toolbar while selection mode is on. As the app bar's listener, the activity forwards offset
 * changes to the content fragment and fades the primary text as the bar scrolls.
 */
package com.samsung.android.app.reminder.ui.list

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.view.animation.ScaleAnimation
import seslcompat.SeslAppBarListener as AppBarOffsetListener
import seslcompat.*
import androidx.core.graphics.ColorUtils as ColorConverter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryFragment
import com.samsung.android.app.reminder.ui.list.main.TitleParams
import app.log2.AppLogger
import ui.list.util.BaseListUtils
import java.util.Optional
import kotlin.math.abs

abstract class AppBarListActivity : BaseListActivity(), AppBarOffsetListener {


    /**
     * Exposed as a plain field to Java callers. Every use here is null-checked, so an activity
     * without an app bar skips the app-bar work.
     */
    @JvmField
    var appBarLayout: AppBarLayout? = null
    @JvmField
    var collapsingToolbar: CollapsingToolbarLayout? = null
    /**
     * Starts as null so the first setExpandedTitleMode call always applies, whichever value it
     * gets.
     */
    var expandedState: Boolean? = null

    override fun getLayoutResId(): Int =
        R.layout.linear_list_appbar_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collapses the bar without animation, unless expansion is already disabled.
        disableExpandedAppBar()

        val primaryText = findViewById<View>(R.id.primary_text)
        primaryText?.setVisibility(View.GONE)

        // Registration happens only if appBarLayout is already set when super.onCreate returns. It
        // is what routes onAppBarStateChanged and onVerticalOffsetChanged to this activity.
        appBarLayout?.seslAddAppBarListener(this)
    }

    public override fun onDestroy() {
        super.onDestroy()
        appBarLayout?.seslRemoveAppBarListener(this)
        appBarLayout?.seslRemoveAppBarListener(this)
    }

    /**
     * Final, so subclasses cannot change how an app bar state change reaches updateSubtitle.
     */
    final override fun onAppBarStateChanged(state: Int, alpha: Int) {
        updateSubtitle(alpha)
    }

    /**
     * With zero selected, the title falls back to titleText; otherwise it is the plural string, so
     * 3 gives the quantity string for 3. The subtitle is cleared, and the collapsing title mirrors
     * the toolbar's. updateSubtitle then runs with the app bar's current state value.
     */
    override fun updateSelectedCount(selected: Int) {
        ensureSelectionBar()
        selectedCount = selected
        val title =
            if (selected == 0) titleText else resources.getQuantityString(
                R.plurals.Nitems_selected,
                selected,
                selected
            )

        toolbar.title = title
        toolbar.subtitle = ""

        collapsingToolbar?.title = toolbar.title

        appBarLayout?.let { l ->
            updateSubtitle(l.seslGetCurrentState())
        }
    }

    override fun setSubtitle(title: CharSequence) {
        // Always cached, so onNewReminderRequested can restore it after selection mode ends, even
        // if the toolbar was not updated now.
        titleCache = title

        if (!startInsetEnabled) {
            toolbar.title = title
        }
        setTitle(title)
        if (!startInsetEnabled) {
            collapsingToolbar?.title = title
        }
    }

    /**
     * Only acts when the mode changes. It first collapses the bar without animation and then
     * disables expansion when expanded is false. A transparent expanded-title color hides the big
     * title.
     */
    fun setExpandedTitleMode(expanded: Boolean) {
        if (expandedState != expanded) {
            appBarLayout?.seslSetExpanded(false, false, true)
            appBarLayout?.seslSetExpandDisabled(!expanded)
            expandedState = expanded
            if (expanded) {
                collapsingToolbar?.setExpandedTitleColor(getColor(R.color.sec_primary_text_color))
            } else {
                collapsingToolbar?.setExpandedTitleColor(Color.TRANSPARENT)
            }
        }
    }

    override fun onNewReminderRequested() {
        // Cleared first so the setSubtitle and setSubtitleText calls below write to the toolbar
        // again.
        startInsetEnabled = false
        toolbar.setEnabled(true)
        // Makes sure the selection bar exists before its container is dereferenced with !! on the
        // next lines.
        ensureSelectionBar()
        setToolbarInset(false)
        selectionBarContainer!!.visibility = View.GONE
        SeslToolbarMembers.getTitleTextView(toolbar)?.visibility = View.GONE
        setMenuState(false, true)
        supportActionBar?.setDisplayOptions(mode)
        // Restores, in order, the title, the subtitle and the summary that onLoadStart cached.
        // Empty caches are skipped.
        if (!TextUtils.isEmpty(titleCache)) {
            setSubtitle(titleCache!!)
        }
        if (!TextUtils.isEmpty(subtitleCache)) {
            setSubtitleText(subtitleCache!!)
        }
        if (summaryCache != null) {
            setTitle(summaryCache!!)
        }
        // Drops the selection bar views and references, so a later ensureSelectionBar call builds
        // them anew.
        if (selectionBarContainer != null) {
            toolbar!!.removeView(selectionBarView)
            selectionBarView = null
            selectionBarContainer = null
            selectAllCheckBox = null
        }
        SeslToolbarMembers.getTitleTextView(toolbar)?.visibility = View.VISIBLE
        SeslToolbarMembers.getTitleTextView(toolbar)?.clearAnimation()
        // The title fades in over 150 ms after a 150 ms delay.
        val fadeIn: Animation = AlphaAnimation(0f, 1f)
        fadeIn.duration = 150
        fadeIn.startOffset = 150
        fadeIn.interpolator = LinearInterpolator()
        SeslToolbarMembers.getTitleTextView(toolbar)?.startAnimation(fadeIn)
        // The navigation button reuses the same fade only when it is visible.
        if (SeslToolbarMembers.getNavButtonView(toolbar) != null && SeslToolbarMembers.getNavButtonView(toolbar)!!.visibility == View.VISIBLE) {
            SeslToolbarMembers.getNavButtonView(toolbar)!!.clearAnimation()
            SeslToolbarMembers.getNavButtonView(toolbar)!!.startAnimation(fadeIn)
        }
        // Puts the cached subtitle back on the collapsing toolbar and restyles its action text.
        if (collapsingToolbar != null) {
            collapsingToolbar!!.seslSetSubtitle(subtitleCache)
            bindToolbarAction()
        }
    }

    fun disableExpandedAppBar() {
        // The logged value is always false.
        AppLogger.logInfo("AppBarListActivity", "setExpandedAppBarEnabled : " + false)
        if (appBarLayout != null && !appBarLayout!!.seslIsExpandDisabled()) {
            appBarLayout!!.seslSetExpanded(false, false, true)
        }
    }

    /**
     * Caches the text in every mode. Outside selection mode, the toolbar subtitle is shown only
     * when the toolbar title equals the floating_action string; otherwise it is cleared.
     */
    fun setSubtitleText(text: CharSequence) {
        subtitleCache = text
        if (!startInsetEnabled) {
            if (toolbar.title.equals(getString(R.string.floating_action))) {
                toolbar!!.subtitle = text
            } else {
                toolbar.subtitle = ""
            }
        }
        if (!startInsetEnabled && collapsingToolbar != null) {
            collapsingToolbar!!.seslSetSubtitle(text)
        }
        // Runs even in selection mode, so the action text stays styled.
        bindToolbarAction()
    }

    /**
     * Looks up floating_action_button inside the collapsing toolbar. If it is found,
     * ListItemBinder type 0 styles it after TextViewCaster maps it. A missing toolbar or view does
     * nothing.
     */
    fun bindToolbarAction() {
        Optional.ofNullable(
            collapsingToolbar?.findViewById<View>(R.id.floating_action_button)
        )
            .map(TextViewCaster())
            .ifPresent { ListItemBinder(this, 0)(it) }
    }

    override fun onLoadStart() {
        // Saves the collapsing subtitle before clearing it, so onNewReminderRequested can put it
        // back.
        if (collapsingToolbar != null) {
            subtitleCache = collapsingToolbar!!.seslGetSubtitle()
            collapsingToolbar!!.seslSetSubtitle(null)
        }
        // From here on, setSubtitle and setSubtitleText leave the toolbar untouched.
        startInsetEnabled = true
        selectedCount = 0
        menuType = 0
        toolbar.navigationIcon = null
        val actionBar = supportActionBar
        if (actionBar != null) {
            titleCache = actionBar.title
            // The action bar's subtitle is cached only when there is no collapsing toolbar, whose
            // subtitle was captured above.
            if (collapsingToolbar == null) {
                subtitleCache = actionBar.subtitle
            }
            // Saved so onNewReminderRequested can reapply these display options.
            mode = actionBar.displayOptions
            actionBar.setDisplayHomeAsUpEnabled(false)
        }
        // The activity title is cached before it is replaced by selected_item_title.
        summaryCache = title
        setTitle(getString(R.string.selected_item_title))
        ensureSelectionBar()
        setToolbarInset(true)
        // Relies on ensureSelectionBar having created the container.
        selectionBarContainer!!.visibility = View.VISIBLE
        SeslToolbarMembers.getTitleTextView(toolbar)?.visibility = View.GONE
        selectionBarView?.let { view ->
            view.clearAnimation()
            val fadeIn: Animation = AlphaAnimation(0f, 1f)
            fadeIn.duration = 150
            fadeIn.startOffset = 150
            fadeIn.interpolator = LinearInterpolator()
            fadeIn.setAnimationListener(ViewFadeInListener(this))
            view.startAnimation(fadeIn)
            // Resets the select-all box to unchecked. jumpDrawablesToCurrentState skips the
            // uncheck animation. The box then grows from 0 to full size around its center over 400
            // ms.
            selectAllCheckBox?.let {
                it.isChecked = false
                it.jumpDrawablesToCurrentState()
                updateSelectAllAccessibility()
                BaseListUtils.setChecked(selectionBarContainer, false)
                BaseListUtils.setCheckedDescription(selectionBarContainer, false)
                it.clearAnimation()
                val startScale = ScaleAnimation(
                    0f, 1f, 0f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                startScale.duration = 400L
                startScale.interpolator = PathInterpolator(0.22f, 0.25f, 0f, 1f)
                it.startAnimation(startScale)
            }
        }
        // Re-enabled in onNewReminderRequested.
        toolbar.setEnabled(false)
    }

    /**
     * True only when the app bar reports state 2 or 3. It is false when there is no app bar.
     */
    val isAppBarCollapsed: Boolean
        get() = appBarLayout != null && appBarLayout!!.seslGetCurrentState() == 2 || appBarLayout != null && appBarLayout!!.seslGetCurrentState() == 3

    override fun onUpdateFloatingToolbarAware(cardToolbarLayout: View?) {}

    /**
     * First passes the offset to the fragment in content_frame, to whichever of the three listed
     * kinds it is. Then it sets the primary text's alpha from the offset.
     */
    final override fun onVerticalOffsetChanged(appBarLayout: AppBarLayout, vOffset: Int) {
        val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        if (fragment is AppBarLayout.OnOffsetChangedListener) {
            fragment.onOffsetChanged(appBarLayout, vOffset)
        }
        if (fragment is ListView2) {
            (fragment as ListFragment).updateFloatingBottomVisibility()

        }
        if (fragment is CategoryFragment) {
            fragment.updateBottomFooterState()
        }
        if (collapsingToolbar != null) {
            // Copied into a local so the null check holds for the uses below.
            val primaryText = primaryText
            if (primaryText != null && collapsingToolbar!!.isTitleEnabled) {
                val color = primaryText.currentTextColor
                // The fade applies only when the bar's height differs from appbar_height and
                // expansion is enabled. Otherwise the text is fully opaque.
                if (appBarLayout.height != resources.getDimensionPixelSize(R.dimen.appbar_height)
                    && !appBarLayout.seslIsExpandDisabled()
                ) {
                    // At offset 0, the fully expanded position, the text is transparent, so it is
                    // also hidden from accessibility.
                    primaryText.setImportantForAccessibility(
                        if (vOffset == 0) {
                            View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        } else {
                            View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        }
                    )
                    // Alpha grows with the scroll distance. For example, vOffset -150 with a
                    // totalScrollRange of 300 gives 127.5, which is passed as 127.
                    val alpha = abs(vOffset) * 255.0f / appBarLayout.totalScrollRange
                    // ColorUtils.setAlphaComponent throws for alpha outside 0..255. The catch
                    // leaves the color as it was in that case.
                    try {
                        primaryText.setTextColor(ColorConverter.setAlphaComponent(color, alpha.toInt()))
                    } catch (ignore: Exception) {
                    }
                } else {
                    primaryText.setTextColor(ColorConverter.setAlphaComponent(color, 255))
                }
            }
        }
    }

    /**
     * titleParams is not read. The method removes every model view from the collapsing toolbar and
     * then brings its title back.
     */
    override fun setListController(titleParams: TitleParams) {
        if (collapsingToolbar != null) {
            val layout = collapsingToolbar!!
            val groups = layout.seslModelViews
            // Animate out every shown model view and bring the previous scene back.
            for (model in groups.keys) {
                val sceneAnimator = layout.seslSceneAnimator
                val group = groups[model] as ViewGroup?
                val animatorSet = sceneAnimator.animatorSet
                val sceneStack = sceneAnimator.sceneStack
                // Removed from the stack first, so peek below yields the scene that should return.
                sceneStack.remove(group)
                if (group != null) {
                    // A running transition is cancelled before the animators are retargeted and
                    // restarted.
                    if (animatorSet.isRunning) {
                        animatorSet.cancel()
                    }
                    sceneAnimator.exitAnimator.setTarget(group)
                    sceneAnimator.enterAnimator.setTarget(if (!sceneStack.isEmpty()) sceneStack.peek() else null)
                    animatorSet.start()
                }
            }
            groups.clear()
            val parent = layout.getParent()
            if (parent is AppBarLayout) {
                // The map was just cleared, so this always sets false.
                parent.seslHasModelViews = !groups.isEmpty()
            }
        }
        if (collapsingToolbar != null) {
            // Unhides the title and relayouts, so it takes the space the model views used.
            collapsingToolbar!!.seslTitleHiddenForModel = false
            collapsingToolbar!!.seslRefreshTitle()
            collapsingToolbar!!.requestLayout()
        }
    }
}
