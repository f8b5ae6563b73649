package com.google.android.appfunctions

import java.util.Objects

/** Represents the metadata of an app function's data type. */
public class AppFunctionDataTypeMetadata(
    /** Returns the id of the data type. */
    public val id: String,
    /** Returns the namespace of the data type. */
    public val namespace: String,
    /** Returns the data type of the type metadata. */
    public val dataType: Int,
    /** Returns whether the data type is a list. */
    public val isList: Boolean,
    /** Returns whether the data type is nullable. */
    public val isNullable: Boolean,
    /** Returns the document type of the object, if any. */
    public val documentType: String?,
) {
    /**
     * Two metadata objects are equal when all six fields match, and hashCode uses the same six
     * fields so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppFunctionDataTypeMetadata) return false

        // documentType is nullable, and Kotlin's == treats two nulls as equal, so two non-document
        // types compare equal here.
        return namespace == other.namespace &&
            id == other.id &&
            dataType == other.dataType &&
            documentType == other.documentType &&
            isList == other.isList &&
            isNullable == other.isNullable
    }

    /**
     * Keep this field list in step with equals, otherwise hash-based sets and maps will misplace
     * equal instances.
     */
    override fun hashCode(): Int {
        return Objects.hash(namespace, id, dataType, documentType, isList, isNullable)
    }

    override fun toString(): String {
        return "AppFunctionDataTypeMetadata(" +
            "namespace=$namespace, " +
            "id=$id, " +
            "dataType=$dataType, " +
            "documentType=$documentType, " +
            "isList=$isList, " +
            "isNullable=$isNullable" +
            ")"
    }
}
