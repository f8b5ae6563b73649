package app.metadata.jvm;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmFieldSignature;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

/**
 * Parses a JvmFieldSignature from the stream. Malformed input surfaces as
 * InvalidProtocolBufferException from the message constructor.
 */
public final class JvmFieldSignatureParser extends kotlin.reflect.jvm.internal.impl.protobuf.c_2 {

    @Override
    public final Object a(kotlin.reflect.jvm.internal.impl.protobuf.f input,
            kotlin.reflect.jvm.internal.impl.protobuf.i_2 extensionRegistryLite) throws InvalidProtocolBufferException {
        return new JvmProtoBuf$JvmFieldSignature(input, extensionRegistryLite, null);
    }
}
