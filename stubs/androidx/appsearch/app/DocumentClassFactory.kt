// Stands in for androidx.appsearch:appsearch DocumentClassFactory (not served here): the generated converter between a document class and GenericDocument.
package androidx.appsearch.app

import androidx.appsearch.exceptions.AppSearchException

interface DocumentClassFactory<T> {
    /** The schema type; by default the one [getSchema] builds. */
    @Throws(AppSearchException::class)
    fun getSchemaName(): String = getSchema().getSchemaType()

    @Throws(AppSearchException::class)
    fun getSchema(): AppSearchSchema

    @Throws(AppSearchException::class)
    fun getDependencyDocumentClasses(): List<Class<*>>

    @Throws(AppSearchException::class)
    fun toGenericDocument(document: T): GenericDocument

    @Throws(AppSearchException::class)
    fun fromGenericDocument(genericDoc: GenericDocument, documentClassMappingContext: DocumentClassMappingContext): T
}
