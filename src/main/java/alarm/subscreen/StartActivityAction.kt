/*
 * Makes the fragment in a FragmentHolder argument start the sub screen activity, passing true.
 */
package alarm.subscreen

import alarm.FragmentHolder
class StartActivityAction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        (p1 as FragmentHolder).fragment.startSubScreenActivity(true)
        return Unit
    }
}
