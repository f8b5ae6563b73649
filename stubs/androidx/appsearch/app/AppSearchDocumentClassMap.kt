// Stands in for androidx.appsearch:appsearch AppSearchDocumentClassMap (not served here): generated schema type -> document class name maps, merged.
package androidx.appsearch.app

import java.util.ServiceLoader

abstract class AppSearchDocumentClassMap {
    /** Schema type -> names of the document classes declaring it. */
    abstract fun getMap(): Map<String, List<String>>

    companion object {
        private val registered = LinkedHashSet<AppSearchDocumentClassMap>()

        @Volatile
        private var globalMap: Map<String, List<String>>? = null

        /** Adds a generated map by hand, for class loaders without its service entry. */
        @JvmStatic
        @Synchronized
        fun register(map: AppSearchDocumentClassMap) {
            registered.add(map)
            globalMap = null
        }

        /** All maps found by ServiceLoader and by [register], merged per schema type. */
        @JvmStatic
        @Synchronized
        fun getGlobalMap(): Map<String, List<String>> {
            globalMap?.let { return it }
            val maps = LinkedHashSet<AppSearchDocumentClassMap>(registered)
            try {
                ServiceLoader.load(AppSearchDocumentClassMap::class.java, AppSearchDocumentClassMap::class.java.classLoader).forEach { maps.add(it) }
            } catch (e: Throwable) {
                // no service entries: only the registered maps
            }
            val merged = LinkedHashMap<String, MutableList<String>>()
            for (m in maps) {
                for ((type, names) in m.getMap()) merged.getOrPut(type) { ArrayList() }.addAll(names)
            }
            return merged.also { globalMap = it }
        }
    }
}
