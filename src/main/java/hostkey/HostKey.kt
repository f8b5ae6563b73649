package hostkey

/**
 * Host key of a widget preview: a single bit whose index is 2 * section index + style index
 * (main section 0, sub section 1; colour style 1 -> 0, style 2 -> 1), as
 * SeslAppWidgetPreviewHelper reads it back (style = 1 shl (bit index % 2)). A style alone is
 * keyed in the main section, so style 1 gives 1 and style 2 gives 2.
 */
fun Int.getBitMask(): Int = 1 shl (if (this == 2) 1 else 0)
