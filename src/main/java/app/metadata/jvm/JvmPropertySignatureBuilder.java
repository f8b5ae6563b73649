/*
 * Builds JvmPropertySignature messages, which hold five sub-messages: one field signature and four
 * method signatures named syntheticMethod, getter, setter and delegateMethod. create seeds all
 * five with their default instances, and clone goes through create, so the builders they make
 * never hand null sub-messages to buildPartial. mergeFrom replaces a sub-message this builder has
 * not set and merges into one it has. buildPartial copies the sub-messages and presence bits into
 * a new message, and build adds an isInitialized check. The stream method o merges a parsed
 * message, or the part read before a parse error.
 */
package app.metadata.jvm;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmFieldSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmMethodSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmPropertySignature;
import kotlin.reflect.jvm.internal.impl.protobuf.A_2;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;
import kotlin.reflect.jvm.internal.impl.protobuf.m_2;
import kotlin.reflect.jvm.internal.impl.protobuf.y_2;
import kotlin.reflect.jvm.internal.impl.protobuf.z_2;

public final class JvmPropertySignatureBuilder extends m_2 implements A_2 {
    /**
     * Presence bits: 1 is field, 2 is syntheticMethod, 4 is getter, 8 is setter and 16 is
     * delegateMethod. mergeFrom sets them and buildPartial copies them.
     */
    public int bits;
    public JvmProtoBuf$JvmFieldSignature field;
    public JvmProtoBuf$JvmMethodSignature syntheticMethod;
    public JvmProtoBuf$JvmMethodSignature getter;
    public JvmProtoBuf$JvmMethodSignature setter;
    public JvmProtoBuf$JvmMethodSignature delegateMethod;

    public static JvmPropertySignatureBuilder create() {
        // A builder made with plain new keeps these five fields null until a merge sets them. This
        // factory gives each one its default instance up front, so buildPartial never stores null.
        JvmPropertySignatureBuilder jvmPropertySignatureBuilder = new JvmPropertySignatureBuilder();
        jvmPropertySignatureBuilder.field = JvmProtoBuf$JvmFieldSignature.getDefaultInstance();
        jvmPropertySignatureBuilder.syntheticMethod = JvmProtoBuf$JvmMethodSignature.getDefaultInstance();
        jvmPropertySignatureBuilder.getter = JvmProtoBuf$JvmMethodSignature.getDefaultInstance();
        jvmPropertySignatureBuilder.setter = JvmProtoBuf$JvmMethodSignature.getDefaultInstance();
        jvmPropertySignatureBuilder.delegateMethod = JvmProtoBuf$JvmMethodSignature.getDefaultInstance();
        return jvmPropertySignatureBuilder;
    }

    @Override
    public final m_2 a(GeneratedMessageLite generatedMessageLite) {
        // Casts to JvmPropertySignature, so any other message type throws ClassCastException.
        mergeFrom((JvmProtoBuf$JvmPropertySignature) generatedMessageLite);
        return this;
    }

    @Override
    public final z_2 build() {
        JvmProtoBuf$JvmPropertySignature buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new UninitializedMessageException(buildPartial);
    }

    public final JvmProtoBuf$JvmPropertySignature buildPartial() {
        JvmProtoBuf$JvmPropertySignature signature = new JvmProtoBuf$JvmPropertySignature(this, null);
        int builderBits = this.bits;
        // Every sub-message is copied whatever its bit, and bitField0_ alone records presence.
        // With bits 5 (field and getter), messageBits starts at 1, is unchanged by bit 2, and
        // becomes 1|4 = 5 at the getter check.
        int messageBits = 1;
        if ((builderBits & 1) != 1) {
            messageBits = 0;
        }
        signature.field_ = this.field;
        if ((builderBits & 2) == 2) {
            messageBits |= 2;
        }
        signature.syntheticMethod_ = this.syntheticMethod;
        if ((builderBits & 4) == 4) {
            messageBits |= 4;
        }
        signature.getter_ = this.getter;
        if ((builderBits & 8) == 8) {
            messageBits |= 8;
        }
        signature.setter_ = this.setter;
        if ((builderBits & 16) == 16) {
            messageBits |= 16;
        }
        signature.delegateMethod_ = this.delegateMethod;
        signature.bitField0_ = messageBits;
        return signature;
    }

    @Override
    public final Object clone() {
        // Going through create keeps unset sub-messages in the copy at their default instances
        // rather than null.
        JvmPropertySignatureBuilder create = create();
        create.mergeFrom(buildPartial());
        return create;
    }

