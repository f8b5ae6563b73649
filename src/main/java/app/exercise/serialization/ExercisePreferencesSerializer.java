/*
 * Decodes ExercisePreferences values through one shared instance. Its static descriptor has two
 * optional elements: count at index 0 and confidenceScore at index 1. deserialize loops over
 * element indexes until the decoder signals the end and decodes each element as nullable. It marks
 * each arrival in a bit mask, then passes the mask and both values to the constructor.
 */
package app.exercise.serialization;

import kotlinx.serialization.UnknownFieldException;

import descriptors.SerialDescriptor;

import encoding.CompositeDecoder;
import encoding.Decoder;

import task.NullableSerializers;

import internal.DoubleSerializer;
import internal.GeneratedSerializer;
import internal.IntSerializer;
import internal.PluginGeneratedSerialDescriptor;

import serialization.KSerializer;

public final class ExercisePreferencesSerializer implements GeneratedSerializer {
    public static final ExercisePreferencesSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ExercisePreferencesSerializer serializer = new ExercisePreferencesSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.samsung.android.sdk.moneta.lifestyle.healthandwellness.entity.wrapper.v1.ExercisePreferences", serializer, 2);
        // true marks the element as optional, so input may leave it out.
        generatedDescriptor.addElement("count", true);
        generatedDescriptor.addElement("confidenceScore", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        // Both values start as null, so an element that is left out reaches the constructor as
        // null with its mask bit clear.
        Integer count = null;
        boolean decoding = true;
        // One bit per decoded field
        int seenFields = 0;
        Double confidenceScore = null;
        while(decoding) {
            int index = composite.decodeElementIndex(serialDescriptor);
            if(index != -1) {
                if(index != 0) {
                    if(index != 1) {
                        throw new UnknownFieldException(index);
                    }

                    // An explicit null in the input is kept as null but still sets bit 2, which
                    // tells it apart from an absent element.
                    confidenceScore = (Double)composite.decodeNullableSerializableElement(serialDescriptor, 1, DoubleSerializer.INSTANCE, confidenceScore);
                    seenFields |= 2;
                } else {
                    count = (Integer)composite.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, count);
                    seenFields |= 1;
                }
            } else {
                decoding = false;
            }
        }

        composite.endStructure(serialDescriptor);
        return new ExercisePreferences(seenFields, count, confidenceScore);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The nullable wrappers match the decodeNullableSerializableElement calls, in index order:
        // count, then confidenceScore.
        KSerializer nullableInt = NullableSerializers.nullable(IntSerializer.INSTANCE);
        return new KSerializer[]{nullableInt, NullableSerializers.nullable(DoubleSerializer.INSTANCE)};
    }
}
