/*
 * Builds JvmMethodSignature messages from two ints, name and desc, each with a presence bit in
 * bits. mergeFrom takes over only the fields the incoming message has set. buildPartial makes a
 * message carrying the builder's values and presence bits, and build also requires isInitialized.
 * The stream method o merges a freshly parsed message, or the part read before a parse error, and
 * then rethrows that error.
 */
package app.metadata.jvm;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmMethodSignature;
import kotlin.reflect.jvm.internal.impl.protobuf.A_2;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;
import kotlin.reflect.jvm.internal.impl.protobuf.m_2;
import kotlin.reflect.jvm.internal.impl.protobuf.y_2;
import kotlin.reflect.jvm.internal.impl.protobuf.z_2;

public final class JvmMethodSignatureBuilder extends m_2 implements A_2 {
    /**
     * Bit 1 records that name was set and bit 2 that desc was set. The two values themselves stay
     * 0 until a merge sets them.
     */
    public int bits;
    public int desc;
    public int name;

    @Override
    public final m_2 a(GeneratedMessageLite generatedMessageLite) {
        // The cast means a message of any other type fails with ClassCastException.
        mergeFrom((JvmProtoBuf$JvmMethodSignature) generatedMessageLite);
        return this;
    }

    @Override
    public final z_2 build() {
        JvmProtoBuf$JvmMethodSignature buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new UninitializedMessageException(buildPartial);
    }

    public final JvmProtoBuf$JvmMethodSignature buildPartial() {
        JvmProtoBuf$JvmMethodSignature signature = new JvmProtoBuf$JvmMethodSignature(this, null);
        int builderBits = this.bits;
        // Both ints are always copied, and presence lives only in bitField0_. With bits 3,
        // messageBits stays 1 and then becomes 1|2 = 3. With bits 0 it drops to 0 and stays there.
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
        JvmMethodSignatureBuilder jvmMethodSignatureBuilder = new JvmMethodSignatureBuilder();
        jvmMethodSignatureBuilder.mergeFrom(buildPartial());
        return jvmMethodSignatureBuilder;
    }

    public final void mergeFrom(JvmProtoBuf$JvmMethodSignature signature) {
        // The default instance is skipped entirely. For any other message, set fields overwrite
        // the builder's and unset fields keep the builder's values.
        if (signature != JvmProtoBuf$JvmMethodSignature.getDefaultInstance()) {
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
        JvmProtoBuf$JvmMethodSignature unfinished = null;
        try {
            try {
                JvmProtoBuf$JvmMethodSignature parsed = (JvmProtoBuf$JvmMethodSignature) JvmProtoBuf$JvmMethodSignature.PARSER.a(input, extensionRegistryLite);
                mergeFrom(parsed);
                return this;
            } catch (InvalidProtocolBufferException e) {
                // The fields read before the failure are kept for the outer catch, which merges
                // them before the exception propagates.
                unfinished = (JvmProtoBuf$JvmMethodSignature) e.getUnfinishedMessage();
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
