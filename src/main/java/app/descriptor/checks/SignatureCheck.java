/*
 * Contract for checks on a function descriptor: a pass test, a per-descriptor description, and a
 * fixed message.
 */
package app.descriptor.checks;

public interface SignatureCheck {
    boolean isApplicable(kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor descriptor);

    String describe(kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor descriptor);

    String getDescription();
}
