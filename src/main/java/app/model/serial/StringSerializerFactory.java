/*
 * When invoked, builds a new list serializer for String elements. NotificationPayload wraps it in
 * a lazy value at slot 0, so it is built on first use.
 */
package app.model.serial;

import kotlinx.serialization.internal.StringSerializer;

public final class StringSerializerFactory implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        kotlinx.serialization.internal.ArrayListSerializer serializer = new kotlinx.serialization.internal.ArrayListSerializer(StringSerializer.INSTANCE);
        return serializer;
    }
}
