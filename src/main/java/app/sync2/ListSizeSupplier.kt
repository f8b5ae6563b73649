/*
 * Reads the size of whatever list the shared holder points to at call time.
 */
package app.sync2

import kotlin.jvm.internal.Ref

class ListSizeSupplier(private val tasks: Ref.ObjectRef<out List<Any>>) : () -> Int {
    override fun invoke(): Int = tasks.element.size
}
