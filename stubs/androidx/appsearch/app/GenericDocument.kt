// Stands in for androidx.appsearch:appsearch GenericDocument (not served here): a document of a schema type holding its property values.
package androidx.appsearch.app

import androidx.appsearch.exceptions.AppSearchException
import androidx.appsearch.safeparcel.GenericDocumentParcel

/**
 * A document: namespace, id, schema type and named properties. Every property holds an array
 * (String[], long[], double[], boolean[], byte[][] or GenericDocument[]); single getters read the
 * first element. Property paths may name nested documents ("a.b").
 */
open class GenericDocument(@JvmField val metadata: GenericDocumentParcel) {
    fun getNamespace(): String = metadata.namespace

    fun getId(): String = metadata.id

    fun getSchemaType(): String = metadata.schemaType

    fun getCreationTimestampMillis(): Long = metadata.creationTimestampMillis

    fun getTtlMillis(): Long = metadata.ttlMillis

    fun getScore(): Int = metadata.score

    fun getPropertyNames(): Set<String> = java.util.Collections.unmodifiableSet(metadata.properties.keys)

    /** The raw array stored under [path]; a dotted path reads through nested documents (all of them for a repeated one). */
    open fun getProperty(path: String): Any? {
        val dot = path.indexOf('.')
        if (dot < 0) return metadata.properties[path]
        val nested = metadata.properties[path.substring(0, dot)] as? Array<*> ?: return null
        val rest = path.substring(dot + 1)
        val parts = nested.mapNotNull { (it as? GenericDocument)?.getProperty(rest) }
        if (parts.isEmpty()) return null
        if (parts.size == 1) return parts[0]
        return when (parts[0]) {
            is LongArray -> parts.flatMap { (it as LongArray).asList() }.toLongArray()
            is DoubleArray -> parts.flatMap { (it as DoubleArray).asList() }.toDoubleArray()
            is BooleanArray -> parts.flatMap { (it as BooleanArray).asList() }.toBooleanArray()
            is Array<*> -> {
                val all = parts.flatMap { (it as Array<*>).asList() }
                val out = java.lang.reflect.Array.newInstance(parts[0]!!.javaClass.componentType, all.size) as Array<Any?>
                all.forEachIndexed { i, v -> out[i] = v }
                out
            }
            else -> parts[0]
        }
    }

    fun getPropertyString(path: String): String? = getPropertyStringArray(path)?.firstOrNull()

    fun getPropertyStringArray(path: String): Array<String>? = typed(path)

    fun getPropertyLong(path: String): Long = getPropertyLongArray(path)?.firstOrNull() ?: 0L

    fun getPropertyLongArray(path: String): LongArray? = typed(path)

    fun getPropertyDouble(path: String): Double = getPropertyDoubleArray(path)?.firstOrNull() ?: 0.0

    fun getPropertyDoubleArray(path: String): DoubleArray? = typed(path)

    fun getPropertyBoolean(path: String): Boolean = getPropertyBooleanArray(path)?.firstOrNull() ?: false

    fun getPropertyBooleanArray(path: String): BooleanArray? = typed(path)

    fun getPropertyBytes(path: String): ByteArray? = getPropertyBytesArray(path)?.firstOrNull()

    fun getPropertyBytesArray(path: String): Array<ByteArray>? = typed(path)

    fun getPropertyDocument(path: String): GenericDocument? = getPropertyDocumentArray(path)?.firstOrNull()

    fun getPropertyDocumentArray(path: String): Array<GenericDocument>? = typed(path)

    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> typed(path: String): T? {
        val value = getProperty(path) ?: return null
        if (value is T) return value
        if (value is Array<*> && T::class.java.isArray) {
            val out = java.lang.reflect.Array.newInstance(T::class.java.componentType, value.size) as Array<Any?>
            value.forEachIndexed { i, v -> out[i] = v }
            return try { out as T } catch (e: ClassCastException) { null }
        }
        return null
    }

    /** Converts this document to an instance of [documentClass] through its generated factory. */
    @Throws(AppSearchException::class)
    fun <T> toDocumentClass(documentClass: Class<T>): T =
        toDocumentClass(documentClass, DocumentClassMappingContext(null, null))

