/*
 * When invoked, supplies a list serializer for NotificationModel elements. NotificationPayload
 * wraps it in a lazy value at slot 1.
 */
package app.model.serial;

public final class ModelSerializerFactory implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return new kotlinx.serialization.internal.ArrayListSerializer(NotificationModelSerializer.INSTANCE);
    }
}
