package app.appcontext

import functions.ConnectionFunction

/**
 * Returns true only when the list has at least one element.
 */
class NonEmptyListFilter : ConnectionFunction {
    override fun invoke(o: Any): Any {
        val itemList = o as List<*>
        return !itemList.isEmpty()
    }
}
