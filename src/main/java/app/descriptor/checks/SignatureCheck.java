package app.descriptor.checks;

/**
 * A check on a descriptor: isApplicable tests it, and getDescription gives the check's fixed
 * message.
 */
public interface SignatureCheck {
    boolean isApplicable(kotlin.reflect.jvm.internal.impl.load.java.descriptors.g_2 descriptor);

    String describe(kotlin.reflect.jvm.internal.impl.load.java.descriptors.g_2 descriptor);

    String getDescription();
}
