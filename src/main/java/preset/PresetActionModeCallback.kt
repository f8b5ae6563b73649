/*
 * Drives the multi-select action mode of the preset list. onCreateActionMode inflates the menu and
 * a select-all header and keeps that header's views in fields. onPrepareActionMode and
 * refreshTitle push selectedCount and allSelected into the header and the host fragment's
 * toolbars. Delete goes to the fragment, exit finishes the mode, and onDestroyActionMode resets
 * drag selection, menus and titles. actionMode is non-null only between create and destroy, which
 * hasActionMode reports. Steps needing fragment are skipped while it is null, but host.fragment is
 * force-unwrapped.
 */
package preset

import com.samsung.android.app.reminder.R

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.CheckBox
import app.calendar.importer.NumberFormatUtils
import app.keyguard.ViewVisibility
import app.log2.Logger2
import alarm.ClickListener
import alarm.CoverEventRunnable
import com.samsung.android.app.reminder.ui.detail.preset.CustomPresetActivity
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.ui.notification.util.DelayedNotificationTask
import androidx.appcompat.view.ActionMode
import ui.list.util.BaseListUtils

class PresetActionModeCallback(
    val context: Context?,
    val host: CustomPresetActivity,
) : ActionMode.Callback {

    /**
     * Assigned by the owner after construction; while null, the fragment-related steps of each
     * callback do nothing.
     */
    @JvmField var fragment: CustomPresetFragment? = null
    var actionMode: ActionMode? = null
    /**
     * Drives every title and count text: 0 shows the plain "select items" string, any other value
     * the plural form.
     */
    var selectedCount: Int = 0
    /**
     * Copied into the select-all checkbox each time the mode is prepared.
     */
    var allSelected: Boolean = false

    /**
     * This and the three header view fields below stay null until onCreateActionMode inflates the
     * header.
     */
    @JvmField var selectAllCheckBox: CheckBox? = null
    var headerView: View? = null
    @JvmField var titleView: TextView? = null
    var countView: TextView? = null

    // Creates the action mode: inflates its menu and sets up the select-all header.
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        Logger2.logInfo("PresetActionMode", "onCreateActionMode")
        actionMode = mode
        mode.menuInflater.inflate(R.menu.bottom_default, menu)

        val visible = ViewVisibility.VISIBLE
        val headerView = View.inflate(context, R.layout.layout_slide_header_select_all, null)
        // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height.
        headerView.layoutParams =
            ViewGroup.LayoutParams(-2, -1)
        // The field keeps the inner container, while the inflated root becomes the mode's custom
        // view below.
        this.headerView = headerView.findViewById(R.id.select_all_header_container)
        selectAllCheckBox =
            headerView.findViewById<View>(R.id.multi_select_checkbox) as CheckBox?
        val selectAllButton = headerView.findViewById<View>(R.id.select_all_with_text_layout)
        selectAllButton.setOnClickListener(ClickListener(this, 1))
        titleView = headerView.findViewById<View>(R.id.header_title) as TextView?
        countView = headerView.findViewById<View>(R.id.count) as TextView?
        LayoutParamsUtils.applyMarginParams(selectAllButton, MarginConsumer())
        mode.customView = headerView

        val currentFragment = fragment
        // The header container is handed to the fragment's listener here; onDestroyActionMode
        // later passes null to the same call.
        currentFragment?.listener?.let { listener ->
            listener.onUpdateFloatingToolbarAware(this.headerView)
        }
        return true
    }

    // Prepares the action mode: refreshes the title and the select-all state.
    override fun onPrepareActionMode(
        mode: ActionMode,
        menu: Menu?,
    ): Boolean {
        // Without a menu or a context the title and checkbox are left unchanged, but true is still
        // returned.
        if (menu != null) {
            if (context != null) {
                Logger2.logInfo("PresetActionMode", "onPrepareActionMode")
                refreshTitle()
                selectAllCheckBox?.let { checkbox ->
                    checkbox.isChecked = allSelected
                }
                fragment?.updateToolbarState()
            }
        }
        return true
    }

    // Handles a click on an action mode menu item.
    override fun onActionItemClicked(
        mode: ActionMode,
        menuItem: MenuItem,
    ): Boolean {
        // Delete leaves the mode open; exit finishes it, which leads to onDestroyActionMode. False
        // is returned even for handled items.
        if (menuItem.itemId == R.id.btn_title_delete) {
            fragment?.deleteSelectedPresets()
        } else if (menuItem.itemId == R.id.btn_exit) {
            mode.finish()
        }
        return false
    }

    // Tears down the action mode and restores the fragment's normal state.
    override fun onDestroyActionMode(actionMode: ActionMode) {
        Logger2.logInfo("PresetActionMode", "onDestroyActionMode")

        val currentFragment = fragment
        if (currentFragment != null) {
            // Drag selection is switched off so touches after the mode ends no longer select rows.
            val selectHelper = currentFragment.dragSelectHelper
            selectHelper?.let {
                selectHelper.isSelecting = false
            }
            currentFragment.setMenuVisibility(true)

            val optionsMenu = currentFragment.optionsMenu
            if (optionsMenu != null) {
                val removeItem = optionsMenu.findItem(R.id.btn_title_delete)
                if (removeItem != null) {
                    // The delete option's visibility follows selectionAllowed instead of being
                    // simply restored.
                    removeItem.isVisible = currentFragment.selectionAllowed
                }
            }

            currentFragment.setActionModeVisible(true)
            BaseListUtils.animateCancelMultiSelect(currentFragment.recyclerView)

            val fragmentRecyclerView = currentFragment.recyclerView
            if (fragmentRecyclerView != null) {
                // Posting runs the task on the UI thread after the current message, after the
                // cancel animation above has started.
                fragmentRecyclerView.post(
                    DelayedNotificationTask(
                        currentFragment,
                        1
                    )
                )
            }
        }

        // Cleared before the titles are restored, so hasActionMode already returns false from here
        // on.
        this.actionMode = null
        fragment?.let { time ->
            val listener = time.listener
            if (listener != null) {
                listener.onUpdateFloatingToolbarAware(null)
            }
        }

        // Replaces the selection count that refreshTitle put in both toolbars with the fragment's
        // normal title.
        val currentFragment2 = host.fragment!!
        currentFragment2.toolbar?.let { toolbar ->
            toolbar.title = currentFragment2.titleText
        }
        currentFragment2.collapsingToolbar?.let { collapsingToolbar ->
            collapsingToolbar.title = currentFragment2.titleText
        }
    }

    fun hasActionMode(): Boolean {
        return actionMode != null
    }

    /**
     * States 1, 2 and 3 all show the title plus the worded count at slide_header_height. Any other
     * value shows only the number, hides the title and uses full_top_slide_header_height. For
     * example, state 0 with selectedCount 3 shows just the formatted 3.
     */
    fun updateCountText(currentState: Int) {
        val ctx = context
        when (currentState) {
            1 -> {
                val textTemplate = if (this.selectedCount == 0) {
                    ctx?.resources?.getString(R.string.select_items_abbr)
                } else {
                    ctx?.resources?.getQuantityString(
                        R.plurals.select_items_abbr,
                        this.selectedCount,
                        this.selectedCount
                    )
                }
                this.countView?.visibility = View.VISIBLE
                this.countView?.text = textTemplate
                this.countView?.setTextAppearance(R.style.SubheaderTextAppearance)
                this.countView?.post(HeaderViewRelayout(this, 0))
                this.titleView?.visibility = View.VISIBLE
                this.titleView?.post(HeaderViewRelayout(this, 1))
                this.headerView?.let { view ->
                    val layoutParams = view.layoutParams
                    if (ctx != null) {
                        // With a null context the height is left as is and the same params are
                        // simply reapplied.
                        layoutParams.height =
                            ctx.resources.getDimensionPixelSize(R.dimen.slide_header_height)
                    }
                    view.layoutParams = layoutParams
                    view.post(HeaderViewRelayout(this, 2))
                }
            }

            2, 3 -> {
                val textTemplate = if (this.selectedCount == 0) {
                    ctx?.resources?.getString(R.string.select_items_abbr)
                } else {
                    ctx?.resources?.getQuantityString(
                        R.plurals.select_items_abbr,
                        selectedCount,
                        selectedCount
                    )
                }
                this.countView?.visibility = View.VISIBLE
                this.countView?.text = textTemplate
                this.countView?.setTextAppearance(R.style.SubheaderTextAppearance)
                this.countView?.post(HeaderViewRelayout(this, 0))
                this.titleView?.visibility = View.VISIBLE
                this.titleView?.post(HeaderViewRelayout(this, 1))
                this.headerView?.let { view ->
                    val layoutParams = view.layoutParams
                    if (ctx != null) {
                        layoutParams.height =
                            ctx.resources.getDimensionPixelSize(R.dimen.slide_header_height)
                    }
                    view.layoutParams = layoutParams
                    view.post(HeaderViewRelayout(this, 2))
                }
            }

            else -> {
                // Only the bare number is shown here, formatted by NumberFormatUtils, with no
                // plural wording.
                val textTemplate = NumberFormatUtils.formatNumber(this.selectedCount.toLong())
                this.countView?.visibility = View.VISIBLE
                this.countView?.text = textTemplate
                this.countView?.setTextAppearance(R.style.CountOnlyTextAppearance)
                this.countView?.post(HeaderViewRelayout(this, 0))
                this.titleView?.visibility = View.GONE
                this.titleView?.post(CoverEventRunnable(this, 2))
                this.headerView?.let { view ->
                    val layoutParams = view.layoutParams
                    if (ctx != null) {
                        layoutParams.height =
                            ctx.resources.getDimensionPixelSize(R.dimen.full_top_slide_header_height)
                    }
                    view.layoutParams = layoutParams
                    view.post(HeaderViewRelayout(this, 2))
                }
            }
        }
    }

    /**
     * Writes one text to the toolbar, the collapsing toolbar and the count view; it does nothing
     * while context is null. For example, a count of 0 gives select_items_abbr, and 2 gives the
     * plural chosen for 2 with 2 inserted.
     */
    fun refreshTitle() {
        val ctx = context
        if (ctx != null) {
            val textTemplate = if (selectedCount == 0) {
                ctx.resources.getString(R.string.select_items_abbr)
            } else {
                ctx.resources.getQuantityString(
                    R.plurals.select_items_abbr,
                    selectedCount,
                    selectedCount
                )
            }
            val currentFragment = host.fragment!!
            currentFragment.toolbar?.let { toolbar ->
                toolbar.title = textTemplate
            }
            currentFragment.collapsingToolbar?.let { collapsingToolbar ->
                collapsingToolbar.title = textTemplate
            }
            countView?.text = textTemplate
        }
    }
}
