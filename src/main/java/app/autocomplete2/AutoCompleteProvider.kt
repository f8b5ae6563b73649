package app.autocomplete2

import android.util.Log
import app.autocomplete.ListChangeDispatcher
import com.samsung.android.libcalendar.libautocomplete.provider.ProviderType
import java.util.Optional

/**
 * Base class for sub-providers of a auto-complete.
 * Each provider handles its own functionalities.
 *
 * @param providerType The type of this provider
 */
abstract class AutoCompleteProvider(val providerType: ProviderType) {
    var listener: ListChangeDispatcher? = null

    /**
     * Two providers are equal when they share a class and provider type, so a set of providers
     * keeps at most one of each type.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
            else if (other == null || javaClass != other.javaClass) false
            else providerType == (other as AutoCompleteProvider).providerType
    }

    override fun hashCode() = providerType.hashCode()

    /**
     * The main logic to perform search of a string entered.
     *
     * @param constraint The entered string
     */
    abstract fun performFiltering(constraint: CharSequence)

    /**
     * Clear and publish both tag their message with the provider type's hash code, so the receiver
     * can tell providers apart by code.
     */
    fun clear() {
        val code = providerType.hashCode()
        Log.i(TAG, "Clear Code[$code]")
        // With no listener attached, nothing is cleared and no error is raised.
        Optional.ofNullable(listener).ifPresent(CategoryIdMessageConsumer(code))
    }

    /**
     *
     * Publish the result and pass it to the provider's listener
     *
     * @param newResults The filtered result
     */
    fun publishResults(keyword: String?, newResults: Collection<*>) {
        val code = providerType.hashCode()
        Log.i(TAG, "Publish Results size[${newResults.size}] for Code[$code]")
        // Results are dropped silently when no listener is attached.
        Optional.ofNullable(listener).ifPresent(ResultPublisher(code, keyword, newResults))
    }

    companion object {
        private const val TAG = "[CommonAutoComplete] AbstractAutoCompleteProvider"
    }
}
