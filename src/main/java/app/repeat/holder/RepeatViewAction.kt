/*
 * Runs one of two unrelated actions chosen by kind, and always returns Unit. Kind 0 folds a
 * RadioButton's width into a shared AtomicInteger maximum. Other kinds send a list of place ids to
 * the container's preset repository, with a callback bound to that container. The target and
 * argument are cast for each kind, so a mismatched pair throws ClassCastException.
 */
package app.repeat.holder

import android.widget.RadioButton
import app.log2.AppLogger
import app.model.ConditionPresetRepository
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.AlarmPlaceMenuContainer
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.PresetMenuCallback
import java.util.concurrent.atomic.AtomicInteger

/**
 * Kind 0: measures a RadioButton and keeps the widest measured width (for uniform button sizing).
 * Other kinds: updates the place condition presets of a place menu container.
 */
class RepeatViewAction(private val target: Any, private val kind: Int) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                val maxWidth = target as AtomicInteger
                val radioButton = o as RadioButton
                // measure(0, 0) passes UNSPECIFIED for both axes, so the measured width is the
                // button's natural width. It must run before getMeasuredWidth is read.
                radioButton.measure(0, 0)
                // The value only ever rises: stored 120 and measured 96 keeps 120.
                maxWidth.set(Math.max(maxWidth.get().toDouble(), radioButton.getMeasuredWidth().toDouble()).toInt())
            }
            else -> {
                val container = target as AlarmPlaceMenuContainer
                val placeList = o as List<*>
                AppLogger.logInfo("AlarmPlaceMenuContainer", "updatePlaceConditionPreset $placeList")
                val repository = container.presetRepository
                val callback = PresetMenuCallback(container, 0)
                (repository as ConditionPresetRepository).loadByIds(placeList, callback, true)
            }
        }
        return Unit
    }
}
