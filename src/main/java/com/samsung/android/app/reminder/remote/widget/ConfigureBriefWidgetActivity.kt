/*
 * Entry point for configuring a brief widget. It reads the widget id and a category-selection flag
 * from the launching intent. When selection is requested, the widget's target cell size picks the
 * next screen, which is started before this activity finishes. Otherwise a category loader for the
 * widget is handed to an intent consumer, and this activity stays open.
 */
package com.samsung.android.app.reminder.remote.widget

import android.appwidget.AppWidgetManager
import android.os.Bundle
import app.log2.Logger2
import app.reminder.dispatch2.PrefsIntReader
import app.pref.PrefsUtils
import com.samsung.android.app.reminder.remote.widget.utils.WidgetIntents
import com.samsung.android.app.reminder.remote.widget.utils.WidgetCategoryLoader
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import com.samsung.android.app.reminder.ui.list.widget.WidgetCategoryListActivity
import network.ComponentBaseActivity
import reactive.core.Observable

class ConfigureBriefWidgetActivity : ComponentBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing id extra yields DEFAULT_ID, which is 0.
        val appWidgetID = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, DEFAULT_ID)
        // Defaults to true, so an intent without this extra goes to category selection.
        val isBriefSelectCategory = intent.getBooleanExtra("brief_select_category", true)
        Logger2.logInfo("ConfigureBriefWidgetActivity", "widgetId: " + appWidgetID + "isBriefSelectCategory: " + isBriefSelectCategory)
        if (isBriefSelectCategory) {
            val appWidgetInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetID)
            // A null widget info yields -1, which never equals 1, so such a widget is not treated
            // as tiny.
            val targetCellHeight = appWidgetInfo?.targetCellHeight ?: -1
            // the width is only looked up for widgets that are one cell high
            val isTinyWidget = targetCellHeight == 1 &&
                (AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetID)?.targetCellWidth ?: -1) == 1
            launchCategorySelection(isTinyWidget, appWidgetID)
        } else {
            val observable = Observable.of(WidgetCategoryLoader(this, 2, appWidgetID))
            observable.subscribe(BriefWidgetIntentConsumer(this))
        }
    }

    private fun launchCategorySelection(
        isTinyWidget: Boolean,
        appWidgetID: Int
    ) {
        // Only a one-by-one widget opens the category list. Its intent carries the saved category
        // type (default 0) and space id (default empty), both read by widget id from the common
        // preferences.
        if (isTinyWidget) {
            val intent = WidgetIntents.createBriefWidgetIntent(
                this, appWidgetID, WidgetCategoryListActivity::class.java)
            intent.putExtra("is_from_brief_widget", false)
            intent.putExtra("isBriefWidgetTiny", true)
            intent.putExtra("isReminderWidget", false)
            val preferences = getSharedPreferences("common", MODE_PRIVATE)
            intent.putExtra(
                "Category_Type",
                PrefsIntReader.getIndexedInt("WidgetSettingCategory", appWidgetID, preferences, 0)
            )
            val categorySpaceId = PrefsUtils.getIndexedString(
                "WidgetSettingSpaceId", appWidgetID, preferences, ""
            ) ?: ""
            intent.putExtra("Space_Id", categorySpaceId)
            val isCoverHost = WidgetUtils.isCoverHost(appWidgetID, this)
            // Host type 1 marks a cover host and 2 any other host.
            val hostType = if (isCoverHost) {
                1
            } else {
                2
            }
            intent.putExtra("reminderWidgetHostType", hostType)
            startActivity(intent)
        } else {

            val intent = WidgetIntents.createBriefWidgetIntent(
                this, appWidgetID, CategoryBriefWidgetSettingActivity::class.java
            )
            startActivity(intent)
        }
        // Runs after either start, so the user lands on the started screen rather than returning
        // here.
        finish()
    }

    companion object {
        const val DEFAULT_ID = 0

    }
}
