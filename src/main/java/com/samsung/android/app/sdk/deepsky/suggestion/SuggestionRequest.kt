package com.samsung.android.app.sdk.deepsky.suggestion

import android.app.PendingIntent
import android.os.Bundle

import java.util.function.Function

import org.json.JSONException

/**
 * Provides access to suggestion subscription interaction with the suggestion service.
 */
interface SuggestionRequest {

    /**
     * Get the service's capabilities.
     *
     * It is a list of capabilities that can be provided by the service.
     * By combining this information with your context, you can subscribe to or request specific
     * capabilities.
     */
    fun getCapabilities(): List<Capability>

    /**
     * Get the current subscription ID values.
     */
    fun getSubscriptionIdList(): List<Int>

    /**
     * Check for the specific subscription.
     *
     * @param id The subscription of ID value.
     *
     * @return true if there is this specific subscription, false otherwise.
     */
    fun isSubscribed(id: Int): Boolean

    /**
     * Request the suggestion or filter data corresponding to the specific capability.
     *
     * @param capability    Capability in [CapabilityEnum].
     * @param extras        The parameters if necessary. e.g. params.
     *
     * @return The [SuggestionResponse] with the suggestion or filter data.
     */
    @Throws(JSONException::class)
    fun requestSuggestion(capability: CapabilityEnum, extras: Bundle?): SuggestionResponse

    /**
     * Request the suggestion or filter data.
     *
     * To obtain effective data, the current context should be passed to the [mapper].
     *
     * @param mapper        Function to choose the right capability among the available ones.
     * @param extras        The parameters necessary to process the capability. e.g. params.
     *
     * @return The [SuggestionResponse] with the suggestion or filter data.
     */
    @Throws(JSONException::class)
    fun requestSuggestion(
        mapper: Function<List<Capability>, CapabilityEnum>, extras: Bundle?,
    ): SuggestionResponse

    /**
     * Subscribe to suggestion or filter.
     *
     * To obtain effective data, the current context should be passed to the [mapper].
     *
     * @param id            The subscription of ID value.
     * @param mapper        Function to choose the right capability among the available ones.
     * @param extras        The parameters necessary to process the capability. e.g. params.
     * @param pendingIntent The pending intent to be invoked when returning the subscription
     *                      suggestion/filter to the client.
     *
     * @return true if the subscription is successful, false otherwise.
     */
    fun subscribeSuggestion(
        id: Int, mapper: Function<List<Capability>, CapabilityEnum>, extras: Bundle?,
        pendingIntent: PendingIntent?,
    ): Boolean

    /**
     * Subscribe to suggestion or filter.
     *
     * This method is similar to the mapper variant of [subscribeSuggestion] except that this
     * method makes the request strictly based on the Capability.
     *
     * @param id            The subscription of ID value.
     * @param capability    Capability in [CapabilityEnum].
     * @param extras        The parameters if necessary. e.g. params.
     * @param pendingIntent The pending intent to be invoked when returning the subscription
     *                      suggestion/filter to the client.
     *
     * @return true if the subscription is successful, false otherwise.
     */
    fun subscribeSuggestion(
        id: Int, capability: CapabilityEnum,
        extras: Bundle?, pendingIntent: PendingIntent?,
    ): Boolean

    /**
     * Unsubscribe all applied subscriptions for the id and pendingIntent.
     *
     * @param id            The subscription of ID value.
     * @param pendingIntent The pending intent to be invoked when returning the subscription
     *                      suggestion/filter to the client.
     *
     * @return true if the unsubscription is successful, false otherwise.
     */
    fun unsubscribeSuggestion(id: Int, pendingIntent: PendingIntent?): Boolean

    /**
     * It is designed for use in testing.
     */
    fun test(): SuggestionRequest
}
