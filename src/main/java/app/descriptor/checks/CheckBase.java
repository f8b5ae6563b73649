/*
 * Base for signature checks: subclasses supply isApplicable, and describe returns null when the
 * descriptor passes and the stored message when it fails.
 */
package app.descriptor.checks;


public abstract class CheckBase implements SignatureCheck {
    public final String message;

    public CheckBase(String message) {
        this.message = message;
    }

    @Override
    public final String describe(kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor descriptor) {
        return isApplicable(descriptor) ? null : getDescription();
    }

    @Override
    public final String getDescription() {
        return message;
    }
}
