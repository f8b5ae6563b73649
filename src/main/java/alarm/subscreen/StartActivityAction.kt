package alarm.subscreen

import alarm.FragmentHolder
import re.ConnectionFunction

/**
 * The argument must be a FragmentHolder; any other type throws ClassCastException.
 */
class StartActivityAction : ConnectionFunction {
    override fun invoke(p1: Any?): Any? {
        (p1 as FragmentHolder).fragment.animateTranslationY(true)
        return Unit
    }
}
