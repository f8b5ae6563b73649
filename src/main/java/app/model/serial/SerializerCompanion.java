/*
 * Companion that returns the single shared NotificationModelSerializer instance.
 */
package app.model.serial;

public final class SerializerCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return NotificationModelSerializer.INSTANCE;
    }
}
