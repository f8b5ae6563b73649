/*
 * Parses a JvmFieldSignature by handing the coded input stream and the extension registry straight
 * to the message class's own PARSER. This parser adds no checks and returns exactly what that call
 * returns or throws.
 */
package app.metadata.jvm;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class JvmFieldSignatureParser extends kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser<JvmProtoBuf.JvmFieldSignature> {

    @Override
    public final JvmProtoBuf.JvmFieldSignature parsePartialFrom(kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream input,
            kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return JvmProtoBuf.JvmFieldSignature.PARSER.parsePartialFrom(input, extensionRegistryLite);
    }
}
