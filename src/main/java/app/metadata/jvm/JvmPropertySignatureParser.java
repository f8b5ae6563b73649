package app.metadata.jvm;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmPropertySignature;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

/**
 * Parses a JvmPropertySignature from the stream. Malformed input surfaces as
 * InvalidProtocolBufferException from the message constructor.
 */
public final class JvmPropertySignatureParser extends kotlin.reflect.jvm.internal.impl.protobuf.c_2 {

    @Override
    public final Object a(kotlin.reflect.jvm.internal.impl.protobuf.f input,
            kotlin.reflect.jvm.internal.impl.protobuf.i_2 extensionRegistryLite) throws InvalidProtocolBufferException {
        return new JvmProtoBuf$JvmPropertySignature(input, extensionRegistryLite, null);
    }
}
