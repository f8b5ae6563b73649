/*
 * Formats one byte as exactly two lowercase hex digits.
 */
package app.codec

class ByteToHexConverter : Function1<Byte, CharSequence> {
    override fun invoke(value: Byte): CharSequence {
        // Adding 0x100 forces a third leading digit: 0x0A becomes "10a", and substring(1) leaves
        // "0a".
        return Integer.toString((value.toInt() and 0xFF) + 0x100, 16).substring(1)
    }
}
