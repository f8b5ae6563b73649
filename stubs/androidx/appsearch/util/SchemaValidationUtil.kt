// Stands in for androidx.appsearch:appsearch SchemaValidationUtil (not served here): checks a schema set before it is handed to the store.
package androidx.appsearch.util

import androidx.appsearch.app.AppSearchSchema
import androidx.appsearch.exceptions.IllegalSchemaException

object SchemaValidationUtil {
    /** Throws when a schema names a parent type or a nested document type that the set does not define. */
    @JvmStatic
    @Throws(IllegalSchemaException::class)
    fun checkSchemasAreValidOrThrow(schemas: Set<AppSearchSchema>) {
        val types = HashSet<String>()
        for (schema in schemas) {
            if (!types.add(schema.getSchemaType())) throw IllegalSchemaException("Schema type defined more than once: " + schema.getSchemaType())
        }
        for (schema in schemas) {
            for (parent in schema.getParentTypes()) {
                if (parent !in types) throw IllegalSchemaException("Undefined parent type " + parent + " of " + schema.getSchemaType())
            }
            for (property in schema.getProperties()) {
                val nested = property.config.schemaType
                if (property is AppSearchSchema.DocumentPropertyConfig && nested != null && nested !in types) {
                    throw IllegalSchemaException("Undefined document type " + nested + " of " + schema.getSchemaType() + "." + property.getName())
                }
            }
        }
    }
}
