package listutils

/**
 * The elements of this list that [other] holds too, in this list's order and each once: a list-
 * valued intersect, as the search narrows its uuid lists step by step.
 */
fun <T> List<T>.inCommonWith(other: Iterable<*>): List<T> {
    val kept = other.toHashSet()
    return filter { kept.contains(it) }.distinct()
}
