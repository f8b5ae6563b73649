/*
 * Extracts a suggested in/out place for the typed keyword and publishes at most one suggestion
 * item. The extraction runs on an executor that starts it after 50 ms, and the calling thread
 * blocks for up to 5 seconds for the outcome. An empty result publishes an empty list. A car place
 * is dropped when includeCar is false. When extraction fails or times out, nothing is published.
 */
package app.autocomplete2

import android.content.Context
import android.util.Log
import app.client.ClientHolder
import com.samsung.android.libcalendar.libautocomplete.data.ProfilePlace
import com.samsung.android.libcalendar.libautocomplete.data.ReminderSuggestedInOutResult
import com.samsung.android.libcalendar.libautocomplete.provider.ProviderType
import app.scs.entity.ReminderEntityExtractor
import app.scs.entity.ReminderFallbackMapper
import app.suggestion.ReminderSuggestionItem
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.stream.Collectors
import java.util.stream.Stream

/**
 * Auto complete for suggested in/out places using SCS extraction
 */
class SuggestedInOutProvider(
    context: Context,
    private val includeCar: Boolean
) : AutoCompleteProvider(ProviderType.SUGGESTED_IN_OUT) {
    @JvmField val contextRef = WeakReference(context)
    /**
     * One client is created per provider and reused by every extraction.
     */
    private val client = ClientHolder(context)
    override fun performFiltering(sequence: CharSequence) {
        val keyword = sequence.toString()
        try {
            // The 5-second timeout counts from submission, so it includes the 50 ms start delay.
            // Because exceptionally maps any extractor failure through ReminderFallbackMapper, an
            // ExecutionException arises only if that mapper itself throws.
            val inOut = CompletableFuture
                .supplyAsync(
                    ReminderEntityExtractor(client, keyword),
                    CompletableFuture.delayedExecutor(
                        50L,
                        TimeUnit.MILLISECONDS
                    )
                )  // Wait for 0.05sec.
                .exceptionally(ReminderFallbackMapper())
                .get(5, TimeUnit.SECONDS)
            // Publishing an empty list for this keyword lets the listener replace items it showed
            // earlier.
            if (ReminderSuggestedInOutResult.EMPTY == inOut) {
                Log.w(TAG, "Result is empty")
                publishResults(keyword, Collections.EMPTY_LIST)
                return
            }
            // This returns without publishing, so the listener keeps whatever it last received
            // from this provider.
            if (!includeCar && ProfilePlace.CAR == inOut.place) {
                Log.i(TAG, "Car is not supported")
                return
            }
            val source = SourceHolder(this)
            if (inOut == null) {
                throw IllegalStateException("All fields must be set")
            }
            // Builds a one-element list holding the keyword, the result and a SourceHolder for
            // this provider.
            val items = Stream.of(
                ReminderSuggestionItem(
                    keyword,
                    inOut,
                    source
                )
            ).collect(Collectors.toList())
            publishResults(keyword, items)
        } catch (execution: ExecutionException) {
            Log.e(TAG, "Exception on extract on SuggestedInOutProvider: $execution")
        } catch (interrupt: InterruptedException) {
            Log.e(TAG, "Exception on extract on SuggestedInOutProvider: $interrupt")
        } catch (timeout: TimeoutException) {
            Log.e(TAG, "Exception on extract on SuggestedInOutProvider: $timeout")
        }
    }

    companion object {
        private const val TAG = "[SCSAutoComplete] SuggestedInOutProvider"
    }
}
