/*
 * Routes a consumed value by kind: kind 0 hands it to a DisplayLaunchAction, and any other kind
 * treats it as a Long id and selects it in a preset fragment's adapter.
 */
package app.reminder.notify

import preset.CustomPresetFragment
import java.util.function.Consumer

class ActionConsumer(val target: Any, val kind: Int) :
    Consumer<Any?> {
    override fun accept(arg: Any?) {
        when (kind) {
            0 -> {
                val receiver = target as DisplayLaunchAction;
                receiver.invoke(arg)
            }
            else -> {
                val fragment = target as CustomPresetFragment;
                // A non-Long argument throws ClassCastException, and a null adapter throws on the
                // next line.
                val longValue = arg as Long;
                fragment.adapter!!.setSelectedId(longValue, true)
            }
        }
    }
}
