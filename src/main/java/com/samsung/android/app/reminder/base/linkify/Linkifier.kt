/*
 * Forwards both calls to delegate. While delegate is null, extractEntities returns null and
 * linkify does nothing.
 */
package com.samsung.android.app.reminder.base.linkify

import android.widget.TextView

class Linkifier : EntityLinkifier {

  var delegate: EntityLinkifier? = null

  override fun extractEntities(str: String?): List<String>? {
    return delegate?.extractEntities(str) as List<String>?
  }

  override fun linkify(textView: TextView, callback: LinkifyCallback?) {
    delegate?.linkify(textView, callback)
  }
}
