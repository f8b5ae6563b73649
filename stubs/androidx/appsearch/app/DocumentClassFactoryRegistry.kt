// Stands in for androidx.appsearch:appsearch DocumentClassFactoryRegistry (not served here): finds the generated $$__AppSearch__ factory of a document class.
package androidx.appsearch.app

import androidx.appsearch.exceptions.AppSearchException
import java.util.concurrent.ConcurrentHashMap

object DocumentClassFactoryRegistry {
    private val factories = ConcurrentHashMap<Class<*>, DocumentClassFactory<*>>()

    /** Registers a factory by hand (used before the generated one is looked up). */
    @JvmStatic
    fun <T> register(documentClass: Class<T>, factory: DocumentClassFactory<T>) {
        factories[documentClass] = factory
    }

    /**
     * The factory the annotation processor generated for [documentClass]: the class
     * `$$__AppSearch__<Name>` in the same package (nested classes joined with `$$__`).
     */
    @JvmStatic
    @Throws(AppSearchException::class)
    fun <T> getDocumentClassFactory(documentClass: Class<T>): DocumentClassFactory<T> {
        @Suppress("UNCHECKED_CAST")
        factories[documentClass]?.let { return it as DocumentClassFactory<T> }
        val pkg = documentClass.`package`?.name ?: ""
        val simple = documentClass.name.substring(if (pkg.isEmpty()) 0 else pkg.length + 1).replace("\$", "\$\$__")
        val factoryName = (if (pkg.isEmpty()) "" else "$pkg.") + "\$\$__AppSearch__" + simple
        val factory = try {
            Class.forName(factoryName, true, documentClass.classLoader).getDeclaredConstructor().newInstance()
        } catch (e: Exception) {
            throw AppSearchException(2, "Failed to find document class converter for ${documentClass.name}", e)
        }
        @Suppress("UNCHECKED_CAST")
        val typed = factory as? DocumentClassFactory<T>
            ?: throw AppSearchException(2, "$factoryName is not a DocumentClassFactory")
        factories[documentClass] = typed
        return typed
    }
}
