package app.metadata.jvm;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmMethodSignature;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

/**
 * Parses a JvmMethodSignature from the stream. Malformed input surfaces as
 * InvalidProtocolBufferException from the message constructor.
 */
public final class JvmMethodSignatureParser extends kotlin.reflect.jvm.internal.impl.protobuf.c_2 {

    @Override
    public final Object a(kotlin.reflect.jvm.internal.impl.protobuf.f input,
            kotlin.reflect.jvm.internal.impl.protobuf.i_2 extensionRegistryLite) throws InvalidProtocolBufferException {
        return new JvmProtoBuf$JvmMethodSignature(input, extensionRegistryLite, null);
    }
}
