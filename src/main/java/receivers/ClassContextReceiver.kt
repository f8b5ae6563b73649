/*
 * Holds a receiver type, an optional name and a declaration descriptor for printing as "Cxt { …
 * }".
 */
package receivers

import Ce.w
import kotlin.reflect.jvm.internal.impl.descriptors.b_2
import kotlin.reflect.jvm.internal.impl.name.h_2
import kotlin.reflect.jvm.internal.impl.types.D_2

class ClassContextReceiver(
  declarationDescriptor: b_2?,
  receiverType: D_2,
  override val name: h_2?
) : ReceiverBase(receiverType), Receiver {

  /**
   * The cast throws ClassCastException for a non-null descriptor of another type.
   */
  val descriptor = declarationDescriptor as w?

  override fun toString(): String =
      "Cxt { $descriptor }"
}