    /**
     * Converts this document to [documentClass], or to the class the mapping context names for
     * this document's schema type when that class is a subtype of [documentClass].
     */
    @Throws(AppSearchException::class)
    fun <T> toDocumentClass(documentClass: Class<T>, documentClassMappingContext: DocumentClassMappingContext?): T {
        val target = documentClassMappingContext?.findAssignableClass(getSchemaType(), documentClass) ?: documentClass
        val factory = DocumentClassFactoryRegistry.getDocumentClassFactory(target)
        @Suppress("UNCHECKED_CAST")
        return factory.fromGenericDocument(this, documentClassMappingContext ?: DocumentClassMappingContext(null, null)) as T
    }

    override fun equals(other: Any?): Boolean {
        if (other !is GenericDocument) return false
        if (other.getNamespace() != getNamespace() || other.getId() != getId() || other.getSchemaType() != getSchemaType()) return false
        if (other.metadata.properties.keys != metadata.properties.keys) return false
        return metadata.properties.all { (k, v) -> java.util.Objects.deepEquals(v, other.metadata.properties[k]) }
    }

    override fun hashCode(): Int = java.util.Objects.hash(getNamespace(), getId(), getSchemaType())

    override fun toString(): String =
        "{ namespace: \"${getNamespace()}\", id: \"${getId()}\", schemaType: \"${getSchemaType()}\", properties: " +
            metadata.properties.entries.joinToString(prefix = "{", postfix = "}") { (k, v) -> "$k: ${valueString(v)}" } + " }"

    private fun valueString(v: Any): String = when (v) {
        is LongArray -> v.contentToString()
        is DoubleArray -> v.contentToString()
        is BooleanArray -> v.contentToString()
        is Array<*> -> v.joinToString(prefix = "[", postfix = "]") { if (it is ByteArray) it.contentToString() else it.toString() }
        else -> v.toString()
    }

    /** Builds a [GenericDocument]; setting a property again replaces its values. */
    open class Builder<BuilderType>(namespace: String, id: String, schemaType: String) {
        private var namespace: String = namespace
        private var id: String = id
        private var schemaType: String = schemaType
        private var creationTimestampMillis: Long = System.currentTimeMillis()
        private var ttlMillis: Long = 0L
        private var score: Int = 0
        private val properties = LinkedHashMap<String, Any>()

        @Suppress("UNCHECKED_CAST")
        private fun self(): BuilderType = this as BuilderType

        private fun put(name: String, value: Any): BuilderType {
            require(name.isNotEmpty()) { "Property name can not be blank." }
            properties[name] = value
            return self()
        }

        fun setNamespace(namespace: String): BuilderType { this.namespace = namespace; return self() }

        fun setId(id: String): BuilderType { this.id = id; return self() }

        fun setSchemaType(schemaType: String): BuilderType { this.schemaType = schemaType; return self() }

        fun setCreationTimestampMillis(creationTimestampMillis: Long): BuilderType {
            this.creationTimestampMillis = creationTimestampMillis; return self()
        }

        fun setTtlMillis(ttlMillis: Long): BuilderType {
            require(ttlMillis >= 0) { "Document ttlMillis cannot be negative." }
            this.ttlMillis = ttlMillis; return self()
        }

        fun setScore(score: Int): BuilderType {
            require(score >= 0) { "Document score cannot be negative." }
            this.score = score; return self()
        }

        fun setPropertyString(name: String, vararg values: String): BuilderType = put(name, arrayOf(*values))

        fun setPropertyLong(name: String, vararg values: Long): BuilderType = put(name, values.copyOf())

        fun setPropertyDouble(name: String, vararg values: Double): BuilderType = put(name, values.copyOf())

        fun setPropertyBoolean(name: String, vararg values: Boolean): BuilderType = put(name, values.copyOf())

        fun setPropertyBytes(name: String, vararg values: ByteArray): BuilderType = put(name, arrayOf(*values))

        fun setPropertyDocument(name: String, vararg values: GenericDocument): BuilderType = put(name, arrayOf(*values))

        fun clearProperty(name: String): BuilderType { properties.remove(name); return self() }

        fun build(): GenericDocument = GenericDocument(
            GenericDocumentParcel(namespace, id, schemaType, creationTimestampMillis, ttlMillis, score, LinkedHashMap(properties))
        )
    }

    companion object {
        /** Converts an instance of a document class to a [GenericDocument] through its generated factory. */
        @JvmStatic
        @Throws(AppSearchException::class)
        fun fromDocumentClass(document: Any): GenericDocument {
            val factory = DocumentClassFactoryRegistry.getDocumentClassFactory(document.javaClass)
            @Suppress("UNCHECKED_CAST")
            return (factory as DocumentClassFactory<Any>).toGenericDocument(document)
        }
    }
}
