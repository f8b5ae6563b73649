package app.gwt

import android.util.Log

import androidx.glance.appwidget.r_2

import app.logging.LogPrefix

object GwtLogger {
  @JvmStatic
  fun logTagged(tag: String, msg: String) {
    // The "GWT:" prefix keeps these tags apart from other log tags.
    val logTag = "GWT:$tag"
    r_2.b(LogPrefix.value, " ", msg, logTag)
  }
  @JvmStatic
  fun logInfo(tag: String, msg: String) {
    // The shared prefix is placed in front of the message body, not the tag.
    Log.i("GWT:$tag", "${LogPrefix.value} $msg")
  }
}
