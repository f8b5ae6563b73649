/*
 * Converts PetEntity to and from kotlinx.serialization formats through a four-element descriptor:
 * name, petType, source and groupIds. Only petType is required. deserialize starts the other three
 * at an empty string or an empty list and overwrites them as elements arrive, and serialize leaves
 * them out while they hold those same defaults. Both directions depend on the indexes set in the
 * static block matching the indexes used in each method.
 */
package serialization;

import com.samsung.android.sdk.moneta.basicdomain.entity.PetType;
import com.samsung.android.sdk.moneta.basicdomain.entity.wrapper.v1.PetEntity;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class PetEntitySerializer implements GeneratedSerializer {
    /**
     * The static block passes this singleton to the descriptor, so it is declared first to be
     * ready when that block runs.
     */
    public static final PetEntitySerializer INSTANCE = new PetEntitySerializer();
    private static final SerialDescriptor descriptor;
    // petType as its enum name, groupIds as a list of ints (indexes 1 and 3).
    private static final KSerializer[] CHILD_SERIALIZERS = { null, EnumsKt.createSimpleEnumSerializer("com.samsung.android.sdk.moneta.basicdomain.entity.PetType", PetType.values()), null, BuiltinSerializersKt.ListSerializer(IntSerializer.INSTANCE) };

    static {
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.samsung.android.sdk.moneta.basicdomain.entity.wrapper.v1.PetEntity", INSTANCE, 4);
        // The second argument marks an element as optional; petType is the only element registered
        // as required.
        descriptorBuilder.addElement("name", true);
        descriptorBuilder.addElement("petType", false);
        descriptorBuilder.addElement("source", true);
        descriptorBuilder.addElement("groupIds", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
        KSerializer[] kSerializerArr = CHILD_SERIALIZERS;
        // Bit mask of the elements that were present in the input.
        int seenMask = 0;
        String name = "";
        PetType petType = null;
        String source = "";
        List groupIds = java.util.Collections.emptyList();
        boolean decoding = true;
        while (decoding) {
            // Reads element indexes in whatever order the format supplies them until -1 ends the
            // loop; an index outside 0 to 3 throws UnknownFieldException.
            int index = compositeDecoder.decodeElementIndex(descriptor2);
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                name = compositeDecoder.decodeStringElement(descriptor2, 0);
                seenMask |= 1;
            } else if (index == 1) {
                petType = compositeDecoder.decodeSerializableElement(descriptor2, 1, kSerializerArr[1], petType);
                seenMask |= 2;
            } else if (index == 2) {
                source = compositeDecoder.decodeStringElement(descriptor2, 2);
                seenMask |= 4;
            } else if (index == 3) {
                groupIds = compositeDecoder.decodeSerializableElement(descriptor2, 3, kSerializerArr[3], groupIds);
                seenMask |= 8;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        compositeDecoder.endStructure(descriptor2);
        // Only bit 2, petType, is checked: input holding only name gives a seenMask of 1 and
        // fails, while input holding only petType gives 2 and passes.
        if ((seenMask & 2) != 2) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 2, descriptor2);
        }
        return new PetEntity(name, petType, source, groupIds);
    }

    /**
     * Indexes 0 and 2 get the string serializer here; CHILD_SERIALIZERS leaves them null because
     * both methods handle strings with dedicated string calls.
     */
    @Override
    public final KSerializer<?>[] childSerializers() {
        KSerializer[] kSerializerArr = CHILD_SERIALIZERS;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, kSerializerArr[1], stringSerializer, kSerializerArr[3]};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        PetEntity entity = (PetEntity) value;
        CompositeEncoder out = encoder.beginStructure(descriptor);
        // Optional elements are written only when they differ from their defaults, unless the
        // format asks for defaults.
        if (out.shouldEncodeElementDefault(descriptor, 0) || !entity.getName().equals("")) {
            out.encodeStringElement(descriptor, 0, entity.getName());
        }
        // petType has no default, so it is written every time.
        out.encodeSerializableElement(descriptor, 1, CHILD_SERIALIZERS[1], entity.getPetType());
        if (out.shouldEncodeElementDefault(descriptor, 2) || !entity.getSource().equals("")) {
            out.encodeStringElement(descriptor, 2, entity.getSource());
        }
        if (out.shouldEncodeElementDefault(descriptor, 3) || !entity.getGroupIds().isEmpty()) {
            out.encodeSerializableElement(descriptor, 3, CHILD_SERIALIZERS[3], entity.getGroupIds());
        }
        out.endStructure(descriptor);
    }
}
