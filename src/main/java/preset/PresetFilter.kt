/*
 * Keeps every preset while categoryFilterOn is false; while it is on, drops presets whose
 * placeCategory is 3. The Boolean result is returned as Any.
 */
package preset

import com.samsung.android.app.reminder.model.type.ConditionPreset
class PresetFilter(private val presenter: CustomPresetPresenter) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        var place = p1 as ConditionPreset
        return !presenter.categoryFilterOn || place.placeCategory != 3
    }
}
