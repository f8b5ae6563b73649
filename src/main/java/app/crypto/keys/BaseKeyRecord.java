package app.crypto.keys;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * Base class whose parent is constructed with {@code false}.
 */
public abstract class BaseKeyRecord extends AsymmetricKeyParameter {
    protected BaseKeyRecord() {
        // Every subclass passes false to the parent constructor.
        super(false);
    }
}
