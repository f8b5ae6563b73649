/*
 * Signature check that passes only when the function descriptor has a dispatch receiver parameter;
 * otherwise describe returns the stored message, as for MEMBER_ONLY.
 */
package app.descriptor.checks;

public final class MemberFunctionCheck extends CheckBase {
    public static final MemberFunctionCheck MEMBER_ONLY = new MemberFunctionCheck("must be a member function");

    @Override
    public final boolean isApplicable(kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor descriptor) {
        return descriptor.getDispatchReceiverParameter() != null;
    }

    public MemberFunctionCheck(String message) {
        super(message);
    }
}
