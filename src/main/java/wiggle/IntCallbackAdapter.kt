package wiggle

import callback.ConnectionFunction

/**
 * Narrows an untyped value to Int; anything else throws ClassCastException.
 */
class IntCallbackAdapter(val target: BriefWidgetCallback) : ConnectionFunction {
    override fun invoke(value: Any): Any {
        target.invoke(value as Int)
        return Unit
    }
}
