/*
 * Sets the title of the FragmentActivity passed as the argument to the stored title and returns
 * Unit.
 */
package alarm

import android.app.Activity
import androidx.fragment.app.FragmentActivity
class ActivityTitleLambda(private val title: String) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val activity: Activity = p1 as FragmentActivity
        activity.title = title
        return Unit
    }
}
