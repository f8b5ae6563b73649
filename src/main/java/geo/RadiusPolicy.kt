package geo

/**
 * How the location picker's radius index relates to the radius its callers pass: the radius in
 * bundle_key_radius (and a place alarm's radius, 1.0 when unset) counts from 1 while the picker's
 * index counts from 0, so the picker subtracts 1 on reading and adds it back on saving.
 */
object RadiusPolicy {
    @JvmField
    val useOffset: Boolean = true
}
