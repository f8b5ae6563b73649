/*
 * Reads and writes ProtoMessage for a datastore: b parses a stream, and a encodes a message into
 * the output through an encoder.
 */
package app.proto.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.S_2
import androidx.datastore.core.Z_2
import androidx.glance.appwidget.protobuf.InvalidProtocolBufferException
import androidx.glance.appwidget.protobuf.x_2
import java.io.FileInputStream

object ProtoSerializer : S_2<ProtoMessage> {

    override val defaultValue: ProtoMessage = ProtoMessage.getDefaultInstance()

    override fun b(stream: FileInputStream): ProtoMessage {
        try {
            return ProtoMessage.parseFrom(stream)
        } catch (ex: InvalidProtocolBufferException) {
            // Only protobuf parse errors are turned into CorruptionException; other exceptions
            // from the stream pass through unchanged.
            throw CorruptionException("Cannot read proto.", ex)
        }
    }

    override fun a(t: ProtoMessage, output: Z_2) {
        // For example, a size of 300 gives 300 as the encoder's second argument, while 10000 is
        // capped at 4096.
        val size = t.b(null)
        // The encoder buffers at most 4096 bytes before writing to the output.
        val encoder = x_2(output, if (size > 4096) 4096 else size)
        t.n(encoder)
        if (encoder.f > 0) {
            encoder.I()
        }
    }
}
