package app.model.serial;

public final class SerializerProvider {
    /**
     * Always returns the same payload serializer instance.
     */
    public final rf.a_2 serializer() {
        return NotificationPayloadSerializer.INSTANCE;
    }
}
