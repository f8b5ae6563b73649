/*
 * Wraps a class descriptor as a type holder whose equality and hash use only the descriptor, so it
 * works as a map key.
 */
package receivers

import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.types.D_2

class ClassKey(val descriptor: e_2): TypeHolder {

  override val type: D_2
    get() = descriptor.defaultType

  override fun equals(other: Any?) =
    descriptor == (other as? ClassKey)?.descriptor

  override fun hashCode() = descriptor.hashCode()

  override fun toString(): String = "Class{$type}"
}
