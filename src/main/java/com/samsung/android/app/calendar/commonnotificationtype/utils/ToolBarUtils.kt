/*
 * Static helpers that set a Toolbar as the support action bar with an up button, collapse an app
 * bar and set a collapsing toolbar's title, each skipping a null view.
 */
package com.samsung.android.app.calendar.commonnotificationtype.utils

import android.app.Activity
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import network.ComponentBaseActivity

class ToolBarUtils private constructor() {
    init {
        // Always throws, so the class cannot be instantiated; use the companion functions.
        throw AssertionError()
    }

    companion object {
        @JvmStatic
        fun initToolBar(
            activity: Activity?,
            toolbar: Toolbar?,
            clickListener: View.OnClickListener?,
        ) {
            // Does nothing unless the toolbar exists and the activity is a ComponentBaseActivity,
            // whose setSupportActionBar installs it.
            if (toolbar != null && (activity is ComponentBaseActivity)) {
                toolbar.setNavigationOnClickListener(clickListener)
                activity.setSupportActionBar(toolbar)
                val supportActionBar = activity.supportActionBar
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
        }

        @JvmStatic
        fun setCollapseAppBar(appBar: AppBarLayout?) {
            appBar?.setExpanded(false)
        }

        @JvmStatic
        fun setCollapsingToolBarTitle(
            collapsingToolBar: CollapsingToolbarLayout?,
            title: CharSequence?,
        ) {
            collapsingToolBar?.title = title
        }
    }
}
