package app.model.serial;

public final class ModelSerializerFactory implements re.a_2 {
    @Override
    public final Object invoke() {
        return new vf.d_2(NotificationModelSerializer.INSTANCE);
    }
}
