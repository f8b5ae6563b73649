package com.samsung.android.app.calendar.commonlocationpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Optional

/**
 * Base of the location picker's two screens (list and map): each builds its content in
 * createContentView, receives search results as a LocationResultListener and reaches its host
 * through getLocationActivityOptional (empty while detached or hosted elsewhere). isChinaRegion
 * (from AbstractLogFragment) picks the calendar ("062") or reminder ("131") usage log.
 */
abstract class BaseLocationFragment : AbstractLogFragment(), LocationResultListener {

    abstract fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View

    /** Puts the screen's own items into the host's toolbar menu; runs once the view exists. */
    open fun setupOptionsMenu() {}

    /**
     * Tells the host that this screen is the one shown, so it prepares its toolbar menu for it
     * again (Save shows on the map, not on the list); runs on every resume.
     */
    open fun notifyLocationActivity() {
        getLocationActivityOptional().ifPresent { activity?.invalidateOptionsMenu() }
    }

    /** Searches for a region by name; only the list screen searches. */
    open fun searchRegion(regionName: String) {}

    /** Clears what the screen shows for the last search; screens add their own reset. */
    override fun onReset() {}

    /** The host the screen reports its picked result to; LocationActivity sets itself. */
    var resultListener: LocationProvider? = null

    /** Runs once, after the next view of this screen has been created (the host's pending step). */
    var onPostAttachListener: (() -> Unit)? = null

    fun getLocationActivityOptional(): Optional<LocationProvider> =
        Optional.ofNullable(activity as? LocationProvider)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createContentView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOptionsMenu()
        // Posted so it runs after the subclass has finished setting up its views.
        val pending = onPostAttachListener ?: return
        onPostAttachListener = null
        view.post { pending() }
    }

    override fun onResume() {
        super.onResume()
        notifyLocationActivity()
    }
}
