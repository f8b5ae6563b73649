/*
 * Handles place preset events for a ConditionViewHolder. A selection shows the holder's transition
 * popup and stores the preset in the presenter model. Refresh, tab reset and custom option are
 * forwarded to host.callbacks, which must be a ConditionController or the casts throw.
 * updatePresetLabel refreshes an open transition popup with a new alarm and preset text.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import app.widget.category.PlaceUtils
import app.reminder.preset2.PresetUtils
import app.keyguard.ViewVisibility

class PlacePresetListener(
    val host: ConditionViewHolder
) : ConditionCallback2 {

    override fun onRefresh() {
        (host.callbacks as ConditionController).refresh()
    }

    override fun onConditionSelected(
        alarm: Alarm?,
        presetVisibility: Int,
        presetType: ConditionPreset.PresetType,
        preset: ConditionPreset,
        isValid: Boolean
    ) {
        // No popup is shown without a context. The preset is still stored when detailHost exists,
        // and detailHost must be an AddPresenterImpl.
        host.context?.let { ctx ->
            host.showTransitionPopup(alarm, preset.presetType, PresetUtils.getPresetText(ctx, preset), isValid)
        }
        host.detailHost?.let {
            (it as AddPresenterImpl).model.conditionPreset = preset
        }
    }

    override fun onTabReset() {
        (host.callbacks as ConditionController).openSettings(-1, "settings_place_preset")
    }

    override fun onLoadEnd() {
        val h = host
        // The options container is shown only when place presets are enabled; otherwise its
        // visibility is left as it is.
        if (h.context != null && PlaceUtils.isPlacePresetEnabled(h.context)) {
            ViewVisibility.setVisibleOrGone(h.optionsContainer, true)
        }
    }

    fun updatePresetLabel(alarm: Alarm?, preset: ConditionPreset) {
        val popup = host.transitionPopup
        // Only an open popup is updated. With no context the title text is set to null, and the
        // progress is hidden in both cases.
        if (popup != null && popup.isShowing()) {
            host.transitionPopup?.let { target ->
                val ctx = host.context
                val text = if (ctx != null) PresetUtils.getPresetText(ctx, preset) else null
                target.alarm = alarm
                target.titleView?.setText(text)
                target.setProgressVisible(false)
            }
        }
    }

    override fun onCustomOptionSelected() {
        (host.callbacks as ConditionController).addPlace()
    }
}
