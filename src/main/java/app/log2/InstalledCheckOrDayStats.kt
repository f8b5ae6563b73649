/*
 * Branches on kind: 0 takes a PackageManager and reports whether the package named by source is
 * installed; otherwise it takes a day index 0 to 6 and returns that day's leave time and
 * confidence.
 */
package app.log2

import android.content.pm.PackageManager
import app.data.visits.GetOffWorkPattern
import app.data.visits.TimeConfidence
class InstalledCheckOrDayStats(val source: Any, val kind: Int) : Function1<Any, Any>
{
    override fun invoke(p1: Any): Any
    {
        return when (kind)
        {
            // Only NameNotFoundException becomes false; any other exception from
            // getApplicationInfo propagates to the caller.
            0 -> { val packageInfo = try { (p1 as PackageManager).getApplicationInfo(source as String, 0) ; true } catch (e: PackageManager.NameNotFoundException) { false } ; packageInfo }
            else ->
            {
                val stats = source as GetOffWorkPattern
                val day = p1 as Int
                val stdConfs = stats.leaveWorkConfidence
                val stdtimes = stats.leaveWorkTime
                if (day < 0 || day > 6) throw java.lang.IllegalArgumentException("Invalid day index")
                // With two 7-entry arrays, day 4 yields stdtimes[4] and stdConfs[4]; any other
                // size gives toLocalTime(0.0f) with confidence -1.0f.
                if (stdtimes.size == 7 && stdConfs.size == 7) TimeConfidence(GetOffWorkPattern.toLocalTime(stdtimes[day]), stdConfs[day]) else TimeConfidence(GetOffWorkPattern.toLocalTime(0.0f), -1.0f)
            }
        }
    }
}
