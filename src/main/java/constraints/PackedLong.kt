package constraints

import androidx.compose.ui.unit.Constraints

/**
 * Reads the fields of Compose [Constraints] held as their packed `Long`, for Java callers (the
 * value class's own getters have mangled names that Java cannot call).
 */
object PackedLong {
    @JvmStatic
    fun hasBoundedWidth(packed: Long): Boolean = Constraints(packed).hasBoundedWidth

    @JvmStatic
    fun getMinWidth(packed: Long): Int = Constraints(packed).minWidth

    @JvmStatic
    fun getMaxWidth(packed: Long): Int = Constraints(packed).maxWidth

    @JvmStatic
    fun getMaxHeight(packed: Long): Int = Constraints(packed).maxHeight
}
