package geo

/**
 * How the location picker's radius index relates to the radius its callers pass: in this app the radius in
 * bundle_key_radius (and a place alarm's radius, 1.0 when unset) is the picker's step itself (1 = 100 m, as
 * PlaceAlarmScheduler reads it), so the picker reads and saves it without an offset.
 */
object RadiusPolicy {
    @JvmField
    val useOffset: Boolean = false
}
