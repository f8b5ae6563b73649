package com.samsung.android.libcalendar.common.location

import java.io.Serializable

/**
 * This class offers simple management
 * of latitude and longitude coordinates.
 */
class Coordinates(
    /**
     * The latitude of this coordinate.
     */
    val latitude: Double,
    /**
     * The longitude of this coordinate.
     */
    val longitude: Double) : Cloneable, Serializable {

    /**
     * Creates a copy of the given coordinates.
     *
     * @param coordinates The coordinates to be copied
     */
    constructor(coordinates: Coordinates) : this(coordinates.latitude, coordinates.longitude) {}


    /**
     * Checks if two coordinates are approximately equal
     * within a deviation rate of +/-0.003.
     * @param that The coordinates to be compared to this
     *
     * @return `true` if the compared coordinates are
     * approximately equal otherwise `false`
     */
    private fun isApproximate(that: Coordinates): Boolean {
        // Both axes must differ by less than 0.003 for a match; for example, latitudes 37.5000 and
        // 37.5029 count as equal.
        return Math.abs(latitude - that.latitude) < 0.003
                && Math.abs(longitude - that.longitude) < 0.003
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
        // compare to itself
            return true
        // Compares exact runtime classes, so a subclass instance never equals a Coordinates.
        if (other == null || Coordinates::class.java != other.javaClass)
        // not the same class
            return false
        val that = other as Coordinates
        // Exact component equality returns early, so the tolerance check is only reached for
        // values that differ.
        if (this.latitude.equals(that.latitude) && this.longitude.equals(that.longitude))
        // same values?
            return true
        // approximate comparison

        return isApproximate(that)
    }

    /**
     * Coordinates that equals() accepts as approximate can still hash differently, so hash-based
     * collections may treat them as distinct.
     */
    override fun hashCode(): Int {
        var result = longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        return result
    }

    /**
     * Creates and returns a copy of this Coordinates
     * instance.
     * @return the copy of this instance.
     */
    public override fun clone(): Coordinates {
        try {
            return super.clone() as Coordinates
        } catch (e: CloneNotSupportedException) {
            // Fallback when super.clone() throws; builds a copy through the copy constructor
            // instead.
            return Coordinates(this)
        }

    }

    companion object

}
