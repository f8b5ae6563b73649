package com.google.android.appfunctions

import android.os.Bundle
import androidx.appsearch.app.DocumentClassMappingContext
import androidx.appsearch.app.GenericDocument

/** A document representation of app function data. */
public class AppFunctionDocument
internal constructor(public val genericDocument: GenericDocument, public val extras: Bundle) {
    /**
     * Returns the value of the named property cast to [propertyClass], or null if it has no value.
     *
     * @param propertyKey The key of the property whose value you want to retrieve.
     * @param propertyClass The class of the property.
     * @throws IllegalArgumentException If the expected type of the property does not match the
     *   actual type.
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T> getProperty(propertyClass: Class<T>, propertyKey: String): T? {
        // A missing property returns null without any cast. Only a value of the wrong class is
        // turned into IllegalArgumentException, with the original ClassCastException kept as the
        // cause.
        return try {
            // Class.cast checks the runtime class, so a boxed type such as
            // Long::class.javaObjectType is needed for numbers. A primitive class would always
            // fail here.
            genericDocument.getProperty(propertyKey)?.let { propertyClass.cast(it) }
        } catch (e: ClassCastException) {
            throw IllegalArgumentException(
                "Find the property under [$propertyKey]." +
                    " But the data type does not matched with the request.",
                e
            )
        }
    }

    /** The values of the property at [path], or null when it has none. */
    public fun getBooleanArray(path: String): BooleanArray? = genericDocument.getPropertyBooleanArray(path)

    public fun getByteArrayArray(path: String): Array<ByteArray>? = genericDocument.getPropertyBytesArray(path)

    public fun getDocumentArray(path: String): Array<GenericDocument>? = genericDocument.getPropertyDocumentArray(path)

    public fun getDoubleArray(path: String): DoubleArray? = genericDocument.getPropertyDoubleArray(path)

    public fun getLongArray(path: String): LongArray? = genericDocument.getPropertyLongArray(path)

    public fun getStringArray(path: String): Array<String>? = genericDocument.getPropertyStringArray(path)

    /** Converts the document to an instance of [documentClass] through its generated factory. */
    public fun <T> getDocumentClass(documentClass: Class<T>, documentClassMappingContext: DocumentClassMappingContext): T =
        genericDocument.toDocumentClass(documentClass, documentClassMappingContext)

    override fun toString(): String {
        return "AppFunctionDocument(" + "genericDocument=$genericDocument, " + "extras=$extras" + ")"
    }

    public companion object {
        /**
         * Shared instance built from the empty document and Bundle.EMPTY. Callers should treat its
         * bundle as read-only.
         */
        public val EMPTY: AppFunctionDocument = AppFunctionDocument(GenericDocument.Builder<GenericDocument.Builder<*>>("", "", "").build(), Bundle.EMPTY)
    }
}

/** Builds an [AppFunctionDocument] by running [block] on a fresh builder. */
public suspend fun suspendAppFunctionDocument(
    block: suspend AppFunctionDocumentBuilder.() -> Unit
): AppFunctionDocument {
    val builder = AppFunctionDocumentBuilder()
    // The block runs in the caller's coroutine and may suspend. The document is built only after
    // it completes.
    builder.block()
    return AppFunctionDocument(builder.genericDocumentBuilder.build(), builder.extras)
}
