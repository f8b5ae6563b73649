package nodewalk

import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.Evaluator
import org.jsoup.select.NodeFilter
import org.jsoup.select.NodeFilter.FilterResult

/**
 * Node filter that stops at the first element the evaluator matches against [root];
 * the match is kept in [match] (GearBroadcastUtils.filterNodes walks with it).
 */
class ElementFinder(@JvmField val evaluator: Evaluator) : NodeFilter {
    lateinit var root: Element

    @JvmField
    var match: Element? = null

    override fun head(node: Node, depth: Int): FilterResult {
        if (node is Element && evaluator.matches(root, node)) {
            match = node
            return FilterResult.STOP
        }
        return FilterResult.CONTINUE
    }

    override fun tail(node: Node, depth: Int): FilterResult = FilterResult.CONTINUE
}
