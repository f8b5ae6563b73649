/*
 * Dispatches on kind: 0 forwards LocationData to LocationActivity.resolveMapType, and other kinds
 * turn a PredictionResult into autocomplete suggestions for a PredictionProvider. Address entities
 * become AddressSuggestionItems, and the date-time result becomes one more entity. The combined
 * list is cached under the input text. Results are published only while that text still equals the
 * provider's last constraint.
 */
package app.callbacks

import android.text.TextUtils
import android.util.Log
import app.autocomplete2.ParserHolder
import app.autocomplete2.PredictionProvider
import app.suggestion.AddressSuggestionItem
import com.samsung.android.app.calendar.commonlocationpicker.location.LocationActivity
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.LocationData
import com.samsung.android.libcalendar.libautocomplete.data.PredictionResult
class PredictionFunction(val target: Any, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p: Any?) = when (kind) {
        0 -> LocationActivity.resolveMapType(
            target as LocationActivity,
            p as LocationData
        )
        else -> {
            val provider = target as PredictionProvider
            val result = p as PredictionResult
            Log.i("[SCSAutoComplete] PredictionProvider", "extract text.")

            // Null or empty text skips the whole block, so nothing is cached or published, and the
            // call still returns Unit.
            result.text?.takeIf(String::isNotEmpty)?.apply {
                val dateTimeResult = result.dateTime
                val mapAddressList = result.items.filterIsInstance<com.samsung.android.libcalendar.libautocomplete.data.AddressEntityResult>()

                val suggestionStream = mapAddressList.map { AddressSuggestionItem(this, it, ParserHolder(provider)) }

                val publishFilterMap = suggestionStream + listOfNotNull(dateTimeResult?.run { provider.createEntity(this@apply, dateTimeResult) })

                // Relative date-time results are published but not cached.
                var controlStream = dateTimeResult?.takeUnless { it.relative }
                    ?.let { provider.createEntity(this@apply, it) }

                // An empty list is never put into the cache; cachePutResult then falls back to an
                // empty list, which only feeds the size log.
                val cachePutResult = (suggestionStream + listOfNotNull(controlStream))
                    .toList()
                    .takeIf { it.isNotEmpty() }
                    ?.let { provider.cache.put(this@apply, it) }
                    ?: emptyList<Any?>()

                Log.d("[SCSAutoComplete] PredictionProvider", "Pure Size[${publishFilterMap.size}] Cache Size[${cachePutResult.size}]")

                // Drops stale results: a response for text the user has since changed may still be
                // cached but is not shown.
                if (TextUtils.equals(provider.lastConstraint, this)) {
                    provider.publishResults(this, publishFilterMap)
                }
            }
            Unit
        }
    }
}
