package app.http

import okio.Buffer
import okhttp3.Protocol

/**
 * Converts protocol lists to their names, leaving out HTTP/1.0, and encodes them
 * as length-prefixed strings.
 */
internal object ProtocolCodec {

  /**
   * Drops HTTP/1.0 and keeps the order of the rest.
   */
  @JvmStatic
  fun toProtocolStrings(protocols: List<Protocol>): ArrayList<String> =
    protocols
      .filter { it != Protocol.HTTP_1_0 }
      .map { it.toString() }.toCollection(ArrayList())

  @JvmStatic
  fun encodeProtocols(protocols: List<Protocol>): ByteArray {
    val out = Buffer()
    for (protocol in toProtocolStrings(protocols)) {
      // Each name gets a one-byte length prefix. For example, "h2" encodes as 0x02 'h' '2'.
      out.writeByte(protocol.length)
      out.writeUtf8(protocol)
    }
    return out.readByteArray(out.size)
  }
}
