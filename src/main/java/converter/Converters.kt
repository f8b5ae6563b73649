package converter

import android.app.appsearch.AppSearchSchema
import android.app.appsearch.GenericDocument
import android.app.appsearch.Migrator
import android.app.appsearch.PackageIdentifier
import android.app.appsearch.PutDocumentsRequest
import android.app.appsearch.SchemaVisibilityConfig
import android.app.appsearch.SetSchemaRequest

/** Schema builder calls of newer framework levels. */
object SchemaBuilderCompat {
    @JvmStatic
    fun addParentType(builder: AppSearchSchema.Builder, parentType: String) {
        builder.addParentType(parentType)
    }

    @JvmStatic
    fun addIndexableNestedPaths(builder: AppSearchSchema.DocumentPropertyConfig.Builder, paths: Collection<String>) {
        builder.addIndexableNestedProperties(paths)
    }
}

object PropertyBuilderCompat {
    @JvmStatic
    fun setJoinableValueType(builder: AppSearchSchema.StringPropertyConfig.Builder, joinableValueType: Int) {
        builder.setJoinableValueType(joinableValueType)
    }

    @JvmStatic
    fun setIndexingType(builder: AppSearchSchema.LongPropertyConfig.Builder, indexingType: Int) {
        builder.setIndexingType(indexingType)
    }
}

object PermissionVisibilityCompat {
    @JvmStatic
    fun addRequiredPermissions(builder: SetSchemaRequest.Builder, schemaType: String, permissions: Set<Int>) {
        builder.addRequiredPermissionsForSchemaTypeVisibility(schemaType, permissions)
    }
}

object VisibilityCompat {
    @JvmStatic
    fun setPubliclyVisible(builder: SetSchemaRequest.Builder, schemaType: String, packageIdentifier: PackageIdentifier) {
        builder.setPubliclyVisibleSchema(schemaType, packageIdentifier)
    }

    @JvmStatic
    fun addVisibleToConfigs(builder: SetSchemaRequest.Builder, schemaType: String, configs: Set<SchemaVisibilityConfig>) {
        for (config in configs) builder.addSchemaTypeVisibleToConfig(schemaType, config)
    }
}

object TakenActionCompat {
    @JvmStatic
    fun addTakenActionDocument(builder: PutDocumentsRequest.Builder, document: GenericDocument) {
        builder.addTakenActionGenericDocuments(document)
    }
}

/** Embedding properties have no framework config at this build level. */
object EmbeddingConverter {
    @JvmStatic
    fun toEmbeddingConfig(property: androidx.appsearch.app.AppSearchSchema.PropertyConfig): AppSearchSchema.PropertyConfig =
        throw UnsupportedOperationException("SCHEMA_EMBEDDING_PROPERTY_CONFIG is not available on this AppSearch implementation.")
}

/** A schema migrator with no migration: documents pass unchanged and no version pair needs one. */
class MigratorAdapter : Migrator() {
    override fun shouldMigrate(currentVersion: Int, finalVersion: Int): Boolean = false

    override fun onUpgrade(currentVersion: Int, finalVersion: Int, document: GenericDocument): GenericDocument = document

    override fun onDowngrade(currentVersion: Int, finalVersion: Int, document: GenericDocument): GenericDocument = document
}
