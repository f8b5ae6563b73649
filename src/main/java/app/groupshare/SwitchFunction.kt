/*
 * Behaves in two ways depending on switchCase. With 0 it reads the "extraBundle" Bundle from an
 * Intent. With any other value it sets a kotlinx.serialization JsonBuilder to encode defaults,
 * omit explicit nulls and ignore unknown keys, and returns Unit.
 */
package app.groupshare

import android.content.Intent
import kotlinx.serialization.json.JsonBuilder

class SwitchFunction(val switchCase:Int) : (Any?) -> Any? {
  override fun invoke(`object`: Any?): Any? {
    when(switchCase) {
      0-> return (`object` as Intent).getBundleExtra("extraBundle")
      else -> {
        (`object` as JsonBuilder).apply {
          this.encodeDefaults = true
          this.explicitNulls = false
          this.ignoreUnknownKeys = true
        }
        return Unit
      }
    }
  }
}
