package app.model.serial;

import vf.n0_2;

public final class StringSerializerFactory implements re.a_2 {
    @Override
    public final Object invoke() {
        vf.d_2 serializer = new vf.d_2(n0_2.a);
        return serializer;
    }
}
