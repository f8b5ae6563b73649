/*
 * Decodes a PersonEntity from a kotlinx.serialization decoder one element at a time. It keeps each
 * value in a local and records which elements arrived as bits in a mask, and both go to the
 * PersonEntity constructor. The descriptor is built once in the static block with five elements.
 * Their order fixes the indices that the switch in deserialize and the serializer array from c()
 * both follow: four strings, then the preferences object.
 */
package app.person;

import Fc.BuiltinSerializersKt;

import com.samsung.android.sdk.moneta.lifestyle.social.entity.wrapper.v1.PersonEntity;
import com.samsung.android.sdk.moneta.lifestyle.social.entity.wrapper.v1.PersonPreference;

import kotlinx.serialization.UnknownFieldException;

import rf.KSerializer;
import tf.SerialDescriptor;
import uf.CompositeDecoder;
import uf.Decoder;
import vf.GeneratedSerializer;
import vf.PluginGeneratedSerialDescriptor;
import vf.StringSerializer;

/**
 * A serializer that serializes the [PersonEntity] class.
 */
public final class PersonEntitySerializer implements GeneratedSerializer {
    /**
     * Single shared instance, created in the static block before the descriptor that references
     * it.
     */
    public static final PersonEntitySerializer INSTANCE;

    /**
     * Built once in the static block; a() returns this same object every time.
     */
    private static final SerialDescriptor descriptor;

    @Override
    public final SerialDescriptor a() {
        return PersonEntitySerializer.descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = this.a();
        CompositeDecoder composite = decoder.c(serialDescriptor);
        boolean reading = true;
        // Bit i is set when element i is read, e.g. reading only id and contactId gives 1 | 8 = 9.
        int mask = 0;
        String id = null;
        String name = null;
        String phoneNumber = null;
        String contactId = null;
        PersonPreference preferences = null;

        while(reading) {
            // Indices come from the descriptor's element order; -1 ends the loop.
            int index = composite.v(serialDescriptor);
            switch(index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = composite.e(serialDescriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    name = composite.e(serialDescriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    phoneNumber = composite.e(serialDescriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    contactId = composite.e(serialDescriptor, 3);
                    mask |= 8;
                    break;
                case 4:
                    // The value decoded so far is passed along, so a repeated preferences element
                    // is handled together with the earlier one.
                    preferences = (PersonPreference) composite.a(serialDescriptor, 4, PersonPreferenceSerializer.INSTANCE, preferences);
                    mask |= 16;
                    break;
                default:
                    // Any index outside 0..4 aborts decoding rather than skipping the element.
                    throw new UnknownFieldException(index);
            }
        }

        // Runs only after the loop has seen -1, closing the composite opened above.
        composite.k(serialDescriptor);
        // Elements that never arrived stay null, and their mask bits stay clear.
        return new PersonEntity(mask, id, name, phoneNumber, contactId, preferences, null);
    }

    @Override
    public final KSerializer[] c() {
        StringSerializer stringSerializer = StringSerializer.a;
        // Same order as the descriptor: id, name, phoneNumber, contactId as strings, then
        // preferences through BuiltinSerializersKt.a.
        KSerializer[] kSerializerList = new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.a(PersonPreferenceSerializer.INSTANCE)};
        return kSerializerList;
    }

    static {
        PersonEntitySerializer instance = new PersonEntitySerializer();
        INSTANCE = instance;
        // Five matches the number of addElement calls below.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.samsung.android.sdk.moneta.lifestyle.social.entity.wrapper.v1.PersonEntity", instance, 5);
        generatedDescriptor.addElement("id", false);
        // The second argument marks an element optional; only name and phoneNumber are marked so.
        generatedDescriptor.addElement("name", true);
        generatedDescriptor.addElement("phoneNumber", true);
        generatedDescriptor.addElement("contactId", false);
        generatedDescriptor.addElement("preferences", false);
        descriptor = generatedDescriptor;
    }
}
