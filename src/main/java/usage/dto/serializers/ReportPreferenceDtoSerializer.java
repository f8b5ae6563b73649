package usage.dto.serializers;

import com.samsung.android.sdk.moneta.preference.session.entity.wrapper.v1.ReportPreferenceDto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Reads ReportPreferenceDto by element index. Every element is optional: an absent one keeps the
 * DTO's default of -1.
 */
public final class ReportPreferenceDtoSerializer implements GeneratedSerializer {

    public static final ReportPreferenceDtoSerializer INSTANCE = new ReportPreferenceDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        final PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.samsung.android.sdk.moneta.preference.session.entity.wrapper.v1.ReportPreferenceDto", INSTANCE, 4);
        pluginDescriptor.addElement("startAtMs", true);
        pluginDescriptor.addElement("endAtMs", true);
        pluginDescriptor.addElement("totalUsageMs", true);
        pluginDescriptor.addElement("totalUsageCount", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return ReportPreferenceDtoSerializer.descriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        long startAtMs = -1L;
        long endAtMs = -1L;
        long totalUsageMs = -1L;
        int totalUsageCount = -1;
        boolean reading = true;
        while (reading) {
            final int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
            switch (decodeElementIndex) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    startAtMs = beginStructure.decodeLongElement(descriptor, 0);
                    continue;
                case 1:
                    endAtMs = beginStructure.decodeLongElement(descriptor, 1);
                    continue;
                case 2:
                    totalUsageMs = beginStructure.decodeLongElement(descriptor, 2);
                    continue;
                case 3:
                    totalUsageCount = beginStructure.decodeIntElement(descriptor, 3);
                    continue;
                default:
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }
        beginStructure.endStructure(descriptor);
        return new ReportPreferenceDto(startAtMs, endAtMs, totalUsageMs, totalUsageCount);
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        final ReportPreferenceDto dto = (ReportPreferenceDto) value;
        final CompositeEncoder out = encoder.beginStructure(descriptor);
        out.encodeLongElement(descriptor, 0, dto.getStartAtMs());
        out.encodeLongElement(descriptor, 1, dto.getEndAtMs());
        out.encodeLongElement(descriptor, 2, dto.getTotalUsageMs());
        out.encodeIntElement(descriptor, 3, dto.getTotalUsageCount());
        out.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[] { LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE };
    }
}
