/*
 * A function object whose input and result depend on kind: 0 takes a PackageManager and returns
 * the held ApplicationInfo's label as text; otherwise it takes a day index 0 to 6 and returns that
 * day's arrival time and confidence.
 */
package app.log2

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.data.visits.GoToWorkPattern
import app.data.visits.TimeConfidence
class AppLabelOrDayStats(val source: Any, val kind: Int) : Function1<Any, Any>
{
    override fun invoke(p1: Any): Any
    {
        return when (kind)
        {
            0 -> (p1 as PackageManager).getApplicationLabel(source as ApplicationInfo).toString()
            else ->
            {
                val self = source as GoToWorkPattern
                val dayIndex = p1 as Int
                val confidenceTimes = self.arriveWorkConfidence
                val times = self.arriveWorkTime
                if (dayIndex < 0 || dayIndex > 6) throw java.lang.IllegalArgumentException("Invalid day index")
                // Both arrays need exactly 7 entries: dayIndex 2 then yields times[2] with
                // confidenceTimes[2]; otherwise toLocalTime(0.0f) with confidence -1.0f.
                if (times.size == 7 && confidenceTimes.size == 7) TimeConfidence(GoToWorkPattern.toLocalTime(times[dayIndex]), confidenceTimes[dayIndex]) else TimeConfidence(GoToWorkPattern.toLocalTime(0.0f), -1.0f)
            }
        }
    }
}
