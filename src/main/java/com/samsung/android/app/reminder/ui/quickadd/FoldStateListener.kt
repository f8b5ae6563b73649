/*
 * On unfolding, passes the text typed on the cover screen to an asynchronous space-category lookup
 * and then closes the cover activity. Reminder params are built from the delegate's model, with
 * the processed input set as the title. The widget's category and space id are read from the
 * common preferences, keyed by the appWidgetId extra and by whether the widget is full screen.
 * Everything is handed to a WidgetCategorySelectListener. Folding and table-mode changes only log.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.libcalendar.libautocomplete.data.PredictionResult
import com.samsung.android.view.SemWindowManager
import quickadd.cover.WidgetCategorySelectListener
import app.reminder.dispatch2.PrefsIntReader
import repository.ReminderRepository
import app.pref.PrefsUtils
import kotlin.jvm.internal.Ref

class FoldStateListener(val activity: QuickAddCoverActivity) : SemWindowManager.FoldStateListener {
    override fun onTableModeChanged(isTableMode: Boolean) {
        ListBuilderHelper.logFlag("onTableModeChanged isTableMode = ", "QuickAddCoverActivity", isTableMode)
    }

    override fun onFoldStateChanged(isFolded: Boolean) {
        ListBuilderHelper.logFlag("onFoldStateChanged isFolded = ", "QuickAddCoverActivity", isFolded)
        // A fold logs and returns, so the activity stays open.
        if (isFolded) {
            return
        }
        val delegate = activity.viewDelegate
        val model = delegate.model
        var view: QuickAddPresenter2? = delegate.coverView
        var activity: QuickAddCoverActivity? = delegate.activity
        // Without a model or cover view nothing is submitted, but the activity still finishes
        // below.
        if (model != null && view != null) {
            // A missing appWidgetId extra falls back to 0, which then indexes the preference keys.
            val intExtra = activity!!.intent.getIntExtra("appWidgetId", 0)
            val suggestionHelper = view!!.suggestionHelper
            var predictionresult: PredictionResult? = null
            // The prediction result is used only when QuickAddFlags.visible is false; otherwise
            // null goes to getReminderParams.
            if (suggestionHelper != null && !QuickAddFlags.visible) {
                predictionresult = suggestionHelper.predictionResult
            }

            val reminderparams = model.getReminderParams(predictionresult, view!!.inputText)
            val label = view.processInput(activity!!, view.inputText)
            reminderparams.reminderParams.setTitle(label)
            val booleanExtra = activity!!.intent.getBooleanExtra("WidgetCoverFullScreen", false)
            val intRef = Ref.IntRef()
            var category: Int
            // The full-screen cover widget and the setting widget read separate category keys,
            // both defaulting to 0.
            if (booleanExtra) {
                category = PrefsIntReader.getIndexedInt(
                    "WidgetCoverCategory",
                    intExtra,
                    activity!!.getSharedPreferences("common", Context.MODE_PRIVATE),
                    0
                )
            } else {
                category = PrefsIntReader.getIndexedInt(
                    "WidgetSettingCategory",
                    intExtra,
                    activity!!.getSharedPreferences("common", Context.MODE_PRIVATE),
                    0
                )
            }
            // The category is kept in an IntRef, so the listener receives a mutable holder rather
            // than a copy of the number.
            intRef.element = category
            val i = -1
            // A stored -1 becomes 0, while any other value such as 3 is kept.
            if (intRef.element == i) {
                intRef.element = 0
            }
            // spaceId is nullable: the lookup receives it as is, while the listener receives an
            // empty string in its place when it is null.
            var spaceId: String?
            if (booleanExtra) {
                spaceId = PrefsUtils.getIndexedString(
                    "WidgetCoverSpaceId",
                    intExtra,
                    activity!!.getSharedPreferences("common", Context.MODE_PRIVATE),
                    ""
                )
            } else {
                // The setting widget's key is the prefix plus the widget id, e.g.
                // WidgetSettingSpaceId5, falling back to the default storage space setting or
                // LOCAL_SPACE.
                spaceId = activity!!.getSharedPreferences(
                    "common",
                    Context.MODE_PRIVATE
                ).getString(
                    ("WidgetSettingSpaceId" + intExtra),
                    PreferenceUtils.getString(
                        activity,
                        "settings_default_storage_space_id",
                        "LOCAL_SPACE"
                    )
                )
            }
            (RepositoryHolder.INSTANCE.reminderRepository as ReminderRepository).getSpaceCategoryAsync(
                spaceId,
                WidgetCategorySelectListener(delegate, reminderparams, spaceId ?: "", intRef, view)
            )
        }

        // The activity finishes 100 ms after every unfold on the main thread, whether or not input
        // was submitted.
        val handler = Handler(Looper.getMainLooper())
        val r = Runnable { this.activity.finish() }
        handler.postDelayed(r, 100L)
    }
}
