// Stand-in for the maker's speech SDK language-list query (named speechkit.FragmentLoadListener by its importer).
// The device's speech service is not here: it lists no languages (an empty JSON array), so no
// on-device language pack is found.
package speechkit

import android.content.Context
import java.util.concurrent.Callable

class FragmentLoadListener(val context: Context?) : Callable<String?> {
    override fun call(): String = "[]"
}
