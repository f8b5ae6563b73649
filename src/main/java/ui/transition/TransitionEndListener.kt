/*
 * Transition listener that, once a transition ends, asks the host's adapter holder to finish its
 * condition animation. A null holder or adapter turns the end into a no-op, and the start callback
 * only defers to the superclass.
 */
package ui.transition

import android.transition.Transition
import android.transition.TransitionListenerAdapter
import com.samsung.android.app.reminder.ui.detail.add.AdapterHolder
import transition.TransitionTracker

class TransitionEndListener(
            host: TransitionTracker
        ) :
            TransitionListenerAdapter() {
            @JvmField
            val host: TransitionTracker = host
            override fun onTransitionEnd(
                transition: Transition
            ) {
                super.onTransitionEnd(transition)
                val viewContainer: AdapterHolder? = host.adapterHolder
                viewContainer?.adapter?.finishConditionAnimation()
            }

            override fun onTransitionStart(
                transition: Transition
            ) {
                super.onTransitionStart(transition)
            }
        }
