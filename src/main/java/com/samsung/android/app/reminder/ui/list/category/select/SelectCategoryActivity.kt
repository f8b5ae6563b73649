/*
 * Hosts SelectCategoryFragment in a floating layout and hands the picked category back as the
 * activity result. onCreate reuses or creates the fragment, copies the CategoryParams flags into
 * it, records the starting space id as a baseline, attaches a presenter, sets up the toolbar and
 * registers for back events. The toolbar's up button, system back and onBackPressed all end in
 * onBackPressed. There, a result is set only when the fragment's space id differs from the
 * baseline. onContentPaddingChanged keeps the list's bottom padding in step with the floating
 * content.
 */
package com.samsung.android.app.reminder.ui.list.category.select

import seslcompat.seslSetScrollbarVerticalPadding
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingToolbarLayout
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryParams
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import app.floating.FloatingLayoutActivity
import app.insets.CommonInsetsUtils
import app.util4.IntLog
import app.log2.ActivityUtils2
import app.log2.Logger2
import strings.StringUtils

class SelectCategoryActivity : FloatingLayoutActivity(), OnBackInvokedCallback {

    private var categoryFragment: SelectCategoryFragment? = null

    private var fromMoveCategory = false
    /**
     * Baseline space id from onCreate; onBackPressed compares the fragment's current space id
     * against it.
     */
    private var selectedSpaceId: String? = null
    private var hasAlarmOccasion = false

    override fun getLayoutResId(): Int {
        return R.layout.category_select_activity_layout
    }

