/*
 * Reads and writes NotificationModel with kotlinx.serialization using a two-element descriptor:
 * tag at index 0 and notification_id at index 1, both optional. Decoding loops over element
 * indexes until the decoder signals the end, records in a bit mask which fields appeared, and then
 * builds the model. Encoding writes the tag only.
 */
package app.model.serial;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class NotificationModelSerializer implements GeneratedSerializer {
    public static final NotificationModelSerializer INSTANCE = new NotificationModelSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The serial name and the element count of 2 fix the index each name gets. The true flag
        // marks each element as optional.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.samsung.android.app.reminder.gear.hearable.contract.NotificationModel", INSTANCE, 2);
        pluginGeneratedSerialDescriptor.addElement("tag", true);
        pluginGeneratedSerialDescriptor.addElement("notification_id", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        boolean decoding = true;
        String tag = null;
        // Bit 1 is set when tag is seen and bit 2 when notification_id is seen.
        int seenFields = 0;
        while (decoding) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 is the end-of-structure signal from decodeElementIndex.
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                tag = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                seenFields |= 1;
            } else if (index == 1) {
                // notification_id is read but not kept
                compositeDecoder.decodeIntElement(serialDescriptor, 1);
                seenFields |= 2;
            } else {
                // Any index other than 0 and 1 aborts decoding.
                throw new UnknownFieldException(index);
            }
        }
        // Must follow the loop so the decoder can finish the structure before the model is built.
        compositeDecoder.endStructure(serialDescriptor);
        NotificationModel notificationModel = new NotificationModel();
        // A missing tag becomes "". For example, input holding only notification_id 5 yields a
        // model with tag "".
        if ((seenFields & 1) == 0) {
            notificationModel.tag = "";
        } else {
            notificationModel.tag = tag;
        }
        return notificationModel;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // Order matches the element indexes: String for 0 and Int for 1.
        return new kotlinx.serialization.KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        // Only tag is kept on the model, so only tag is written; notification_id is optional.
        kotlinx.serialization.encoding.CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        compositeEncoder.encodeStringElement(descriptor, 0, ((NotificationModel) value).tag);
        compositeEncoder.endStructure(descriptor);
    }
}
