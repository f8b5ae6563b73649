package app.groupshare

import android.content.Intent
import re.l_2

class SwitchFunction(val switchCase:Int) : l_2 {
  /**
   * Case 0 reads the intent's bundle extra; any other case sets the flags on the object and
   * returns Unit.
   */
  override fun invoke(`object`: Any?): Any? {
    when(switchCase) {
      0-> return (`object` as Intent).getBundleExtra("extraBundle")
      else -> {
        (`object` as wf.g_2).apply {
          this.a = true
          this.b = false
          this.c = true
        }
        return Unit
      }
    }
  }
}
