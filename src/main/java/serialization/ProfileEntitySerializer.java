/*
 * Converts ProfileEntity to and from kotlinx.serialization formats through a fifteen-element
 * descriptor covering names, passport fields, contact lists, age group, birthday, photo URL and a
 * driving value. name and phoneNumbers are required; the other thirteen elements are optional,
 * start as null when decoding and are skipped while null when encoding. deserialize collects
 * elements in any order into locals and a bit mask, checks the required bits and then builds the
 * entity in descriptor order; serialize walks the same indexes. The index registered for each name
 * in the static block must match the index used in both methods and in childSerializers.
 */
package serialization;

import com.samsung.android.sdk.moneta.basicdomain.entity.AgeGroup;
import com.samsung.android.sdk.moneta.basicdomain.entity.wrapper.v1.ProfileEntity;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ProfileEntitySerializer implements GeneratedSerializer {
    /**
     * The static block also passes this singleton to the descriptor, so it is declared first to be
     * ready when that block runs.
     */
    public static final ProfileEntitySerializer INSTANCE = new ProfileEntitySerializer();
    /**
     * Built once in the static block and shared by getDescriptor, deserialize and serialize.
     */
    private static final SerialDescriptor descriptor;
    // phoneNumbers and emails as lists of strings, ageGroup as its enum name (indexes 1, 2, 14).
    private static final KSerializer[] CHILD_SERIALIZERS = { null, BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE), EnumsKt.createSimpleEnumSerializer("com.samsung.android.sdk.moneta.basicdomain.entity.AgeGroup", AgeGroup.values()), null, null, null, null, null, null, null, null, null, null, null, BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE) };

    static {
        // The count of fifteen must equal the number of addElement calls below.
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.samsung.android.sdk.moneta.basicdomain.entity.wrapper.v1.ProfileEntity", INSTANCE, 15);
        // name and phoneNumbers are the only elements registered with optional set to false.
        descriptorBuilder.addElement("name", false);
        descriptorBuilder.addElement("phoneNumbers", false);
        // ageGroup is optional, so serialize may leave it out, and deserialize then leaves it
        // null.
        descriptorBuilder.addElement("ageGroup", true);
        descriptorBuilder.addElement("photoUrl", true);
        descriptorBuilder.addElement("birthday", true);
        descriptorBuilder.addElement("driving", true);
        descriptorBuilder.addElement("givenName", true);
        descriptorBuilder.addElement("familyName", true);
        descriptorBuilder.addElement("middleName", true);
        descriptorBuilder.addElement("passportFullName", true);
        descriptorBuilder.addElement("passportGivenName", true);
        descriptorBuilder.addElement("passportFamilyName", true);
        descriptorBuilder.addElement("passportMiddleName", true);
        descriptorBuilder.addElement("passportNumber", true);
        descriptorBuilder.addElement("emails", true);
        descriptor = descriptorBuilder;
    }

    /**
     * Returns the same descriptor instance on every call.
     */
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
        KSerializer[] kSerializerArr = CHILD_SERIALIZERS;
        // Every local starts as null, and that is the value the entity gets for any optional
        // element absent from the input.
        String middleName = null;
        String passportNumber = null;
        String passportMiddleName = null;
        String passportFamilyName = null;
        String passportFullName = null;
        String passportGivenName = null;
        List emails = null;
        AgeGroup ageGroup = null;
        String photoUrl = null;
        String birthday = null;
        Float driving = null;
        String givenName = null;
        String familyName = null;
        String name = null;
        List phoneNumbers = null;
        // Bit mask of the elements that were present in the input.
        int seenMask = 0;
        boolean decoding = true;
        while (decoding) {
            // Reads element indexes in the order the format supplies them; -1 ends the loop, and
            // each other index fills one local and sets the bit at that index, 1 shifted left by
            // it.
            int index = compositeDecoder.decodeElementIndex(descriptor2);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    name = compositeDecoder.decodeStringElement(descriptor2, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    // phoneNumbers is decoded with the list serializer from CHILD_SERIALIZERS, and
                    // the current local is passed in as the previous value.
                    phoneNumbers = compositeDecoder.decodeSerializableElement(descriptor2, 1, kSerializerArr[1], phoneNumbers);
                    seenMask |= 2;
                    break;
                case 2:
                    // From this element on, decoding uses the nullable calls, so an explicit null
                    // in the input stays null.
                    ageGroup = compositeDecoder.decodeNullableSerializableElement(descriptor2, 2, kSerializerArr[2], ageGroup);
                    seenMask |= 4;
                    break;
                case 3:
                    // The plain string optionals use StringSerializer directly; CHILD_SERIALIZERS
                    // holds null at their indexes.
                    photoUrl = compositeDecoder.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, photoUrl);
                    seenMask |= 8;
                    break;
                case 4:
                    birthday = compositeDecoder.decodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, birthday);
                    seenMask |= 16;
                    break;
                case 5:
                    // driving is decoded as a nullable Float, not as a string.
                    driving = compositeDecoder.decodeNullableSerializableElement(descriptor2, 5, FloatSerializer.INSTANCE, driving);
                    seenMask |= 32;
                    break;
                case 6:
                    givenName = compositeDecoder.decodeNullableSerializableElement(descriptor2, 6, StringSerializer.INSTANCE, givenName);
                    seenMask |= 64;
                    break;
                case 7:
                    familyName = compositeDecoder.decodeNullableSerializableElement(descriptor2, 7, StringSerializer.INSTANCE, familyName);
                    seenMask |= 128;
                    break;
                case 8:
                    middleName = compositeDecoder.decodeNullableSerializableElement(descriptor2, 8, StringSerializer.INSTANCE, middleName);
                    seenMask |= 256;
                    break;
                case 9:
                    passportFullName = compositeDecoder.decodeNullableSerializableElement(descriptor2, 9, StringSerializer.INSTANCE, passportFullName);
                    seenMask |= 512;
                    break;
                case 10:
                    passportGivenName = compositeDecoder.decodeNullableSerializableElement(descriptor2, 10, StringSerializer.INSTANCE, passportGivenName);
                    seenMask |= 1024;
                    break;
                case 11:
                    passportFamilyName = compositeDecoder.decodeNullableSerializableElement(descriptor2, 11, StringSerializer.INSTANCE, passportFamilyName);
                    seenMask |= 2048;
                    break;
                case 12:
                    passportMiddleName = compositeDecoder.decodeNullableSerializableElement(descriptor2, 12, StringSerializer.INSTANCE, passportMiddleName);
                    seenMask |= 4096;
                    break;
                case 13:
                    passportNumber = compositeDecoder.decodeNullableSerializableElement(descriptor2, 13, StringSerializer.INSTANCE, passportNumber);
                    seenMask |= 8192;
                    break;
                case 14:
                    emails = compositeDecoder.decodeNullableSerializableElement(descriptor2, 14, kSerializerArr[14], emails);
                    // Element 14 sets bit 16384, which is 1 shifted left by 14.
                    seenMask |= 16384;
                    break;
                // Any index above 14 or below -1 throws UnknownFieldException.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // The structure is closed before the required check, so a missing field is reported only
        // after the whole input has been read.
        compositeDecoder.endStructure(descriptor2);
        // Mask 3 covers bits 0 and 1, which are name and phoneNumbers. Input with only name and
        // emails gives 1 plus 16384, which is 16385; ANDed with 3 that is 1, so a missing field
        // exception is thrown.
        if ((seenMask & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, descriptor2);
        }
        // The arguments follow descriptor order, from index 0 through 14.
        return new ProfileEntity(name, phoneNumbers, ageGroup, photoUrl, birthday, driving, givenName, familyName, middleName, passportFullName, passportGivenName, passportFamilyName, passportMiddleName, passportNumber, emails);
    }

    /**
     * Keeps descriptor order: the two required elements use their plain serializers and each
     * optional one is wrapped as nullable, matching the nullable decode and encode calls.
     */
    @Override
    public final KSerializer<?>[] childSerializers() {
        KSerializer[] kSerializerArr = CHILD_SERIALIZERS;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{
                stringSerializer,
                kSerializerArr[1],
                BuiltinSerializersKt.getNullable(kSerializerArr[2]),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(FloatSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(kSerializerArr[14])};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Throws ClassCastException when value is not a ProfileEntity.
        ProfileEntity entity = (ProfileEntity) value;
        CompositeEncoder out = encoder.beginStructure(descriptor);
        // childSerializers builds a new array on each call, so each serialize call allocates one;
        // indexes 2 to 14 hold the nullable wrappers used below.
        KSerializer[] serializers = childSerializers();
        // name and phoneNumbers have no default and are written every time.
        out.encodeStringElement(descriptor, 0, entity.getName());
        out.encodeSerializableElement(descriptor, 1, serializers[1], entity.getPhoneNumbers());
        // Optional elements default to null and are written only when set, unless the format asks
        // for defaults.
        if (out.shouldEncodeElementDefault(descriptor, 2) || entity.getAgeGroup() != null) {
            out.encodeNullableSerializableElement(descriptor, 2, serializers[2], entity.getAgeGroup());
        }
        if (out.shouldEncodeElementDefault(descriptor, 3) || entity.getPhotoUrl() != null) {
            out.encodeNullableSerializableElement(descriptor, 3, serializers[3], entity.getPhotoUrl());
        }
        if (out.shouldEncodeElementDefault(descriptor, 4) || entity.getBirthday() != null) {
            out.encodeNullableSerializableElement(descriptor, 4, serializers[4], entity.getBirthday());
        }
        if (out.shouldEncodeElementDefault(descriptor, 5) || entity.getDriving() != null) {
            out.encodeNullableSerializableElement(descriptor, 5, serializers[5], entity.getDriving());
        }
        if (out.shouldEncodeElementDefault(descriptor, 6) || entity.getGivenName() != null) {
            out.encodeNullableSerializableElement(descriptor, 6, serializers[6], entity.getGivenName());
        }
        if (out.shouldEncodeElementDefault(descriptor, 7) || entity.getFamilyName() != null) {
            out.encodeNullableSerializableElement(descriptor, 7, serializers[7], entity.getFamilyName());
        }
        if (out.shouldEncodeElementDefault(descriptor, 8) || entity.getMiddleName() != null) {
            out.encodeNullableSerializableElement(descriptor, 8, serializers[8], entity.getMiddleName());
        }
        if (out.shouldEncodeElementDefault(descriptor, 9) || entity.getPassportFullName() != null) {
            out.encodeNullableSerializableElement(descriptor, 9, serializers[9], entity.getPassportFullName());
        }
        if (out.shouldEncodeElementDefault(descriptor, 10) || entity.getPassportGivenName() != null) {
            out.encodeNullableSerializableElement(descriptor, 10, serializers[10], entity.getPassportGivenName());
        }
        if (out.shouldEncodeElementDefault(descriptor, 11) || entity.getPassportFamilyName() != null) {
            out.encodeNullableSerializableElement(descriptor, 11, serializers[11], entity.getPassportFamilyName());
        }
        if (out.shouldEncodeElementDefault(descriptor, 12) || entity.getPassportMiddleName() != null) {
            out.encodeNullableSerializableElement(descriptor, 12, serializers[12], entity.getPassportMiddleName());
        }
        if (out.shouldEncodeElementDefault(descriptor, 13) || entity.getPassportNumber() != null) {
            out.encodeNullableSerializableElement(descriptor, 13, serializers[13], entity.getPassportNumber());
        }
        if (out.shouldEncodeElementDefault(descriptor, 14) || entity.getEmails() != null) {
            // emails is written through the same nullable list serializer that deserialize reads
            // it with.
            out.encodeNullableSerializableElement(descriptor, 14, serializers[14], entity.getEmails());
        }
        // Closes the structure opened above; every element must be written before this call.
        out.endStructure(descriptor);
    }
}
