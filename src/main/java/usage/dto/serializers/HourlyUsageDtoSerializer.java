/*
 * Converts HourlyUsageDto to and from any kotlinx.serialization format as a structure of eight
 * required elements. The static descriptor fixes each element's index, childSerializers lists
 * element serializers in the same order, and deserialize and serialize address elements by those
 * indexes. Decoding reads elements in whatever order they arrive, marks each with one bit, and
 * throws unless all eight were seen; encoding writes all eight in index order. Unlike the daily
 * form, it carries three long durations and a float average count.
 */
package usage.dto.serializers;

import com.samsung.android.sdk.moneta.preference.session.entity.wrapper.v1.HourlyUsageDto;

import java.util.Map;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class HourlyUsageDtoSerializer implements GeneratedSerializer {

    /**
     * Singleton; the same instance is passed to its own descriptor as the serializer it describes.
     */
    public static final HourlyUsageDtoSerializer INSTANCE = new HourlyUsageDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The count 8 must match the eight addElement calls; none is optional, so every element
        // has to be present when decoding.
        final PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.samsung.android.sdk.moneta.preference.session.entity.wrapper.v1.HourlyUsageDto", INSTANCE, 8);
        pluginDescriptor.addElement("dayOfWeek", false);
        pluginDescriptor.addElement("hour", false);
        pluginDescriptor.addElement("usageMs", false);
        pluginDescriptor.addElement("totalUsageMs", false);
        pluginDescriptor.addElement("avgUsageMs", false);
        pluginDescriptor.addElement("totalUsageCount", false);
        pluginDescriptor.addElement("avgUsageCount", false);
        pluginDescriptor.addElement("properties", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return HourlyUsageDtoSerializer.descriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = HourlyUsageDtoSerializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        final KSerializer[] childSerializers = childSerializers();
        Map properties = null;
        // One bit per element, 0x1 for dayOfWeek up to 0x80 for properties; all eight together
        // give 0xff.
        int seenMask = 0;
        int dayOfWeek = 0;
        int hour = 0;
        int totalUsageCount = 0;
        // Each local keeps its default until its element is read; defaults are never used in the
        // result because the mask check throws first.
        long usageMs = 0L;
        long totalUsageMs = 0L;
        long avgUsageMs = 0L;
        float avgUsageCount = 0.0F;
        boolean reading = true;
        while (reading) {
            // Yields element indexes in input order, or -1 once the structure has no more
            // elements.
            final int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
            switch (decodeElementIndex) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    dayOfWeek = beginStructure.decodeIntElement(descriptor, 0);
                    seenMask |= 0x1;
                    continue;
                case 1:
                    hour = beginStructure.decodeIntElement(descriptor, 1);
                    seenMask |= 0x2;
                    continue;
                case 2:
                    // Indexes 2, 3 and 4 are longs and 6 is a float, so each index must use the
                    // decode call of its own type as listed in childSerializers.
                    usageMs = beginStructure.decodeLongElement(descriptor, 2);
                    seenMask |= 0x4;
                    continue;
                case 3:
                    totalUsageMs = beginStructure.decodeLongElement(descriptor, 3);
                    seenMask |= 0x8;
                    continue;
                case 4:
                    avgUsageMs = beginStructure.decodeLongElement(descriptor, 4);
                    seenMask |= 0x10;
                    continue;
                case 5:
                    totalUsageCount = beginStructure.decodeIntElement(descriptor, 5);
                    seenMask |= 0x20;
                    continue;
                case 6:
                    avgUsageCount = beginStructure.decodeFloatElement(descriptor, 6);
                    seenMask |= 0x40;
                    continue;
                case 7:
                    // The map read so far is passed as the previous value, so a repeated
                    // properties element is decoded with the earlier map at hand.
                    properties = beginStructure.decodeSerializableElement(descriptor, 7, childSerializers[7], properties);
                    seenMask |= 0x80;
                    continue;
                default:
                    // Any index other than -1 through 7 is an element this serializer does not
                    // know.
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }
        beginStructure.endStructure(descriptor);
        // Input without avgUsageMs and avgUsageCount leaves the mask at 0xaf, which is 0xff minus
        // 0x10 and 0x40, so the missing-field exception names both.
        if ((seenMask & 0xff) != 0xff) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 0xff, descriptor);
        }
        // Constructor arguments follow element index order, with avgUsageCount as the float
        // seventh argument.
        return new HourlyUsageDto(dayOfWeek, hour, usageMs, totalUsageMs, avgUsageMs, totalUsageCount, avgUsageCount, properties);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Types by index: int, int, long, long, long, int, float, then a String-to-String map at
        // 7; a new array is built each call, and serialize calls this once per value to reach
        // index 7.
        final KSerializer[] serializers = { IntSerializer.INSTANCE, IntSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE, FloatSerializer.INSTANCE, BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE) };
        return serializers;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        final HourlyUsageDto dto = (HourlyUsageDto) value;
        final CompositeEncoder out = encoder.beginStructure(descriptor);
        out.encodeIntElement(descriptor, 0, dto.getDayOfWeek());
        out.encodeIntElement(descriptor, 1, dto.getHour());
        out.encodeLongElement(descriptor, 2, dto.getUsageMs());
        out.encodeLongElement(descriptor, 3, dto.getTotalUsageMs());
        out.encodeLongElement(descriptor, 4, dto.getAvgUsageMs());
        out.encodeIntElement(descriptor, 5, dto.getTotalUsageCount());
        out.encodeFloatElement(descriptor, 6, dto.getAvgUsageCount());
        out.encodeSerializableElement(descriptor, 7, childSerializers()[7], dto.getProperties());
        out.endStructure(descriptor);
    }
}
