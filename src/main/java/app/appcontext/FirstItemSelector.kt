/*
 * Returns a one-element subList view of the first item; the list must be non-empty.
 */
package app.appcontext

class FirstItemSelector : Function1<Any, Any> {
    override fun invoke(o: Any) : Any {
        val fileList = o as List<*>
        return fileList.subList(0, 1)
    }
}
