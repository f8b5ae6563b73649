package com.google.android.appfunctions

import java.util.Objects

/** Represents the metadata of an app function. */
public class AppFunctionMetadata(
    /** Returns the id of the app function. */
    public val id: String,
    /** Returns the namespace of the app function. */
    public val namespace: String,
    /** Returns whether the app function is enabled by default. */
    public val enabledByDefault: Boolean,
    /** Returns the description of the app function. */
    public val description: String,
    /** Returns the parameters of the app function. */
    public val parameters: List<AppFunctionParameterMetadata>,
    /** Returns the return type of the app function. */
    public val returnType: AppFunctionDataTypeMetadata,
) {

    /**
     * Two functions are equal only if every field matches, including the whole parameter list in
     * order and the return type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppFunctionMetadata) return false

        // parameters uses List equality, so order matters and each element is compared through
        // AppFunctionParameterMetadata.equals.
        return namespace == other.namespace &&
            id == other.id &&
            enabledByDefault == other.enabledByDefault &&
            description == other.description &&
            parameters == other.parameters &&
            returnType == other.returnType
    }

    /**
     * Uses the same fields as equals. The hash depends on list contents, so mutating a parameter
     * list after insertion into a hash set breaks lookup.
     */
    override fun hashCode(): Int {
        return Objects.hash(namespace, id, enabledByDefault, description, parameters, returnType)
    }

    override fun toString(): String {
        return "AppFunctionMetadata(" +
            "namespace='$namespace', " +
            "id='$id', " +
            "enabledByDefault=$enabledByDefault, " +
            "description='$description', " +
            "parameters=$parameters, " +
            "returnType=$returnType" +
            ")"
    }
}
