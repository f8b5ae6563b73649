/*
 * Signature check that passes when the function descriptor has a dispatch receiver or an extension
 * receiver parameter, and fails only when both are absent.
 */
package app.descriptor.checks;

public final class MemberOrExtensionCheck extends CheckBase {
    public static final MemberOrExtensionCheck MEMBER_OR_EXTENSION = new MemberOrExtensionCheck("must be a member or an extension function");

    @Override
    public final boolean isApplicable(kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor descriptor) {
        // The dispatch receiver is tested first, so the extension receiver is read only when the
        // dispatch receiver is null.
        return descriptor.getDispatchReceiverParameter() != null || descriptor.getExtensionReceiverParameter() != null;
    }

    public MemberOrExtensionCheck(String message) {
        super(message);
    }
}
