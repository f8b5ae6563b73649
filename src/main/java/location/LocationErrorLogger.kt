/*
 * Logs the message of a failed location lookup; the value must be a Throwable or the cast fails.
 */
package location

import android.util.Log
import io.reactivex.functions.Consumer

class LocationErrorLogger : Consumer<Any> {
	override fun accept(ex: Any) {
		Log.e(
			"[LocationPicker] LocationManagerModelImpl",
			"Fail to get Latest Location: " + (ex as Throwable).localizedMessage
		)
	}
}
