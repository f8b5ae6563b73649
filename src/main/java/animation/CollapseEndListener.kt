package animation

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * End of one row's collapse animation: counts the finished rows in the shared counter and runs
 * [onComplete] once every row of [targets] has collapsed.
 */
class CollapseEndListener(
    private val finishedCount: Ref.IntRef,
    private val targets: List<View>,
    private val onComplete: Runnable
) : Runnable {
    override fun run() {
        finishedCount.element++
        if (finishedCount.element == targets.size) {
            onComplete.run()
        }
    }
}
