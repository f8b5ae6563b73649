package app.crypto.keys;

import params.KeyRecordBase;

/**
 * Base class whose parent is constructed with {@code false}.
 */
public abstract class BaseKeyRecord extends KeyRecordBase {
    protected BaseKeyRecord() {
        // Every subclass passes false to the parent constructor.
        super(false);
    }
}
