/*
 * Decodes ExerciseEntity values from a kotlinx.serialization Decoder through one shared instance.
 * A static descriptor lists four required elements, and the order they are added fixes their
 * indexes 0 to 3. deserialize reads element indexes until the decoder signals the end. It records
 * each arrival as a bit in a mask and passes that mask with the values to the entity constructor.
 * childSerializers gives the element serializers in the same index order.
 */
package app.exercise.serialization;

import com.samsung.android.sdk.moneta.lifestyle.healthandwellness.entity.wrapper.v1.ExerciseEntity;

import kotlinx.serialization.UnknownFieldException;

import descriptors.SerialDescriptor;

import encoding.CompositeDecoder;
import encoding.Decoder;

import internal.GeneratedSerializer;
import internal.IntSerializer;
import internal.PluginGeneratedSerialDescriptor;
import internal.StringSerializer;

import serialization.KSerializer;

public final class ExerciseEntitySerializer implements GeneratedSerializer {
    public static final ExerciseEntitySerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ExerciseEntitySerializer serializer = new ExerciseEntitySerializer();
        INSTANCE = serializer;
        // The element count 4 must match the number of addElement calls that follow.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.samsung.android.sdk.moneta.lifestyle.healthandwellness.entity.wrapper.v1.ExerciseEntity", serializer, 4);
        generatedDescriptor.addElement("groupType", false);
        generatedDescriptor.addElement("name", false);
        generatedDescriptor.addElement("category", false);
        generatedDescriptor.addElement("preferences", false);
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
        boolean decoding = true;
        int groupType = 0;
        int category = 0;
        // One bit per decoded field
        int seenFields = 0;
        String name = null;
        Object preferences = null;
        while(decoding) {
            int index = composite.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's end-of-structure marker, and any index other than 0 to 3 throws
            // UnknownFieldException.
            if(index != -1) {
                if(index != 0) {
                    if(index != 1) {
                        if(index != 2) {
                            if(index != 3) {
                                throw new UnknownFieldException(index);
                            }

                            // The earlier value goes back in as previousValue, so if preferences
                            // appears twice the decoder can build on it.
                            preferences = composite.decodeSerializableElement(serialDescriptor, 3, ExercisePreferencesSerializer.INSTANCE, preferences);
                            seenFields |= 8;
                        } else {
                            category = composite.decodeIntElement(serialDescriptor, 2);
                            seenFields |= 4;
                        }
                    } else {
                        name = composite.decodeStringElement(serialDescriptor, 1);
                        seenFields |= 2;
                    }
                } else {
                    groupType = composite.decodeIntElement(serialDescriptor, 0);
                    seenFields |= 1;
                }
            } else {
                decoding = false;
            }
        }

        composite.endStructure(serialDescriptor);
        // Fields that never arrive stay 0 or null here; only the mask tells the constructor which
        // ones came. The last argument is always null.
        return new ExerciseEntity(seenFields, groupType, name, category, (ExercisePreferences)preferences, null);
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer intSerializer = IntSerializer.INSTANCE;
        // The order matches the descriptor indexes, and groupType and category share the one int
        // serializer.
        return new KSerializer[]{intSerializer, StringSerializer.INSTANCE, intSerializer, ExercisePreferencesSerializer.INSTANCE};
    }
}
