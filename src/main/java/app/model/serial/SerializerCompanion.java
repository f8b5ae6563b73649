package app.model.serial;

public final class SerializerCompanion {
    /**
     * Always returns the shared model serializer instance.
     */
    public final rf.a_2 serializer() {
        return NotificationModelSerializer.INSTANCE;
    }
}
