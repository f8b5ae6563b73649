/*
 * Configures the quick-add model from the launching intent, falling back to stored default storage
 * settings when extras are absent. It then registers itself as the view's state and attaches a
 * lifecycle observer holding it. submitInput runs the typed text through the view's input
 * processing and passes the result to the suggestion helper's empty-state update.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.app.reminder.base.utils.PreferenceUtils

class QuickAddPresenter(@JvmField val view: QuickAddPresenter2, lifecycleOwner: LifecycleOwner, model: QuickAddModelImpl, intent: Intent) {
    @JvmField
    val model: QuickAddListener

    init {
        this.model = model
        val context = model.context
        // The intent's groupType wins over the stored default, which falls back to 0.
        model.defaultGroupType = intent.getIntExtra(
            "groupType",
            PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
        )
        // The groupId and spaceId extras win over preferences; e.g. with no groupId extra, title
        // becomes the stored default or LOCAL_GROUP.
        model.title = intent.getStringExtra("groupId")
            ?: PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
        model.text = intent.getStringExtra("spaceId")
            ?: PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
        var value = intent.getBooleanExtra("add_reminder_need_to_set_default_time", false)
        model.allDay = value
        // The category-important extra sets hasRepeat, and both boolean extras default to false.
        value = intent.getBooleanExtra("add_reminder_category_important", false)
        model.hasRepeat = value
        // The view and the lifecycle observer both keep a reference to this presenter.
        view.state = this
        lifecycleOwner.lifecycle.addObserver(PredictionLifecycleObserver(this))
    }

    fun submitInput(context: Context) {
        val view = this.view
        val processInput = view.processInput(context, view.inputText)

        // If the view has no suggestion helper, the processed input goes unused.
        view.suggestionHelper?.updateEmptyState(processInput)
    }
}
