/*
 * Serves as a Consumer for two targets chosen by type. Type 0 adds a checked ConditionPreset's id
 * to the PresetAdapter's selectedIds only if absent, and any other type passes the item as an Int
 * to the TimeRepeatCountSetter.
 */
package preset

import welnetix.reminder.handler.TimeRepeatCountSetter
import com.samsung.android.app.reminder.model.type.ConditionPreset
import java.util.function.Consumer

class PresetSelectionConsumer(
    val target: Any,
    val type: Int
) : Consumer<Any?> {

    override fun accept(item: Any?) {
        when (type) {
            0 -> {
                (target as PresetAdapter).let { form ->
                    (item as ConditionPreset).let { preset ->
                        if (preset.isChecked && !form.selectedIds.contains(preset.id)) {
                            form.selectedIds.add(preset.id)
                        }
                    }
                }
            }

            else -> {
                (target as TimeRepeatCountSetter).invoke(item as Int)
            }
        }
    }
}
