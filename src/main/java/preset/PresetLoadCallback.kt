/*
 * Receives the loaded presets and keeps those PresetFilter accepts. It stores them in
 * presenter.presets and passes them to updateAdapter under the place key, which also rebuilds the
 * selection. The list passed in must not be null.
 */
package preset

import com.samsung.android.app.reminder.model.repository.ListCallback
import java.util.stream.Collectors

class PresetLoadCallback(private val presenter: CustomPresetPresenter) : ListCallback {

    override fun onSuccess(conditionPresetList: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val conditionPresetList = conditionPresetList as List<Any>
        presenter.presets = conditionPresetList.stream()
            .filter { PresetFilter(presenter).invoke(it) as Boolean }
            .collect(Collectors.toList())
        presenter.updateAdapter(presenter.presets, "settings_place_preset")
    }
}
