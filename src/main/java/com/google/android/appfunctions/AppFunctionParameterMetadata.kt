package com.google.android.appfunctions

import java.util.Objects

/** Represents the metadata of an app function parameter. */
public class AppFunctionParameterMetadata(
    /** Returns the id of the app function parameter. */
    public val id: String,
    /** Returns the namespace of the app function parameter. */
    public val namespace: String,
    /** Returns the name of the app function parameter. */
    public val name: String,
    /** Returns the description of the app function parameter. */
    public val description: String,
    /** Returns the data type of the app function parameter. */
    public val parameterType: AppFunctionDataTypeMetadata,
) {

    /**
     * The name and description count toward equality along with the namespace and id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppFunctionParameterMetadata) return false

        // parameterType is compared through AppFunctionDataTypeMetadata.equals, which checks all
        // of its fields.
        return namespace == other.namespace &&
            id == other.id &&
            name == other.name &&
            description == other.description &&
            parameterType == other.parameterType
    }

    /**
     * Must hash exactly the fields equals compares, so equal parameters share a hash code.
     */
    override fun hashCode(): Int {
        return Objects.hash(namespace, id, name, description, parameterType)
    }

    override fun toString(): String {
        return "AppFunctionParameterMetadata(" +
            "namespace=$namespace, " +
            "id=$id, " +
            "name=$name, " +
            "description=$description, " +
            "parameterType=$parameterType" +
            ")"
    }
}
