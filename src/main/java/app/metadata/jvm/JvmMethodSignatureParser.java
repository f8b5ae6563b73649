/*
 * Parses a JvmMethodSignature by passing the input stream and extension registry directly to the
 * message class's PARSER. It performs no checks of its own and returns or throws whatever that
 * call does.
 */
package app.metadata.jvm;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class JvmMethodSignatureParser extends kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser<JvmProtoBuf.JvmMethodSignature> {

    @Override
    public final JvmProtoBuf.JvmMethodSignature parsePartialFrom(kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream input,
            kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return JvmProtoBuf.JvmMethodSignature.PARSER.parsePartialFrom(input, extensionRegistryLite);
    }
}
