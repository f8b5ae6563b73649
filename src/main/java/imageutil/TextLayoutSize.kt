package imageutil

import androidx.compose.ui.text.TextLayoutResult

/**
 * Java access to [TextLayoutResult.size], whose compiled getter name is mangled (IntSize is a
 * value class): width in the high 32 bits, height in the low 32 bits, as IntSize packs them.
 */
object TextLayoutSize {
    @JvmStatic
    fun packedSize(layoutResult: TextLayoutResult): Long =
        (layoutResult.size.width.toLong() shl 32) or (layoutResult.size.height.toLong() and 0xFFFFFFFFL)
}
