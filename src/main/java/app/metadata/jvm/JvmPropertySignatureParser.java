/*
 * Parses a JvmPropertySignature by forwarding the input stream and extension registry to the
 * message class's PARSER. It adds no checks of its own and returns or throws whatever that call
 * does.
 */
package app.metadata.jvm;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class JvmPropertySignatureParser extends kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser<JvmProtoBuf.JvmPropertySignature> {

    @Override
    public final JvmProtoBuf.JvmPropertySignature parsePartialFrom(kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream input,
            kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return JvmProtoBuf.JvmPropertySignature.PARSER.parsePartialFrom(input, extensionRegistryLite);
    }
}
