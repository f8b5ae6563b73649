/*
 * Reverse-geocodes a coordinate into a single address line and strips the country and
 * administrative-area names out of it. lookupAddress takes only the first Geocoder result and that
 * result's first line, and passes both to formatAddress. It returns the caller's fallback when
 * nothing usable comes back or when an IOException is thrown. formatAddress keeps no state and can
 * also be called on its own.
 */
package app.reminder.subtitle

import app.log2.Logger2
import android.content.Context
import android.location.Address
import android.location.Geocoder
import java.io.IOException
import java.util.Arrays
import java.util.Locale

object AddressFormatter {

    /**
     * Only IOException is caught. An empty result list, a null first address or an empty first
     * line all yield fallback, which may be null.
     */
    fun lookupAddress(
        context: Context,
        lat: Double,
        lon: Double,
        fallback: String?,
    ): String? {
        return try {
            val geoAddress = Geocoder(context, Locale.getDefault())
                .getFromLocation(lat, lon, 1)
                ?.takeIf { it.isNotEmpty() && it[0] != null }
                ?.get(0)
            val rawAddress = geoAddress
                ?.getAddressLine(0)
                ?.takeIf { it.isNotEmpty() }

            if (geoAddress != null && rawAddress != null) {
                formatAddress(geoAddress, rawAddress)
            } else {
                fallback
            }
        } catch (e: IOException) {
            Logger2.logError("AlarmPlaceSubtitle", "[getAddressWithOutCountry] e: $e")
            fallback
        }
    }

    fun formatAddress(geoAddress: Address, rawAddress: String): String? {
        var stripped = rawAddress
        val country = geoAddress.countryName
        if (!country.isNullOrEmpty()) {
            // replace removes every occurrence, and the trim drops all characters up to and
            // including the space. For "Main St 1, Springfield, Illinois, United States" the two
            // passes leave "Main St 1, Springfield, ,".
            stripped = stripped.replace(country, "").trim { it <= ' ' }
        }
        val adminArea = geoAddress.adminArea
        if (!adminArea.isNullOrEmpty()) {
            stripped = stripped.replace(adminArea, "").trim { it <= ' ' }
        }
        // When the line held nothing but those names, adminArea is returned, and it may itself be
        // null or empty.
        if (stripped.isEmpty()) {
            return adminArea
        }
        // The line is split on the ideographic comma when one is present, otherwise on ",".
        // Dropping blank pieces closes the gaps left above, so the example becomes "Main St 1,
        // Springfield".
        var formatted = if (stripped.contains("\u3001")) {
            Arrays.stream(
                stripped.split("、").toTypedArray()
            ).filter { it.isNotBlank() }.toArray().joinToString("、")
        } else {
            Arrays.stream(
                stripped.split(",").toTypedArray()
            ).filter { it.isNotBlank() }.toArray().joinToString(",")
        }
        formatted = formatted.trim { it <= ' ' }
        return formatted
    }
}
