/*
 * Writes debug and info log lines under the tag "GWT:" plus the given tag, prefixing each message
 * with GwtLogPrefix.tag.
 */
package app.gwt

import android.util.Log


import com.samsung.glance.appwidget.support.utils.GwtLogPrefix

object GwtLogger {
  @JvmStatic
  fun logTagged(tag: String, msg: String) {
    val logTag = "GWT:$tag"
    Log.d(logTag, "${GwtLogPrefix.tag} $msg")
  }
  @JvmStatic
  fun logInfo(tag: String, msg: String) {
    Log.i("GWT:$tag", "${GwtLogPrefix.tag} $msg")
  }
}
