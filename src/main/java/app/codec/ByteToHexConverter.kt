package app.codec

class ByteToHexConverter : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        // Adding 0x100 forces three hex digits before the first is cut off, so 0x0A gives "10a"
        // and then "0a".
        return Integer.toString(((value as Byte?)!!.toInt() and 0xFF) + 0x100, 16).substring(1)
    }
}
