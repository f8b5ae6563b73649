package gear.util

import android.content.Context
import android.content.Intent
import app.log2.Logger2
import broadcast.LocalBroadcaster
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper
import nodewalk.AlarmOccasionInsertAction
import nodewalk.AlarmPlaceInsertAction
import nodewalk.ElementFinder
import org.jsoup.nodes.k_2
import org.jsoup.nodes.q_2
import org.jsoup.select.NodeFilter.FilterResult
import validation.Checks

abstract class GearBroadcastUtils {
    companion object {
        @JvmStatic
        fun filterNodes(filter: AlarmOccasionInsertAction?, root: k_2?): FilterResult {
            var node: q_2? = root
            var depth = 0
            while (node != null) {
                var current: q_2 = node
                // The filter must be an ElementFinder; anything else fails this cast.
                val finder = filter as ElementFinder
                var result: FilterResult
                if (current is k_2) {
                    if (finder.evaluator.matches(finder.root, current)) {
                        finder.match = current
                        result = FilterResult.STOP
                    } else {
                        result = FilterResult.CONTINUE
                    }
                } else {
                    result = FilterResult.CONTINUE
                }
                if (result == FilterResult.STOP) {
                    return result
                }
                // Descends into the first child before any sibling, raising the depth for the
                // climb back.
                if (result == FilterResult.CONTINUE && current.l() > 0) {
                    node = current.k(0)
                    depth++
                    continue
                }
                // With no next sibling, climbs back up until a parent has one or the start depth
                // is reached.
                while (current.z() == null && depth > 0) {
                    val filterResult = FilterResult.CONTINUE
                    if (result == filterResult || result == FilterResult.SKIP_CHILDREN) {
                        if (filterResult == FilterResult.STOP) {
                            return filterResult
                        }
                        result = filterResult
                    }
                    val parent = current.a
                    depth--
                    if (result == FilterResult.REMOVE) {
                        current.K()
                    }
                    result = filterResult
                    current = parent
                }
                val filterResultTail = FilterResult.CONTINUE
                if (result == filterResultTail || result == FilterResult.SKIP_CHILDREN) {
                    if (filterResultTail == FilterResult.STOP) {
                        return filterResultTail
                    }
                    result = filterResultTail
                }
                // Reaching the root again ends the walk without going to its siblings.
                if (current === root) {
                    return result
                }
                // The sibling is read before any removal, so removing the current node does not
                // lose the next one.
                val next = current.z()
                if (result == FilterResult.REMOVE) {
                    current.K()
                }
                node = next
            }
            return FilterResult.CONTINUE
        }

        @JvmStatic
        fun sendLocalBroadcast(context: Context, intent: Intent?) {
            Logger2.logInfo("Gear-LocalBroadcast", "send : " + intent)
            val flags = context.applicationInfo.flags
            // Starts at 2 to skip the getStackTrace and sendLocalBroadcast frames; any further
            // frames of this class are skipped below.
            var i2 = 2
            // Caller details are logged only for debuggable builds.
            if ((flags and 2) != 0) {
                val stackTrace = Thread.currentThread().stackTrace
                while (GearBroadcastUtils::class.java.name == stackTrace[i2].className) {
                    i2++
                }
                val lineNumber = stackTrace[i2].lineNumber
                ConfigLogHelper.appendAndLog(
                    "caller: " + stackTrace[i2].className + ", method: " + stackTrace[i2].methodName + ", line: ",
                    lineNumber, "Gear-LocalBroadcast"
                )
            }
            LocalBroadcaster.getInstance(context).send(intent)
        }

        @JvmStatic
        fun traverseNodes(visitor: AlarmPlaceInsertAction, root: q_2?) {
            Checks.notNull(root)
            var node: q_2? = root
            var depth = 0
            while (node != null) {
                var current: q_2 = node
                // The parent, its child count and the next sibling are read before the visit,
                // because onEnter may remove or replace the node.
                val parent = current.a
                val childCount = if (parent != null) parent.l() else 0
                val next = current.z()
                visitor.onEnter(current, depth)
                if (parent != null && current.a == null) {
                    // The visited node was removed: continue with its replacement or the next node.
                    if (childCount != parent.l()) {
                        if (next == null) {
                            depth--
                            node = parent
                            continue
                        }
                        node = next
                        continue
                    }
                    // Same count: the node was replaced in place, so the walk continues from the
                    // node now at its old index.
                    current = parent.k(current.b)
                }
                if (current.l() > 0) {
                    node = current.k(0)
                    depth++
                    continue
                }
                // onExit is called for each node climbed out of, deepest first, so each entered
                // node gets one exit.
                while (current.z() == null && depth > 0) {
                    visitor.onExit(current, depth)
                    current = current.a
                    depth--
                }
                visitor.onExit(current, depth)
                if (current === root) {
                    break
                }
                node = current.z()
            }
        }
    }
}
