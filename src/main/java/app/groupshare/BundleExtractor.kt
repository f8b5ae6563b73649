/*
 * Casts the argument to an Intent and returns its Bundle extra stored under "extraBundle".
 */
package app.groupshare

import android.content.Intent
import android.os.Bundle


class BundleExtractor : Function1<Any?, Bundle?> {
    override fun invoke(intent: Any?): Bundle? {
      return (intent as Intent).getBundleExtra("extraBundle")
    }
}
