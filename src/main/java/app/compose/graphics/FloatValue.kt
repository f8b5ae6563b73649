package app.compose.graphics

/**
 * Boxes one Float; MultiFunction kind 1 maps a Float to it. Equal when the values compare equal.
 */
data class FloatValue(@JvmField val value: Float)
