/*
 * Holds a label and two lists, plus a six-slot table of serializers created on first use. Slot 0
 * builds a string-list serializer, slot 1 builds a NotificationModel-list serializer, and the
 * other four slots are null. PUBLICATION mode lets concurrent first callers each run the factory,
 * but only the first result is kept.
 */
package app.model.serial;

import java.util.List;

import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

public final class NotificationPayload {
    public static final SerializerProvider Companion = new SerializerProvider();
    public static final kotlin.Lazy[] serializers;
    public List<NotificationModel> extras;
    public List<String> items;
    public String label;

    static {
        kotlin.Lazy[] lazySerializers = new kotlin.Lazy[6];
        lazySerializers[0] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new StringSerializerFactory());
        lazySerializers[1] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ModelSerializerFactory());
        lazySerializers[2] = null;
        lazySerializers[3] = null;
        lazySerializers[4] = null;
        lazySerializers[5] = null;
        serializers = lazySerializers;
    }
}
