package preset

import com.samsung.android.app.reminder.model.repository.ListCallback

/** Hands the loaded time or all-day presets to the presenter, which shows them as the given type. */
class TimePresetLoadCallback(private val presenter: CustomPresetPresenter, private val presetType: String) : ListCallback {
    override fun onSuccess(conditionPresetList: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        presenter.presets = (conditionPresetList as List<Any>?)?.let { ArrayList(it) }
        presenter.updateAdapter(presenter.presets, presetType)
    }
}
