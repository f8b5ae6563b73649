package app.descriptor.checks;

import androidx.datastore.preferences.protobuf.F1_2;

public abstract class CheckBase implements SignatureCheck {
    public final String message;

    public CheckBase(String message) {
        this.message = message;
    }

    /**
     * Final, so subclasses vary only isApplicable and the message.
     */
    @Override
    public final String describe(kotlin.reflect.jvm.internal.impl.load.java.descriptors.g_2 descriptor) {
        return F1_2.e(this, descriptor);
    }

    /**
     * Returns the constructor's message unchanged, including null.
     */
    @Override
    public final String getDescription() {
        return message;
    }
}
