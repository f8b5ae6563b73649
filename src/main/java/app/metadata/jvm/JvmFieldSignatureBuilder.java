/*
 * Builds JvmFieldSignature messages from two ints, name and desc, each tracked by a presence bit
 * in bits. mergeFrom copies only the fields the incoming message has set. buildPartial turns the
 * builder into a message that carries the same presence bits, and build adds an isInitialized
 * check on top. The stream method o merges a parsed message into this builder, and on a parse
 * error it merges whatever was read before rethrowing.
 */
package app.metadata.jvm;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmFieldSignature;
import kotlin.reflect.jvm.internal.impl.protobuf.A_2;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;
import kotlin.reflect.jvm.internal.impl.protobuf.m_2;
import kotlin.reflect.jvm.internal.impl.protobuf.y_2;
import kotlin.reflect.jvm.internal.impl.protobuf.z_2;

public final class JvmFieldSignatureBuilder extends m_2 implements A_2 {
    /**
     * Presence bits: 1 marks name as set and 2 marks desc. mergeFrom sets them and buildPartial
     * copies them into bitField0_.
     */
    public int bits;
    public int desc;
    public int name;

    @Override
    public final m_2 a(GeneratedMessageLite generatedMessageLite) {
        // Accepts any GeneratedMessageLite but casts it, so a message of another type throws
        // ClassCastException.
        mergeFrom((JvmProtoBuf$JvmFieldSignature) generatedMessageLite);
        return this;
    }

    @Override
    public final z_2 build() {
        JvmProtoBuf$JvmFieldSignature buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new UninitializedMessageException(buildPartial);
    }

    public final JvmProtoBuf$JvmFieldSignature buildPartial() {
        JvmProtoBuf$JvmFieldSignature signature = new JvmProtoBuf$JvmFieldSignature(this, null);
        int builderBits = this.bits;
        // Values are copied whether or not their bit is set, and only bitField0_ tells set from
        // unset. With bits 2 (desc only), messageBits goes from 1 to 0 and then to 0|2 = 2, while
        // name_ still receives the builder's name, which is 0 if it was never set.
        int messageBits = 1;
        if ((builderBits & 1) != 1) {
            messageBits = 0;
        }
        signature.name_ = this.name;
        if ((builderBits & 2) == 2) {
            messageBits |= 2;
        }
        signature.desc_ = this.desc;
        signature.bitField0_ = messageBits;
        return signature;
    }

    @Override
    public final Object clone() {
        JvmFieldSignatureBuilder jvmFieldSignatureBuilder = new JvmFieldSignatureBuilder();
        jvmFieldSignatureBuilder.mergeFrom(buildPartial());
        return jvmFieldSignatureBuilder;
    }

    public final void mergeFrom(JvmProtoBuf$JvmFieldSignature signature) {
        // Merging the default instance changes nothing. Otherwise, set fields overwrite the
        // builder's values and unset ones leave them alone.
        if (signature != JvmProtoBuf$JvmFieldSignature.getDefaultInstance()) {
            if (signature.hasName()) {
                int name = signature.getName();
                this.bits |= 1;
                this.name = name;
            }
            if (signature.hasDesc()) {
                int desc = signature.getDesc();
                this.bits |= 2;
                this.desc = desc;
            }
            this.a = this.a.e(signature.unknownFields);
        }
    }

    @Override
    public final y_2 o(kotlin.reflect.jvm.internal.impl.protobuf.f input,
            kotlin.reflect.jvm.internal.impl.protobuf.i_2 extensionRegistryLite) throws InvalidProtocolBufferException {
        JvmProtoBuf$JvmFieldSignature unfinished = null;
        try {
            try {
                JvmProtoBuf$JvmFieldSignature parsed = (JvmProtoBuf$JvmFieldSignature) JvmProtoBuf$JvmFieldSignature.PARSER.a(input, extensionRegistryLite);
                mergeFrom(parsed);
                return this;
            } catch (InvalidProtocolBufferException e) {
                // The partial message is kept so the outer catch can merge the fields read before
                // the error. Any other throwable leaves it null and is rethrown unchanged.
                unfinished = (JvmProtoBuf$JvmFieldSignature) e.getUnfinishedMessage();
                throw e;
            }
        } catch (Throwable throwable) {
            if (unfinished != null) {
                mergeFrom(unfinished);
            }
            throw throwable;
        }
    }
}
