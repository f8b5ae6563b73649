/*
 * Offers three static helpers: filterNodes searches a jsoup subtree for the first element an
 * ElementFinder's evaluator accepts, traverseNodes calls a NodeVisitor's head and tail around each
 * node, and sendLocalBroadcast sends an intent through LocalBroadcastManager with logging. Both
 * walks are iterative: they go to the first child, then to the next sibling, and climb back
 * through parents with a depth counter, ending once they are back at root.
 */
package gear.util

import android.content.Context
import android.content.Intent
import app.log2.Logger2
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper
import org.jsoup.select.NodeFilter
import org.jsoup.select.NodeVisitor
import nodewalk.ElementFinder
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.NodeFilter.FilterResult
import org.jsoup.helper.Validate

abstract class GearBroadcastUtils {
    companion object {
        /**
         * Returns STOP at the first matching element, after storing it in the finder's match
         * field; if nothing matches, the walk ends at root and returns CONTINUE, as it also does
         * for a null root. filter must be an ElementFinder or the cast throws.
         */
        @JvmStatic
        fun filterNodes(filter: NodeFilter?, root: Element?): FilterResult {
            var node: Node? = root
            var depth = 0
            while (node != null) {
                var current: Node = node
                val finder = filter as ElementFinder
                var result: FilterResult
                if (current is Element) {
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
                // result is always CONTINUE when this line is reached, so every node with children
                // is entered and depth rises by one.
                if (result == FilterResult.CONTINUE && current.childNodeSize() > 0) {
                    node = current.childNode(0)
                    depth++
                    continue
                }
                // A last sibling makes the walk climb, lowering depth, until it finds an ancestor
                // with a next sibling or reaches depth 0.
                while (current.nextSibling() == null && depth > 0) {
                    val filterResult = FilterResult.CONTINUE
                    if (result == filterResult || result == FilterResult.SKIP_CHILDREN) {
                        if (filterResult == FilterResult.STOP) {
                            return filterResult
                        }
                        result = filterResult
                    }
                    val parent = current.parentNode()!!
                    depth--
                    if (result == FilterResult.REMOVE) {
                        current.remove()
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
                // Back at root the subtree is done: for root→[A→[a1], B] the nodes are checked as
                // root, A, a1, B, and the climb from B ends here.
                if (current === root) {
                    return result
                }
                val next = current.nextSibling()
                if (result == FilterResult.REMOVE) {
                    current.remove()
                }
                node = next
            }
            return FilterResult.CONTINUE
        }

        /**
         * Logs the intent and, in debuggable builds, the class, method and line of the first stack
         * frame found outside this class, then sends the intent.
         */
        @JvmStatic
        fun sendLocalBroadcast(context: Context, intent: Intent?) {
            Logger2.logInfo("Gear-LocalBroadcast", "send : " + intent)
            val flags = context.applicationInfo.flags
            // The scan starts at index 2 and skips each frame whose class name equals
            // GearBroadcastUtils' name.
            var i2 = 2
            // Caller details are logged only for debuggable builds.
            if ((flags and 2) != 0) {
                val stackTrace = Thread.currentThread().stackTrace
                while (GearBroadcastUtils::class.java.name == stackTrace[i2].className) {
                    i2++
                }
                val lineNumber = stackTrace[i2].lineNumber
                ConfigLogHelper.appendAndLog(
                    StringBuilder("caller: " + stackTrace[i2].className + ", method: " + stackTrace[i2].methodName + ", line: "),
                    lineNumber, "Gear-LocalBroadcast"
                )
            }
            // A null intent reaches this point after being logged, then fails the not-null
            // assertion with a NullPointerException.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent!!)
        }

        /**
         * Calls visitor.head before a node's children and visitor.tail after them, with depth 0 at
         * root; Validate.notNull rejects a null root, and head may remove or replace the current
         * node.
         */
        @JvmStatic
        fun traverseNodes(visitor: NodeVisitor, root: Node?) {
            Validate.notNull(root)
            var node: Node? = root
            var depth = 0
            while (node != null) {
                var current: Node = node
                // Parent, child count and next sibling are saved before head runs, so a removal by
                // head can be detected and the walk still knows where to go next.
                val parent = current.parentNode()
                val childCount = if (parent != null) parent.childNodeSize() else 0
                val next = current.nextSibling()
                visitor.head(current, depth)
                if (parent != null && current.parentNode() == null) {
                    // The visited node was removed: continue with its replacement or the next node.
                    if (childCount != parent.childNodeSize()) {
                        if (next == null) {
                            depth--
                            node = parent
                            continue
                        }
                        node = next
                        continue
                    }
                    // An unchanged child count means head replaced the node in place, so the walk
                    // continues from the node now at that index.
                    current = parent.childNode(current.siblingIndex())
                }
                if (current.childNodeSize() > 0) {
                    node = current.childNode(0)
                    depth++
                    continue
                }
                // tail runs on each last child during the climb, so root→[A→[a1]] gives head root,
                // head A, head a1, tail a1, tail A, tail root.
                while (current.nextSibling() == null && depth > 0) {
                    visitor.tail(current, depth)
                    current = current.parentNode()!!
                    depth--
                }
                visitor.tail(current, depth)
                // Stopping here keeps the walk inside root's subtree even when root has siblings.
                if (current === root) {
                    break
                }
                node = current.nextSibling()
            }
        }
    }
}
