/*
 * Converts DailyUsageDto to and from any kotlinx.serialization format as a structure of six
 * required elements. A static descriptor names the elements in index order, and childSerializers
 * lists the matching element serializers in that same order; deserialize, serialize and every
 * index-based decode and encode call depend on these orders agreeing. Decoding accepts elements in
 * whatever order the input gives, records each index seen as one bit, and fails unless all six
 * arrived. Encoding always writes all six in index order.
 */
package usage.dto.serializers;

import com.samsung.android.sdk.moneta.preference.session.entity.wrapper.v1.DailyUsageDto;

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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class DailyUsageDtoSerializer implements GeneratedSerializer {

    /**
     * Singleton; the same instance is also passed to its own descriptor as the serializer it
     * describes.
     */
    public static final DailyUsageDtoSerializer INSTANCE = new DailyUsageDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element count 6 must match the six addElement calls; each is added with optional
        // false, so none may be absent when decoding.
        final PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.samsung.android.sdk.moneta.preference.session.entity.wrapper.v1.DailyUsageDto", INSTANCE, 6);
        pluginDescriptor.addElement("dayOfWeek", false);
        pluginDescriptor.addElement("weekOfYear", false);
        pluginDescriptor.addElement("year", false);
        pluginDescriptor.addElement("totalUsageMs", false);
        pluginDescriptor.addElement("totalUsageCount", false);
        pluginDescriptor.addElement("properties", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DailyUsageDtoSerializer.descriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = DailyUsageDtoSerializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        final KSerializer[] childSerializers = childSerializers();
        Map properties = null;
        // Bit i is set once element i is read: dayOfWeek sets 0x1, properties sets 0x20, and all
        // six together give 0x3f.
        int seenMask = 0;
        int dayOfWeek = 0;
        int weekOfYear = 0;
        int year = 0;
        int totalUsageCount = 0;
        long totalUsageMs = 0L;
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
                    weekOfYear = beginStructure.decodeIntElement(descriptor, 1);
                    seenMask |= 0x2;
                    continue;
                case 2:
                    year = beginStructure.decodeIntElement(descriptor, 2);
                    seenMask |= 0x4;
                    continue;
                case 3:
                    totalUsageMs = beginStructure.decodeLongElement(descriptor, 3);
                    seenMask |= 0x8;
                    continue;
                case 4:
                    totalUsageCount = beginStructure.decodeIntElement(descriptor, 4);
                    seenMask |= 0x10;
                    continue;
                case 5:
                    // The map read so far is passed as the previous value, so a repeated
                    // properties element is decoded with the earlier map at hand.
                    properties = beginStructure.decodeSerializableElement(descriptor, 5, childSerializers[5], properties);
                    seenMask |= 0x20;
                    continue;
                default:
                    // Any index other than -1 through 5 is an element this serializer does not
                    // know.
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }
        beginStructure.endStructure(descriptor);
        // Missing elements are checked only after endStructure; input without totalUsageMs leaves
        // the mask at 0x37, which differs from 0x3f, so the missing-field exception names what is
        // absent.
        if ((seenMask & 0x3f) != 0x3f) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 0x3f, descriptor);
        }
        // Constructor arguments follow element index order, with totalUsageMs as the only long.
        return new DailyUsageDto(dayOfWeek, weekOfYear, year, totalUsageMs, totalUsageCount, properties);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Types by index: three ints, a long, an int, then a String-to-String map at index 5; a
        // new array is built on each call, and serialize calls this once per value just to reach
        // that map serializer.
        final KSerializer[] serializers = { IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE) };
        return serializers;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        final DailyUsageDto dto = (DailyUsageDto) value;
        final CompositeEncoder out = encoder.beginStructure(descriptor);
        out.encodeIntElement(descriptor, 0, dto.getDayOfWeek());
        out.encodeIntElement(descriptor, 1, dto.getWeekOfYear());
        out.encodeIntElement(descriptor, 2, dto.getYear());
        out.encodeLongElement(descriptor, 3, dto.getTotalUsageMs());
        out.encodeIntElement(descriptor, 4, dto.getTotalUsageCount());
        out.encodeSerializableElement(descriptor, 5, childSerializers()[5], dto.getProperties());
        out.endStructure(descriptor);
    }
}
