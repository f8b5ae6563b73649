package reflect

import java.lang.reflect.Method

/**
 * Looked up once by reflection, so callers can check for null before using suppressed exceptions.
 */
internal object ThrowableMethods {
  val addSuppressedMethod: Method?

  val getSuppressedMethod: Method?

  init {
    val throwableMethods = Throwable::class.java.methods
    addSuppressedMethod =
      throwableMethods.firstOrNull { // null when the runtime lacks Throwable.addSuppressed(Throwable)
        it.name == "addSuppressed" && it.parameterTypes?.singleOrNull() == Throwable::class.java
      }
    getSuppressedMethod =
      throwableMethods.firstOrNull { // null when the runtime lacks Throwable.getSuppressed
        // Matched by name only, because getSuppressed takes no parameters.
        it.name == "getSuppressed"
      }
  }
}
