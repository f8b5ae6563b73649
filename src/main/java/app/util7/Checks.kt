/*
 * Argument checks that throw IllegalArgumentException through require, plus a cast of a Decoder to
 * JsonDecoder for JSON-only serializers and a lookup of one resource id from the platform activity
 * animation style.
 */
package app.util7

import android.content.Context
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.encoding.Decoder

fun checkMimeType(mimeType: String?) {
    requireNotNull(mimeType) { "MIME type may not be null" }
    require(!mimeType.isBlank()) { "MIME type may not be blank" }
}

fun requireNotEmpty(argument: String?, name: String) {
    // The message tells null apart from empty. For example, name "tag" with "" gives "tag may not
    // be empty".
    require(!argument.isNullOrEmpty()) { "$name may not be ${if (argument == null) "null" else "empty"}" }
}

fun requireNoBlanks(argument: String?, name: String) {
    requireNotEmpty(argument, name)
    // The !! cannot throw because requireNotEmpty has already rejected null. A single space or tab
    // anywhere in the string fails.
    require(argument!!.none { it.isWhitespace() }) { "$name may not contain blanks" }
}

fun requireNonNull(argument: Any?, name: String) {
    require(argument != null) { "$name may not be null" }
}

fun requireNonNegative(argument: Int, name: String) {
    require(argument >= 0) { "$name may not be negative" }
}

/**
 * Any decoder that is not JsonDecoder fails with IllegalStateException naming its runtime class.
 */
fun Decoder.asJsonDecoder(): JsonDecoder {
    return this as? JsonDecoder
        ?: throw IllegalStateException("This serializer can be used only with Json format." +
                "Expected Decoder to be JsonDecoder, got ${this::class}")
}

// Reads the given attribute from the platform activity animation style
fun resolveStyleResourceId(attributeResId: Int, context: Context): Int {
    val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attributeResId))
    // Returns -1 when the style does not define the attribute.
    val id = array.getResourceId(0, -1)
    // The id is read before the TypedArray is recycled.
    array.recycle()
    return id
}
