/*
 * Receiver carrying a type, an optional name and an optional containing class descriptor, which
 * toString prints after the type.
 */
package receivers

import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.name.h_2
import kotlin.reflect.jvm.internal.impl.types.D_2

class ContextReceiver(
  val containingDescriptor: e_2?,
  receiverType: D_2,
  override val name: h_2?
) : ReceiverBase(receiverType), Receiver {

  override fun toString(): String =
      "$type: Ctx { $containingDescriptor }"
}