    public final void mergeFrom(JvmProtoBuf$JvmPropertySignature signature) {
        // Merging the default instance is a no-op, including for unknown fields.
        if (signature != JvmProtoBuf$JvmPropertySignature.getDefaultInstance()) {
            if (signature.hasField()) {
                JvmProtoBuf$JvmFieldSignature field = signature.getField();
                // The incoming field signature is taken as is when this builder has not set it or
                // still holds the default. Otherwise the two are merged through a builder seeded
                // from the current one. For a current signature with name 3 and desc 7 and an
                // incoming one with only desc 9 set, the result has name 3 and desc 9.
                if ((this.bits & 1) != 1 || this.field == JvmProtoBuf$JvmFieldSignature.getDefaultInstance()) {
                    this.field = field;
                } else {
                    JvmFieldSignatureBuilder newBuilder = JvmProtoBuf$JvmFieldSignature.newBuilder(this.field);
                    newBuilder.mergeFrom(field);
                    this.field = newBuilder.buildPartial();
                }
                this.bits |= 1;
            }
            // The four method signatures follow the same replace-or-merge rule, each under its own
            // bit, using JvmMethodSignatureBuilder for the merge.
            if (signature.hasSyntheticMethod()) {
                JvmProtoBuf$JvmMethodSignature syntheticMethod = signature.getSyntheticMethod();
                if ((this.bits & 2) != 2 || this.syntheticMethod == JvmProtoBuf$JvmMethodSignature.getDefaultInstance()) {
                    this.syntheticMethod = syntheticMethod;
                } else {
                    JvmMethodSignatureBuilder newBuilder2 = JvmProtoBuf$JvmMethodSignature.newBuilder(this.syntheticMethod);
                    newBuilder2.mergeFrom(syntheticMethod);
                    this.syntheticMethod = newBuilder2.buildPartial();
                }
                this.bits |= 2;
            }
            if (signature.hasGetter()) {
                JvmProtoBuf$JvmMethodSignature getter = signature.getGetter();
                if ((this.bits & 4) != 4 || this.getter == JvmProtoBuf$JvmMethodSignature.getDefaultInstance()) {
                    this.getter = getter;
                } else {
                    JvmMethodSignatureBuilder newBuilder3 = JvmProtoBuf$JvmMethodSignature.newBuilder(this.getter);
                    newBuilder3.mergeFrom(getter);
                    this.getter = newBuilder3.buildPartial();
                }
                this.bits |= 4;
            }
            if (signature.hasSetter()) {
                JvmProtoBuf$JvmMethodSignature setter = signature.getSetter();
                if ((this.bits & 8) != 8 || this.setter == JvmProtoBuf$JvmMethodSignature.getDefaultInstance()) {
                    this.setter = setter;
                } else {
                    JvmMethodSignatureBuilder newBuilder4 = JvmProtoBuf$JvmMethodSignature.newBuilder(this.setter);
                    newBuilder4.mergeFrom(setter);
                    this.setter = newBuilder4.buildPartial();
                }
                this.bits |= 8;
            }
            if (signature.hasDelegateMethod()) {
                JvmProtoBuf$JvmMethodSignature delegateMethod = signature.getDelegateMethod();
                if ((this.bits & 16) != 16 || this.delegateMethod == JvmProtoBuf$JvmMethodSignature.getDefaultInstance()) {
                    this.delegateMethod = delegateMethod;
                } else {
                    JvmMethodSignatureBuilder newBuilder5 = JvmProtoBuf$JvmMethodSignature.newBuilder(this.delegateMethod);
                    newBuilder5.mergeFrom(delegateMethod);
                    this.delegateMethod = newBuilder5.buildPartial();
                }
                this.bits |= 16;
            }
            // The incoming message's unknownFields are passed through a's e call after all five
            // sub-messages are handled, and the result replaces a.
            this.a = this.a.e(signature.unknownFields);
        }
    }

    @Override
    public final y_2 o(kotlin.reflect.jvm.internal.impl.protobuf.f input,
            kotlin.reflect.jvm.internal.impl.protobuf.i_2 extensionRegistryLite) throws InvalidProtocolBufferException {
        JvmProtoBuf$JvmPropertySignature unfinished = null;
        try {
            try {
                JvmProtoBuf$JvmPropertySignature parsed = (JvmProtoBuf$JvmPropertySignature) JvmProtoBuf$JvmPropertySignature.PARSER.a(input, extensionRegistryLite);
                mergeFrom(parsed);
                return this;
            } catch (InvalidProtocolBufferException e) {
                // The fields read before the failure are held so the outer catch can merge them.
                // The exception still reaches the caller.
                unfinished = (JvmProtoBuf$JvmPropertySignature) e.getUnfinishedMessage();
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
