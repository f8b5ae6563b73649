/*
 * Casts its argument to a List and returns true when it has any element.
 */
package app.appcontext

class NonEmptyListFilter : Function1<Any, Any> {
    override fun invoke(o: Any): Any {
        val itemList = o as List<*>
        return !itemList.isEmpty()
    }
}
