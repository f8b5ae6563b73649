// Stands in for androidx.appsearch:appsearch PropertyConfigParcel (not served here): the stored form of one schema property.
package androidx.appsearch.safeparcel

/**
 * One property of a schema type. [dataType] uses the AppSearchSchema.PropertyConfig.DATA_TYPE_*
 * values, [cardinality] the CARDINALITY_* values; the indexing parcels are set only for the data
 * type they belong to.
 */
class PropertyConfigParcel(
    @JvmField val name: String,
    @JvmField val dataType: Int,
    @JvmField val cardinality: Int,
    @JvmField val schemaType: String?,
    @JvmField val stringIndexingConfigParcel: StringIndexingConfigParcel?,
    @JvmField val documentIndexingConfigParcel: DocumentIndexingConfigParcel?,
    @JvmField val integerIndexingConfigParcel: IntegerIndexingConfigParcel?,
    @JvmField val joinableConfigParcel: JoinableConfigParcel?,
    @JvmField val description: String?,
) {
    class StringIndexingConfigParcel(@JvmField val indexingType: Int, @JvmField val tokenizerType: Int)

    class DocumentIndexingConfigParcel(
        indexableNestedProperties: List<String>?,
        @JvmField val shouldIndexNestedProperties: Boolean,
    ) {
        @JvmField val indexableNestedPropertiesList: List<String> = ArrayList(indexableNestedProperties ?: emptyList())
    }

    class IntegerIndexingConfigParcel(@JvmField val indexingType: Int)

    class JoinableConfigParcel(@JvmField val joinableValueType: Int, @JvmField val deletionPropagation: Boolean)

    override fun toString(): String = "PropertyConfig{name=$name, dataType=$dataType, cardinality=$cardinality" +
        (if (schemaType != null) ", schemaType=$schemaType" else "") + "}"
}
