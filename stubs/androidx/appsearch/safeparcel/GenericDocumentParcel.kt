// Stands in for androidx.appsearch:appsearch GenericDocumentParcel (not served here): identity, timing and property values of one document.
package androidx.appsearch.safeparcel

class GenericDocumentParcel(
    @JvmField val namespace: String,
    @JvmField val id: String,
    @JvmField val schemaType: String,
    @JvmField val creationTimestampMillis: Long,
    @JvmField val ttlMillis: Long,
    @JvmField val score: Int,
    /** Property name -> array value (String[], long[], double[], boolean[], byte[][] or GenericDocument[]). */
    @JvmField val properties: Map<String, Any>,
)
