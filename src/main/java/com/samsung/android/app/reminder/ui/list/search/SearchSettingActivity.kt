/*
 * Hosts the search settings screen. onCreate wraps the "feedback_data" intent extra in a
 * SearchTextHolder, gives it to a new SearchSettingFragment and adds that fragment to the settings
 * container. It then sets the toolbar and window title and stores the floating toolbar layout. The
 * home button closes the screen, and other menu items go to the base class.
 */
package com.samsung.android.app.reminder.ui.list.search

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import base.BaseActivity as BaseToolbarActivity
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingToolbarLayout

class SearchSettingActivity : BaseToolbarActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle) // sets getLayoutResId() as the content and its toolbar as the action bar
        val searchSettingFragment = SearchSettingFragment()
        val searchTextWrapper = SearchTextHolder()
        searchTextWrapper.text = ""
        // The extra replaces the empty text set just before; SearchSettingFragment reads it as
        // feedbackInfo.
        searchTextWrapper.text = intent.getStringExtra("feedback_data")
        searchSettingFragment.feedbackInfo = searchTextWrapper
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.search_settings_fragment, searchSettingFragment, null as String?)
        beginTransaction.commit()
        setToolbarTitle(getString(R.string.open_search_setting))
        title = getString(R.string.open_search_setting)
        // Stored in the base class's floatingLayout; onUpdateFloatingToolbarAware makes no changes
        // for this screen.
        floatingLayout = findViewById<CustomElevationFloatingToolbarLayout>(R.id.floating_toolbar_layout)
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home or up button closes this activity.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onUpdateFloatingToolbarAware(view: View) {
    }

    public override fun getLayoutResId(): Int {
        return R.layout.activity_search_setting_preference
    }
}
