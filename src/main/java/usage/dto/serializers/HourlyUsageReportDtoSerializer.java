/*
 * Converts HourlyUsageReportDto to and from kotlinx.serialization formats as a two-element
 * structure: a list of hourly usage entries and a preference that may be null. The list goes
 * through a ListSerializer over HourlyUsageDtoSerializer, so each entry is held to that class's
 * eight-element rules, and the preference goes through ReportPreferenceDtoSerializer. Decoding
 * tracks the two elements in a bit mask and rejects input missing either one; encoding writes both
 * in index order.
 */
package usage.dto.serializers;

import com.samsung.android.sdk.moneta.preference.session.entity.wrapper.v1.HourlyUsageReportDto;
import com.samsung.android.sdk.moneta.preference.session.entity.wrapper.v1.ReportPreferenceDto;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class HourlyUsageReportDtoSerializer implements GeneratedSerializer {

    public static final HourlyUsageReportDtoSerializer INSTANCE = new HourlyUsageReportDtoSerializer();
    private static final SerialDescriptor descriptor;
    static {
        final PluginGeneratedSerialDescriptor pluginDescriptor =
                new PluginGeneratedSerialDescriptor("com.samsung.android.sdk.moneta.preference.session.entity.wrapper.v1.HourlyUsageReportDto", INSTANCE, 2);
        // Both elements are non-optional: preference may hold null but must still appear in the
        // input.
        pluginDescriptor.addElement("hourlyUsages", false);
        pluginDescriptor.addElement("preference", false);
        descriptor = pluginDescriptor;
    }
    @Override
    public final SerialDescriptor getDescriptor() {
        return HourlyUsageReportDtoSerializer.descriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = HourlyUsageReportDtoSerializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        final KSerializer[] childSerializers = childSerializers();
        boolean reading = true;
        int seenMask = 0;
        Object preference = null;
        Object usages = null;
        while (reading) {
            final int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
            // -1 ends the loop; 0 and 1 are the only known indexes and anything else throws
            // UnknownFieldException.
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    // Decoded through the nullable call, so an explicit null is accepted and still
                    // sets bit 0x2.
                    preference = beginStructure.decodeNullableSerializableElement(descriptor, 1, ReportPreferenceDtoSerializer.INSTANCE, preference);
                    seenMask |= 0x2;
                } else {
                    // Uses the list serializer at childSerializers()[0], passing any list already
                    // read as the previous value.
                    usages = beginStructure.decodeSerializableElement(descriptor, 0, childSerializers[0], usages);
                    seenMask |= 0x1;
                }
            }
            else {
                reading = false;
            }
        }
        beginStructure.endStructure(descriptor);
        // Input with only preference gives mask 0x2 rather than 0x3, so the missing-field
        // exception is thrown.
        if ((seenMask & 0x3) != 0x3) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 0x3, descriptor);
        }
        return new HourlyUsageReportDto((List)usages, (ReportPreferenceDto)preference);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Index 1 holds the nullable wrapper of ReportPreferenceDtoSerializer; deserialize and
        // serialize instead pass ReportPreferenceDtoSerializer.INSTANCE straight to their nullable
        // element calls.
        return new KSerializer[] { BuiltinSerializersKt.ListSerializer(HourlyUsageDtoSerializer.INSTANCE), BuiltinSerializersKt.getNullable(ReportPreferenceDtoSerializer.INSTANCE) };
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        final HourlyUsageReportDto dto = (HourlyUsageReportDto) value;
        final CompositeEncoder out = encoder.beginStructure(descriptor);
        out.encodeSerializableElement(descriptor, 0, childSerializers()[0], dto.getHourlyUsages());
        // The nullable encode call lets a null preference be written instead of being passed to
        // the non-null serializer.
        out.encodeNullableSerializableElement(descriptor, 1, ReportPreferenceDtoSerializer.INSTANCE, dto.getPreference());
        out.endStructure(descriptor);
    }
}
