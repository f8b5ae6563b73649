// Stands in for androidx.appsearch:appsearch DocumentClassMappingContext (not served here): schema type -> document class names used when reading nested documents.
package androidx.appsearch.app

class DocumentClassMappingContext(
    documentClassMap: Map<String, List<String>>?,
    parentTypeMap: Map<String, List<String>>?,
) {
    private val documentClassMap: Map<String, List<String>> = documentClassMap ?: emptyMap()
    private val parentTypeMap: Map<String, List<String>> = parentTypeMap ?: emptyMap()

    fun getDocumentClassMap(): Map<String, List<String>> = documentClassMap

    fun getParentTypeMap(): Map<String, List<String>> = parentTypeMap

    /**
     * The first class mapped to [schemaType] (or else to one of its parent types) that can be
     * loaded and is a subtype of [base]; null when none is.
     */
    internal fun <T> findAssignableClass(schemaType: String, base: Class<T>): Class<out T>? {
        val types = listOf(schemaType) + (parentTypeMap[schemaType] ?: emptyList())
        for (type in types) {
            for (name in documentClassMap[type] ?: continue) {
                val cls = try { Class.forName(name, false, base.classLoader) } catch (e: ClassNotFoundException) { continue }
                if (base.isAssignableFrom(cls)) {
                    @Suppress("UNCHECKED_CAST")
                    return cls as Class<out T>
                }
            }
        }
        return null
    }
}
