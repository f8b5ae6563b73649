/*
 * Casts its argument to a List and returns true when it has elements.
 */
package app.appcontext

class NonEmptyFileListFilter : Function1<Any, Any> {
    override fun invoke(o: Any) : Any {
        val fileList = o as List<*>
        return !fileList.isEmpty()
    }
}
