package kotlin.reflect.lookup;

import dialog.DialogViewCallbacks;

import kotlin.reflect.jvm.internal.impl.name.d_2;

public abstract class ReflectNames {
    /**
     * Holds the same instance as DialogViewCallbacks.ROOT_FQ_NAME, read at class initialization.
     */
    public static final d_2 ROOT_FQ_NAME = DialogViewCallbacks.ROOT_FQ_NAME;
}