    override fun onContentPaddingChanged(bottom: Int) {
        categoryFragment?.apply {
            // Returns without change while the fragment has no list view.
            val recyclerView = recyclerView ?: return
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                recyclerView.paddingTop,
                recyclerView.paddingRight,
                bottom
            )
            // The scrollbar's bottom padding is the dp6 offset plus bottom, so a bottom of 100 px
            // puts it dp6 plus 100 px from the edge.
            recyclerView.seslSetScrollbarVerticalPadding(
                0,
                resources.getDimensionPixelOffset(R.dimen.dp6) + bottom
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonInsetsUtils.updateSystemBarsVisibility(this)
        // After recreation the restored fragment is found here, so a new one is added only when
        // none exists.
        categoryFragment =
            supportFragmentManager.findFragmentById(R.id.frame_container) as SelectCategoryFragment?
        if (categoryFragment == null) {
            categoryFragment = SelectCategoryFragment()
            ActivityUtils2.replaceFragment(
                supportFragmentManager,
                categoryFragment!!,
                R.id.frame_container
            )
        }
        // Without a CategoryParams extra, one is built from the groupType (default 0) and spaceId
        // extras, and every other flag keeps its default.
        val categoryParams =
            intent.getSerializableExtra("categoryParams", CategoryParams::class.java) ?: run {
                Logger2.logInfo(TAG, "CategoryParams is null")
                CategoryParams().apply {
                    groupType = intent.getIntExtra("groupType", 0)
                    spaceId = intent.getStringExtra("spaceId")
                }
            }
        categoryFragment?.apply {
            setSpaceId(categoryParams.spaceId ?: "")
            hasSelection = categoryParams.isFromDefaultStorage
            pendingState = categoryParams.groupType
            hasMultipleReminders = categoryParams.hasMultipleReminders
            hasAttachment = categoryParams.hasAttachment
            hasRrule = categoryParams.hasRrule
            hasAlarmOccasion = categoryParams.hasAlarmOccasion
            pendingType = categoryParams.checkListType
            IntLog.logInt(pendingType, "checkListType = ", "SelectCategoryFragment")
        }
        fromMoveCategory = categoryParams.isFromMoveCategory
        val selectedSpaceId = categoryParams.spaceId
        val isEmptySpaceId = StringUtils.isEmpty(selectedSpaceId)
        // Without a space id, the default storage space is selected unless a category is being moved.
        this.selectedSpaceId =
            when {
                // Moving a category with no space id keeps an empty baseline instead of the
                // default space.
                fromMoveCategory && isEmptySpaceId -> ""
                isEmptySpaceId -> {
                    val preferences = PreferenceUtils.getPreferences(this)
                    try {
                        // The default-storage preference supplies the baseline; a value stored
                        // under another type throws ClassCastException, which falls back to
                        // LOCAL_SPACE.
                        preferences.getString("settings_default_storage_space_id", "LOCAL_SPACE")
                    } catch (e: ClassCastException) {
                        "LOCAL_SPACE"
                    }
                }
                else -> selectedSpaceId
            }
        hasAlarmOccasion = categoryParams.hasAlarmOccasion
        IntLog.logInt(categoryParams.checkListType, "checkListType = ", TAG)
        categoryFragment?.apply {
            // A new presenter backed by the shared reminder repository is attached on every
            // onCreate, including after recreation.
            presenter = SelectCategoryPresenter(this, RepositoryHolder.INSTANCE.reminderRepository)
        }
        val toolbar: Toolbar = requireViewById(R.id.toolbar)
        val string = getString(R.string.floating_layout_categories)
        toolbar.title = string
        setSupportActionBar(toolbar)
        setTitle(string)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val appBar: AppBarLayout = requireViewById(R.id.appBar)
        // The app bar starts collapsed, with no animation.
        appBar.setExpanded(false, false)
        val toolbarLayout: CollapsingToolbarLayout = requireViewById(R.id.toolbarLayout)
        toolbarLayout.title = getString(R.string.floating_layout_categories)
        this.toolbarLayout = findViewById<CustomElevationFloatingToolbarLayout?>(R.id.parent_frame)
        // On API 36 and later the callback registers with priority -2; earlier releases use the
        // default priority.
        val priority =
            if (Build.VERSION.SDK_INT >= 36)
                -2 /* OnBackInvokedDispatcher.PRIORITY_SYSTEM_NAVIGATION_OBSERVER, API 36 */ else OnBackInvokedDispatcher.PRIORITY_DEFAULT
        onBackInvokedDispatcher.registerOnBackInvokedCallback(priority, this)
    }

    override fun onUpdateFloatingToolbarAware(parent: View?) {
        // Nothing to update here.
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        CommonInsetsUtils.updateSystemBarsVisibility(this)
    }

    override fun onDestroy() {
        // Unregistered before destruction so the dispatcher no longer holds this activity.
        onBackInvokedDispatcher.unregisterOnBackInvokedCallback(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackInvoked() {
        onBackPressed()
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.frame_container)
        // With a null fragment space id, or one equal to the baseline under TextUtils.equals, no
        // result is set and the activity closes with whatever result it already had.
        if (fragment is SelectCategoryFragment && fragment.spaceId != null && !TextUtils.equals(
                fragment.spaceId,
                selectedSpaceId
            )
        ) {
            val intent = Intent()
            intent.putExtra("groupType", fragment.selectedType)
                .putExtra("groupId", fragment.selectedGroupId)
                .putExtra("spaceId", fragment.spaceId)
            val adapter = fragment.adapter
            // The name is the title of the first adapter row with the same space id, or null when
            // no row matches.
            intent.putExtra("share_space_name", adapter?.items?.find {
                it.spaceId == fragment.spaceId
            }?.title)
                .putExtra("carPresetRemoved", hasAlarmOccasion)
            // The color and icon indexes fall back to 0 when the presenter is missing or finds no
            // category.
            intent.putExtra(
                "share_category_color_index",
                fragment.presenter?.findSpaceCategory(fragment.spaceId)?.categoryColor ?: 0
            )
            intent.putExtra(
                "share_category_icon_index",
                fragment.presenter?.findSpaceCategory(fragment.spaceId)?.iconIndex ?: 0
            )
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    companion object {
        private const val TAG = "SelectCategoryActivity"
    }
}
