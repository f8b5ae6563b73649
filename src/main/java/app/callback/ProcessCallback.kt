package app.callback

/**
 * Handles a chunk of bytes: [length] bytes of [buffer] from [offset]; returns how many of them
 * were consumed.
 */
interface ProcessCallback {
    fun process(offset: Int, buffer: ByteArray?, length: Int): Int
}
