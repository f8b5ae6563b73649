/*
 * Returns NotificationPayloadSerializer.INSTANCE as the payload's serializer.
 */
package app.model.serial;

public final class SerializerProvider {
    public final kotlinx.serialization.KSerializer serializer() {
        return NotificationPayloadSerializer.INSTANCE;
    }
}
