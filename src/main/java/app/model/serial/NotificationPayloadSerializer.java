package app.model.serial;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of the hearable action request (NotificationPayload). The six elements follow the
 * payload's serializer slots: the uuid list, the notification list, then four plain values named
 * as the wear action request keys (WearContract.ActionItemKey). Only items, extras and label are
 * kept on the payload; the others are read and dropped, as NotificationModelSerializer drops
 * notification_id.
 */
public final class NotificationPayloadSerializer implements GeneratedSerializer {
    public static final NotificationPayloadSerializer INSTANCE = new NotificationPayloadSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.samsung.android.app.reminder.gear.hearable.contract.NotificationPayload", INSTANCE, 6);
        // Every element is optional, so a request may carry only the fields its action needs.
        pluginGeneratedSerialDescriptor.addElement("uuidList", true);
        pluginGeneratedSerialDescriptor.addElement("notifications", true);
        pluginGeneratedSerialDescriptor.addElement("type", true);
        pluginGeneratedSerialDescriptor.addElement("action_time", true);
        pluginGeneratedSerialDescriptor.addElement("data", true);
        pluginGeneratedSerialDescriptor.addElement("snooze_time", true);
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
        List<String> items = null;
        List<NotificationModel> extras = null;
        String label = null;
        boolean decoding = true;
        while (decoding) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                items = (List<String>) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (KSerializer) NotificationPayload.serializers[0].getValue(), items);
            } else if (index == 1) {
                extras = (List<NotificationModel>) compositeDecoder.decodeSerializableElement(serialDescriptor, 1, (KSerializer) NotificationPayload.serializers[1].getValue(), extras);
            } else if (index == 2) {
                label = compositeDecoder.decodeStringElement(serialDescriptor, 2);
            } else if (index == 3) {
                compositeDecoder.decodeLongElement(serialDescriptor, 3);
            } else if (index == 4) {
                compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, null);
            } else if (index == 5) {
                compositeDecoder.decodeLongElement(serialDescriptor, 5);
            } else {
                throw new UnknownFieldException(index);
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        NotificationPayload payload = new NotificationPayload();
        // Missing lists read as empty and a missing type as "", so the handler never sees null.
        payload.items = items != null ? items : new ArrayList<String>();
        payload.extras = extras != null ? extras : new ArrayList<NotificationModel>();
        payload.label = label != null ? label : "";
        return payload;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{(KSerializer) NotificationPayload.serializers[0].getValue(), (KSerializer) NotificationPayload.serializers[1].getValue(), StringSerializer.INSTANCE, LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), LongSerializer.INSTANCE};
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        // Only the kept fields are written; the dropped ones are optional.
        NotificationPayload payload = (NotificationPayload) value;
        kotlinx.serialization.encoding.CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        compositeEncoder.encodeSerializableElement(descriptor, 0, (KSerializer) NotificationPayload.serializers[0].getValue(), payload.items);
        compositeEncoder.encodeSerializableElement(descriptor, 1, (KSerializer) NotificationPayload.serializers[1].getValue(), payload.extras);
        compositeEncoder.encodeStringElement(descriptor, 2, payload.label);
        compositeEncoder.endStructure(descriptor);
    }
}
