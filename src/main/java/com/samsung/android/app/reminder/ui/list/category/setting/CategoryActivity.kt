/*
 * Hosts the category settings screen: it attaches or reuses a CategoryFragment in the fragment
 * container and routes menu picks, key presses, back presses, activity results and pair callbacks
 * to it. Most actions reach the fragment by posting events to its view model's uiEvents, such as
 * the delete confirmation, refresh and close events. The multi-select and done menu items are kept
 * in opposite visibility as load, new-reminder and inset callbacks fire, and the up arrow is
 * switched along with them. The menu field stays null until the menu is created or passed to
 * updateMenuVisibility, and the broadcast receiver lives from onCreate to onDestroy.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import android.view.MotionEvent
import app.analytics.SamsungAnalyticsHelper
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import androidx.core.view.MenuProvider
import app.ui.base.MigrationPrefs
import app.callback.PairCallback
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.ui.list.BottomNavAccessibilityConsumer
import com.samsung.android.app.reminder.ui.list.group.GroupListActionUtils
import app.insets.CommonInsetsUtils
import app.log2.ActivityUtils2
import app.log2.Logger2
import ui.list.util.BaseListUtils
import java.util.Optional

class CategoryActivity : CategoryActivityBase(), PairCallback, MenuProvider {

    /**
     * Set in onCreate, either to the fragment restored in the container or to a new one, so
     * reading it before onCreate throws.
     */
    lateinit var mCategoryFragment: CategoryFragment
    /**
     * Holds the last menu seen by onCreateMenu or updateMenuVisibility, so later visibility
     * toggles can reach the items; null before either runs.
     */
    @JvmField
    var menu: Menu? = null
    /**
     * Registered at the end of onCreate and unregistered in onDestroy, so both calls stay paired
     * for this one instance.
     */
    @JvmField
    val receiver = CategoryBroadcastReceiver()

    /**
     * Sends the subtitle text to the toolbar title as well, after the base class has handled it.
     */
    override fun setSubtitle(title: CharSequence) {
        super.setSubtitle(title)
        toolbar.setTitle(title)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_group
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.category_of_business_cards)
    }

    /**
     * Forwards the pair to whatever fragment sits in the container, but only if it implements
     * PairCallback; otherwise the pair is dropped.
     */
    override fun onPairReceived(pair: Pair<*, *>?) {
        val findFragmentById = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (findFragmentById is PairCallback) {
            (findFragmentById as PairCallback).onPairReceived(pair)
        }
    }

    /**
     * The two items always take opposite states: with startInsetEnabled true, done shows and
     * multi-select hides, and vice versa.
     */
    override fun updateMenuVisibility(menu: Menu) {
        this.menu = menu
        BaseListUtils.setMenuItemVisible(menu, R.id.menu_multi_select, !startInsetEnabled)
        BaseListUtils.setMenuItemVisible(menu, R.id.menu_done, startInsetEnabled)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_category_list, menu)
        this.menu = menu
    }

    /**
     * Handles only the delete button; other items return false so other handlers can take them.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId != R.id.btn_delete) {
            return false
        }
        SamsungAnalyticsHelper.logEventInternal(baseContext, R.string.sub_category_page, R.string.screen_category_delete, null, null)
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment is CategoryFragment) {
            val selected = fragment.multiSelectionHelper.selectedItems
            val viewModel = mCategoryFragment.getViewModel()
            val categoryMap = viewModel.categoryItemMap
            // Only the welcome category is selected: delete it directly
            if (selected.size == 1 && selected.contains("todo_welcome_drawer")) {
                viewModel.onConfirmDelete(listOf(selected.first() as String))
                return true
            }
            // Ids missing from the map add nothing; for example, selected ids with counts 3 and 5,
            // the second of type 2, give totalCount 8 and sharedCount 1.
            var totalCount = 0L
            for (id in selected) {
                totalCount += categoryMap[id as String?]?.count ?: 0L
            }
            var sharedCount = 0
            for (id in selected) {
                if ((categoryMap[id as String?]?.type ?: 0) == 2) {
                    sharedCount++
                }
            }
            // The dialog is not shown here: the event is posted to the view model, and the
            // fragment observing uiEvents reacts to it.
            viewModel.uiEvents.value = ShowDeleteConfirmDialog(HashSet<Any>(selected.filterNotNull()), totalCount, sharedCount)
        }
        return true
    }

    override fun onNewReminderRequested() {
        super.onNewReminderRequested()
        BaseListUtils.setMenuItemVisible(this.menu, R.id.menu_multi_select, true)
        BaseListUtils.setMenuItemVisible(this.menu, R.id.menu_done, false)
        setHomeAsUpVisible(true)
    }

    /**
     * Only key-down events are checked, so each press is handled once; Ctrl+A and Delete are
     * consumed and everything else goes to the base class.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            Logger2.logInfo("CategoryActivity", "handleKeyEvent $event")
            if (event.keyCode == KeyEvent.KEYCODE_A && event.isCtrlPressed) {
                mCategoryFragment.getViewModel().uiEvents.value = CategoryEventRefresh.INSTANCE
                return true
            }
            if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                mCategoryFragment.getViewModel().uiEvents.value = CategoryEventClose.INSTANCE
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * The up arrow shows only when asked for and the activity is not a root pop-over, whatever the
     * caller passes.
     */
    fun setHomeAsUpVisible(visible: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(visible && !ActivityLauncher.isRootPopOver(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment is CategoryFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The first back press only leaves multi-select mode; the screen closes through the base class
     * only when multi-select is off.
     */
    override fun onBackInvoked() {
        mCategoryFragment.let {
            if (it.isMultiSelectMode()) {
                it.exitMultiSelectMode()
            } else {
                super.onBackInvoked()
            }
        }
    }

    /**
     * Passes the negated checkbox state, so a click while checked clears every item and a click
     * while unchecked selects all.
     */
    override fun onClick(view: View) {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment is CategoryFragment) {
            fragment.setAllItemsChecked(!selectAllCheckBox.isChecked())
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        CommonInsetsUtils.updateSystemBarsVisibility(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // instead of adding a second copy.
        val findFragmentById = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (findFragmentById is CategoryFragment) {
            mCategoryFragment = findFragmentById
        } else {
            val newInstance = CategoryFragment()
            mCategoryFragment = newInstance
            ActivityUtils2.addFragment(supportFragmentManager, newInstance, R.id.fragment_container)
        }
        setSubtitle(getString(R.string.root_category_setting))
        setHomeAsUpVisible(true)
        findViewById<ViewStub>(R.id.category_list_detail)?.apply {
            layoutParams = layoutParams.apply {
                height = -2
            }
        }
        // Registering with this activity as lifecycle owner ties the menu provider's removal to
        // the activity's lifecycle.
        addMenuProvider(this, this)
        // On tablets this clears the invitation badge preference each time the screen is created.
        if (FeatureUtils2.isTablet()) {
            MigrationPrefs.putBoolean(this, "com.samsung.android.app.reminder_preferences", "key_show_invitation_n_badge", false)
        }
        findViewById<View>(R.id.category_name)?.visibility = View.GONE
        findViewById<View>(R.id.category_color_selector)?.apply {
            visibility = View.GONE
        }
        toolbarLayout?.setVisible(false)
        bottomLayout?.setVisible(false)
        // Only senders holding the named permission can deliver the group push broadcasts matched
        // by the filter.
        registerReceiver(
            receiver,
            GroupListActionUtils.groupPushFilter(),
            "com.samsung.android.mobileservice.social.ui.Permission.SETTING_SOCIAL",
            null,
            2
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    override fun onUpdateFloatingToolbarAware(textView: View?) {
    }

    /**
     * Rebinds the adapter's last row before handing the new state on to the bottom navigation and
     * the base class.
     */
    override fun setMenuState(visible: Boolean, iconSelected: Boolean) {
        mCategoryFragment.adapter.let {
            it.notifyItemChanged(it.items.size - 1)
        }
        Optional.ofNullable(bottomNavigationView).ifPresent(BottomNavAccessibilityConsumer(visible))
        super.setMenuState(visible, iconSelected)
    }

    /**
     * Switches the menu to the done state before the base class starts loading;
     * onNewReminderRequested switches it back.
     */
    override fun onLoadStart() {
        setHomeAsUpVisible(false)
        BaseListUtils.setMenuItemVisible(this.menu, R.id.menu_multi_select, false)
        BaseListUtils.setMenuItemVisible(this.menu, R.id.menu_done, true)
        super.onLoadStart()
    }

    /**
     * Home logs an event and finishes, multi-select starts selection with nothing checked, done
     * leaves selection, and any other item returns false.
     */
    override fun handleOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            SamsungAnalyticsHelper.logEventInternal(this, R.string.sd_reminder_main_page, R.string.screen_xxxx_page, null, null)
            finish()
            return true
        }
        if (menuItem.itemId == R.id.menu_multi_select) {
            mCategoryFragment.beginMultiSelectWithoutItem()
            return true
        }
        if (menuItem.itemId != R.id.menu_done) {
            return false
        }
        mCategoryFragment.exitMultiSelectMode()
        return true
    }
}
