/*
 * Wraps a KeyEvent so that equality and hash code follow the wrapped event.
 */
package app.input

import android.view.KeyEvent

/**
 *  The [KeyEventWrapper] just holds native [KeyEvent] as given.
 */
class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {

  override fun equals(other: Any?): Boolean {
    if (other !is KeyEventWrapper) return false
    return nativeKeyEvent == other.nativeKeyEvent
  }

  /**
   * Matches equals, so wrappers of equal events share a hash code.
   */
  override fun hashCode(): Int = nativeKeyEvent.hashCode()

  override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
