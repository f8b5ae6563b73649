package app.groupshare

import android.content.Intent
import android.os.Bundle
import re.l_2

class BundleExtractor : l_2 {
    /**
     * Throws ClassCastException if the argument is not an Intent.
     */
    override fun invoke(intent: Any?): Bundle? {
      return (intent as Intent).getBundleExtra("extraBundle")
    }
}
