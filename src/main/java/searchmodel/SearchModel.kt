package searchmodel

import android.app.appsearch.SchemaVisibilityConfig
import androidx.appsearch.app.AppSearchSchema
import androidx.appsearch.app.DocumentClassFactoryRegistry
import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import java.util.Collections

/** Outcome of a put or remove batch: the value per succeeded id and the error per failed id. */
class BatchResult(@JvmField val successes: Map<String, Any?>, @JvmField val failures: Map<String, String>) {
    fun isSuccess(): Boolean = failures.isEmpty()

    override fun toString(): String = "BatchResult{successes=${successes.keys}, failures=$failures}"
}

/** A package name with the SHA-256 digest of its signing certificate. */
class PackageCertificate(@JvmField val packageName: String, @JvmField val sha256Certificate: ByteArray)

/**
 * A package allowed to see a schema type, known by its certificate digest. The caller gives no
 * package name, so the name stays empty.
 */
class PackageIdentity(sha256Certificate: ByteArray) {
    @JvmField
    val certificate: PackageCertificate = PackageCertificate("", sha256Certificate)
}

/** The collections of a schema request while it is built; [build] state is kept in [built]. */
class SchemaRequestBuilder {
    @JvmField var schemas: ArraySet<AppSearchSchema> = ArraySet()
    @JvmField var hiddenSchemaTypes: ArraySet<String> = ArraySet()
    @JvmField var packageVisibility: ArrayMap<String, ArraySet<PackageIdentity>> = ArrayMap()
    @JvmField var permissionVisibility: ArrayMap<String, Set<Set<Int>>> = ArrayMap()
    @JvmField var publicVisibility: ArrayMap<String, PackageIdentity> = ArrayMap()
    @JvmField var configVisibility: ArrayMap<String, Set<SchemaVisibilityConfig>> = ArrayMap()
    @JvmField var migrators: ArrayMap<String, Any?> = ArrayMap()
    @JvmField var forceOverride: Boolean = false
    @JvmField var version: Int = 1
    @JvmField var built: Boolean = false

    /** Adds the schema of each document class and of the document classes it nests, once each. */
    fun addDocumentClasses(documentClasses: Collection<Class<*>>) {
        checkNotBuilt()
        val seen = HashSet<Class<*>>()
        val pending = ArrayDeque<Class<*>>(documentClasses)
        while (pending.isNotEmpty()) {
            val documentClass = pending.removeFirst()
            if (!seen.add(documentClass)) continue
            val factory = DocumentClassFactoryRegistry.getDocumentClassFactory(documentClass)
            schemas.add(factory.getSchema())
            pending.addAll(factory.getDependencyDocumentClasses())
        }
    }

    /** A built request shares these collections, so they may not change afterwards. */
    fun checkNotBuilt() {
        check(!built) { "Schema request already built" }
    }
}

/** A built schema request: the schemas with their visibility, migrators, override flag and version. */
class SchemaRequest(
    @JvmField val schemas: Set<AppSearchSchema>,
    @JvmField val hiddenSchemaTypes: Set<String>,
    @JvmField val packageVisibility: Map<String, Set<PackageIdentity>>,
    @JvmField val permissionVisibility: Map<String, Set<Set<Int>>>,
    @JvmField val publicVisibility: Map<String, PackageIdentity>,
    @JvmField val configVisibility: Map<String, Set<SchemaVisibilityConfig>>,
    @JvmField val migrators: Map<String, Any?>,
    @JvmField val forceOverride: Boolean,
    @JvmField val version: Int,
) {
    fun visibleToConfigs(): Map<String, Set<SchemaVisibilityConfig>> = Collections.unmodifiableMap(configVisibility)

    companion object {
        /** The permission sets per schema type, read-only. */
        @JvmStatic
        fun requiredPermissionsOf(permissionVisibility: Map<String, Set<Set<Int>>>): Map<String, Set<Set<Int>>> =
            Collections.unmodifiableMap(permissionVisibility)
    }
}
