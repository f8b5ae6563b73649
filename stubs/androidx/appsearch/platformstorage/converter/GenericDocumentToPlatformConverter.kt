// Stands in for androidx.appsearch:appsearch-platform-storage GenericDocumentToPlatformConverter (not served here): copies a document between the Jetpack and the framework GenericDocument.
package androidx.appsearch.platformstorage.converter

import androidx.appsearch.app.GenericDocument

object GenericDocumentToPlatformConverter {
    /** The framework copy of [jetpackDocument]: identity, timing and every property, nested documents converted too. */
    @JvmStatic
    fun toPlatformGenericDocument(jetpackDocument: GenericDocument): android.app.appsearch.GenericDocument {
        val builder = android.app.appsearch.GenericDocument.Builder<android.app.appsearch.GenericDocument.Builder<*>>(
            jetpackDocument.getNamespace(), jetpackDocument.getId(), jetpackDocument.getSchemaType(),
        )
            .setScore(jetpackDocument.getScore())
            .setTtlMillis(jetpackDocument.getTtlMillis())
            .setCreationTimestampMillis(jetpackDocument.getCreationTimestampMillis())
        for (name in jetpackDocument.getPropertyNames()) {
            when (val value = jetpackDocument.getProperty(name)) {
                is LongArray -> builder.setPropertyLong(name, *value)
                is DoubleArray -> builder.setPropertyDouble(name, *value)
                is BooleanArray -> builder.setPropertyBoolean(name, *value)
                is Array<*> -> when {
                    value.all { it is String } -> builder.setPropertyString(name, *value.map { it as String }.toTypedArray())
                    value.all { it is ByteArray } -> builder.setPropertyBytes(name, *value.map { it as ByteArray }.toTypedArray())
                    value.all { it is GenericDocument } -> builder.setPropertyDocument(
                        name, *value.map { toPlatformGenericDocument(it as GenericDocument) }.toTypedArray(),
                    )
                    else -> throw IllegalStateException("Property \"$name\" has unsupported value type ${value.javaClass}")
                }
                else -> throw IllegalStateException("Property \"$name\" has unsupported value type ${value?.javaClass}")
            }
        }
        return builder.build()
    }

    /** The Jetpack copy of [platformDocument]: identity, timing and every property, nested documents converted too. */
    @JvmStatic
    fun toJetpackGenericDocument(platformDocument: android.app.appsearch.GenericDocument): GenericDocument {
        val builder = GenericDocument.Builder<GenericDocument.Builder<*>>(
            platformDocument.namespace, platformDocument.id, platformDocument.schemaType,
        )
        builder.setScore(platformDocument.score)
        builder.setTtlMillis(platformDocument.ttlMillis)
        builder.setCreationTimestampMillis(platformDocument.creationTimestampMillis)
        for (name in platformDocument.propertyNames) {
            when (val value = platformDocument.getProperty(name)) {
                is LongArray -> builder.setPropertyLong(name, *value)
                is DoubleArray -> builder.setPropertyDouble(name, *value)
                is BooleanArray -> builder.setPropertyBoolean(name, *value)
                is Array<*> -> when {
                    value.all { it is String } -> builder.setPropertyString(name, *value.map { it as String }.toTypedArray())
                    value.all { it is ByteArray } -> builder.setPropertyBytes(name, *value.map { it as ByteArray }.toTypedArray())
                    value.all { it is android.app.appsearch.GenericDocument } -> builder.setPropertyDocument(
                        name, *value.map { toJetpackGenericDocument(it as android.app.appsearch.GenericDocument) }.toTypedArray(),
                    )
                    else -> throw IllegalStateException("Property \"$name\" has unsupported value type ${value.javaClass}")
                }
                else -> throw IllegalStateException("Property \"$name\" has unsupported value type ${value?.javaClass}")
            }
        }
        return builder.build()
    }
}
