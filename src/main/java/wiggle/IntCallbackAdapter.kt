/*
 * Unwraps an untyped callback value to Int; non-Int values throw ClassCastException.
 */
package wiggle

class IntCallbackAdapter(val target: (Int) -> Unit) : Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        target.invoke(value as Int)
        return Unit
    }
}
