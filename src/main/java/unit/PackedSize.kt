package unit

import androidx.compose.ui.unit.DpSize

/**
 * Java readers of a boxed Compose [DpSize] (its own width/height getters are name-mangled and
 * cannot be called from Java). Values are in dp.
 */
object PackedSize {
    @JvmStatic
    fun getWidth(size: Any): Float = (size as DpSize).width.value

    @JvmStatic
    fun getHeight(size: Any): Float = (size as DpSize).height.value
}
