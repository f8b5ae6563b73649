package com.google.android.appfunctions

import android.os.Bundle
import androidx.appsearch.app.GenericDocument

/**
 * Collects the properties and extras of an [AppFunctionDocument]; namespace, id and schema type
 * start empty.
 */
public class AppFunctionDocumentBuilder {
    internal val genericDocumentBuilder: GenericDocument.Builder<GenericDocument.Builder<*>> =
        GenericDocument.Builder("", "", "")
    public val extras: Bundle = Bundle()

    public fun putBooleanArray(name: String, values: BooleanArray) {
        genericDocumentBuilder.setPropertyBoolean(name, *values)
    }

    public fun putByteArrayArray(name: String, values: Array<ByteArray>) {
        genericDocumentBuilder.setPropertyBytes(name, *values)
    }

    public fun putDocumentArray(name: String, values: Array<GenericDocument>) {
        genericDocumentBuilder.setPropertyDocument(name, *values)
    }

    public fun putDoubleArray(name: String, values: DoubleArray) {
        genericDocumentBuilder.setPropertyDouble(name, *values)
    }

    public fun putLongArray(name: String, values: LongArray) {
        genericDocumentBuilder.setPropertyLong(name, *values)
    }

    public fun putStringArray(name: String, values: Array<String>) {
        genericDocumentBuilder.setPropertyString(name, *values)
    }
}

/** Runs [block] on a fresh builder, then builds the document and keeps its extras. */
public fun appFunctionDocument(block: AppFunctionDocumentBuilder.() -> Unit): AppFunctionDocument {
    val builder = AppFunctionDocumentBuilder()
    builder.block()
    return AppFunctionDocument(builder.genericDocumentBuilder.build(), builder.extras)
}

/** The extras key of element [index] of property [name]: "property/x[2]" for index 2 and name "x". */
public fun formatPropertyPath(index: Int, name: String): String = "property/$name[$index]"
