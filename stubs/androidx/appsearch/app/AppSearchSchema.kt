// Stands in for androidx.appsearch:appsearch AppSearchSchema (not served here): a schema type, its builder and its property configs.
package androidx.appsearch.app

import androidx.appsearch.exceptions.IllegalSchemaException
import androidx.appsearch.safeparcel.PropertyConfigParcel
import androidx.appsearch.safeparcel.PropertyConfigParcel.DocumentIndexingConfigParcel
import androidx.appsearch.safeparcel.PropertyConfigParcel.IntegerIndexingConfigParcel
import androidx.appsearch.safeparcel.PropertyConfigParcel.JoinableConfigParcel
import androidx.appsearch.safeparcel.PropertyConfigParcel.StringIndexingConfigParcel
import androidx.collection.ArraySet

/**
 * A schema type: its name, description, parent types and the ordered list of property configs.
 * The property list is shared with the [Builder] that built it; the builder copies its
 * collections before the next change ([Builder.built]).
 */
class AppSearchSchema internal constructor(
    private val schemaType: String,
    private val description: String,
    private val propertyParcels: List<PropertyConfigParcel>,
    private val parentTypes: List<String>,
) {
    /** A schema made directly from its stored property list, with no description. */
    constructor(schemaType: String, properties: List<PropertyConfigParcel>, parentTypes: List<String>) :
        this(schemaType, "", properties, parentTypes)

    fun getSchemaType(): String = schemaType

    fun getDescription(): String = description

    fun getParentTypes(): List<String> = java.util.Collections.unmodifiableList(parentTypes)

    fun getProperties(): List<PropertyConfig> = propertyParcels.map { PropertyConfig.fromParcel(it) }

    override fun equals(other: Any?): Boolean =
        other is AppSearchSchema && other.schemaType == schemaType && other.description == description &&
            other.parentTypes == parentTypes && other.propertyParcels.map { it.name } == propertyParcels.map { it.name }

    override fun hashCode(): Int = schemaType.hashCode() * 31 + propertyParcels.map { it.name }.hashCode()

    override fun toString(): String = "AppSearchSchema{schemaType=$schemaType, properties=$propertyParcels}"

    /** Builds an [AppSearchSchema]; property names must be unique within the type. */
    class Builder(schemaType: String) {
        @JvmField val schemaType: String = schemaType
        @JvmField var properties: ArrayList<PropertyConfigParcel> = ArrayList()
        @JvmField var parentTypes: LinkedHashSet<String> = LinkedHashSet()
        @JvmField var propertyNames: ArraySet<String> = ArraySet()
        /** Set by [build]: the collections are then shared with the built schema and copied before the next change. */
        @JvmField var built: Boolean = false
        private var schemaDescription: String = ""

        private fun resetIfBuilt() {
            if (built) {
                properties = ArrayList(properties)
                parentTypes = LinkedHashSet(parentTypes)
                built = false
            }
        }

        fun setDescription(description: String): Builder {
            resetIfBuilt()
            schemaDescription = description
            return this
        }

        fun addParentType(parentSchemaType: String): Builder {
            resetIfBuilt()
            parentTypes.add(parentSchemaType)
            return this
        }

        fun addProperty(propertyConfig: PropertyConfig): Builder {
            resetIfBuilt()
            val name = propertyConfig.config.name
            if (!propertyNames.add(name)) {
                throw IllegalSchemaException("Property defined more than once: $name")
            }
            properties.add(propertyConfig.config)
            return this
        }

        fun build(): AppSearchSchema {
            built = true
            return AppSearchSchema(schemaType, schemaDescription, properties, ArrayList(parentTypes))
        }
    }

    /** One property of a schema type; [config] is its stored form. */
    abstract class PropertyConfig internal constructor(@JvmField val config: PropertyConfigParcel) {
        fun getName(): String = config.name

        fun getCardinality(): Int = config.cardinality

        fun getDescription(): String = config.description ?: ""

        fun getDataType(): Int = config.dataType

        override fun toString(): String = config.toString()

        companion object {
            const val CARDINALITY_REPEATED = 1
            const val CARDINALITY_OPTIONAL = 2
            const val CARDINALITY_REQUIRED = 3

            const val DATA_TYPE_STRING = 1
            const val DATA_TYPE_LONG = 2
            const val DATA_TYPE_DOUBLE = 3
            const val DATA_TYPE_BOOLEAN = 4
            const val DATA_TYPE_BYTES = 5
            const val DATA_TYPE_DOCUMENT = 6

            @JvmStatic
            fun fromParcel(parcel: PropertyConfigParcel): PropertyConfig = when (parcel.dataType) {
                DATA_TYPE_STRING -> StringPropertyConfig(parcel)
                DATA_TYPE_LONG -> LongPropertyConfig(parcel)
                DATA_TYPE_DOUBLE -> DoublePropertyConfig(parcel)
                DATA_TYPE_BOOLEAN -> BooleanPropertyConfig(parcel)
                DATA_TYPE_BYTES -> BytesPropertyConfig(parcel)
                DATA_TYPE_DOCUMENT -> DocumentPropertyConfig(parcel)
                else -> throw IllegalArgumentException("Unsupported property bundle of type ${parcel.dataType}; contents: $parcel")
            }

            internal fun checkRange(value: Int, lower: Int, upper: Int, name: String): Int {
                require(value in lower..upper) { "$name is out of range of [$lower, $upper] (too ${if (value < lower) "low" else "high"})" }
                return value
            }
        }
    }

    class StringPropertyConfig internal constructor(config: PropertyConfigParcel) : PropertyConfig(config) {
        fun getTokenizerType(): Int = config.stringIndexingConfigParcel?.tokenizerType ?: TOKENIZER_TYPE_NONE

        fun getIndexingType(): Int = config.stringIndexingConfigParcel?.indexingType ?: INDEXING_TYPE_NONE

        fun getJoinableValueType(): Int = config.joinableConfigParcel?.joinableValueType ?: JOINABLE_VALUE_TYPE_NONE

        class Builder(private val propertyName: String) {
            private var description = ""
            private var cardinality = CARDINALITY_OPTIONAL
            private var tokenizerType = TOKENIZER_TYPE_NONE
            private var indexingType = INDEXING_TYPE_NONE
            private var joinableValueType = JOINABLE_VALUE_TYPE_NONE
            private var deletionPropagation = false

            fun setDescription(description: String): Builder = apply { this.description = description }

            fun setCardinality(cardinality: Int): Builder = apply {
                this.cardinality = checkRange(cardinality, CARDINALITY_REPEATED, CARDINALITY_REQUIRED, "cardinality")
            }

            fun setTokenizerType(tokenizerType: Int): Builder = apply {
                this.tokenizerType = checkRange(tokenizerType, TOKENIZER_TYPE_NONE, TOKENIZER_TYPE_RFC822, "tokenizerType")
            }

            fun setIndexingType(indexingType: Int): Builder = apply {
                this.indexingType = checkRange(indexingType, INDEXING_TYPE_NONE, INDEXING_TYPE_PREFIXES, "indexingType")
            }

            fun setJoinableValueType(joinableValueType: Int): Builder = apply {
                this.joinableValueType = checkRange(joinableValueType, JOINABLE_VALUE_TYPE_NONE, JOINABLE_VALUE_TYPE_QUALIFIED_ID, "joinableValueType")
            }

            fun setDeletionPropagation(deletionPropagation: Boolean): Builder = apply { this.deletionPropagation = deletionPropagation }

            fun build(): StringPropertyConfig {
                if (tokenizerType == TOKENIZER_TYPE_NONE) {
                    check(indexingType == INDEXING_TYPE_NONE) { "Cannot set TOKENIZER_TYPE_NONE with an indexing type other than INDEXING_TYPE_NONE." }
                } else {
                    check(indexingType != INDEXING_TYPE_NONE) { "Cannot set TOKENIZER_TYPE_PLAIN with INDEXING_TYPE_NONE." }
                }
                if (joinableValueType == JOINABLE_VALUE_TYPE_QUALIFIED_ID) {
                    check(cardinality != CARDINALITY_REPEATED) { "Cannot set JOINABLE_VALUE_TYPE_QUALIFIED_ID with CARDINALITY_REPEATED." }
                } else {
                    check(!deletionPropagation) { "Cannot set deletion propagation without setting a joinable value type" }
                }
                return StringPropertyConfig(
                    PropertyConfigParcel(
                        propertyName, DATA_TYPE_STRING, cardinality, null,
                        StringIndexingConfigParcel(indexingType, tokenizerType), null, null,
                        JoinableConfigParcel(joinableValueType, deletionPropagation), description,
                    )
                )
            }
        }

        companion object {
            const val TOKENIZER_TYPE_NONE = 0
            const val TOKENIZER_TYPE_PLAIN = 1
            const val TOKENIZER_TYPE_VERBATIM = 2
            const val TOKENIZER_TYPE_RFC822 = 3
            const val INDEXING_TYPE_NONE = 0
            const val INDEXING_TYPE_EXACT_TERMS = 1
            const val INDEXING_TYPE_PREFIXES = 2
            const val JOINABLE_VALUE_TYPE_NONE = 0
            const val JOINABLE_VALUE_TYPE_QUALIFIED_ID = 1
        }
    }

    class LongPropertyConfig internal constructor(config: PropertyConfigParcel) : PropertyConfig(config) {
        fun getIndexingType(): Int = config.integerIndexingConfigParcel?.indexingType ?: INDEXING_TYPE_NONE

        class Builder(private val propertyName: String) {
            private var description = ""
            private var cardinality = CARDINALITY_OPTIONAL
            private var indexingType = INDEXING_TYPE_NONE

            fun setDescription(description: String): Builder = apply { this.description = description }

            fun setCardinality(cardinality: Int): Builder = apply {
                this.cardinality = checkRange(cardinality, CARDINALITY_REPEATED, CARDINALITY_REQUIRED, "cardinality")
            }

            fun setIndexingType(indexingType: Int): Builder = apply {
                this.indexingType = checkRange(indexingType, INDEXING_TYPE_NONE, INDEXING_TYPE_RANGE, "indexingType")
            }

            fun build(): LongPropertyConfig = LongPropertyConfig(
                PropertyConfigParcel(propertyName, DATA_TYPE_LONG, cardinality, null, null, null,
                    IntegerIndexingConfigParcel(indexingType), null, description)
            )
        }

        companion object {
            const val INDEXING_TYPE_NONE = 0
            const val INDEXING_TYPE_RANGE = 1
        }
    }

    class DoublePropertyConfig internal constructor(config: PropertyConfigParcel) : PropertyConfig(config) {
        class Builder(private val propertyName: String) {
            private var description = ""
            private var cardinality = CARDINALITY_OPTIONAL

            fun setDescription(description: String): Builder = apply { this.description = description }

            fun setCardinality(cardinality: Int): Builder = apply {
                this.cardinality = checkRange(cardinality, CARDINALITY_REPEATED, CARDINALITY_REQUIRED, "cardinality")
            }

            fun build(): DoublePropertyConfig = DoublePropertyConfig(
                PropertyConfigParcel(propertyName, DATA_TYPE_DOUBLE, cardinality, null, null, null, null, null, description)
            )
        }
    }

    class BooleanPropertyConfig internal constructor(config: PropertyConfigParcel) : PropertyConfig(config) {
        class Builder(private val propertyName: String) {
            private var description = ""
            private var cardinality = CARDINALITY_OPTIONAL

            fun setDescription(description: String): Builder = apply { this.description = description }

            fun setCardinality(cardinality: Int): Builder = apply {
                this.cardinality = checkRange(cardinality, CARDINALITY_REPEATED, CARDINALITY_REQUIRED, "cardinality")
            }

            fun build(): BooleanPropertyConfig = BooleanPropertyConfig(
                PropertyConfigParcel(propertyName, DATA_TYPE_BOOLEAN, cardinality, null, null, null, null, null, description)
            )
        }
    }

    class BytesPropertyConfig internal constructor(config: PropertyConfigParcel) : PropertyConfig(config) {
        class Builder(private val propertyName: String) {
            private var description = ""
            private var cardinality = CARDINALITY_OPTIONAL

            fun setDescription(description: String): Builder = apply { this.description = description }

            fun setCardinality(cardinality: Int): Builder = apply {
                this.cardinality = checkRange(cardinality, CARDINALITY_REPEATED, CARDINALITY_REQUIRED, "cardinality")
            }

            fun build(): BytesPropertyConfig = BytesPropertyConfig(
                PropertyConfigParcel(propertyName, DATA_TYPE_BYTES, cardinality, null, null, null, null, null, description)
            )
        }
    }

    /** An embedding vector property; built only where the store supports embeddings. */
    class EmbeddingPropertyConfig internal constructor(config: PropertyConfigParcel) : PropertyConfig(config)

    /** A blob handle property; built only where the store supports blob storage. */
    class BlobHandlePropertyConfig internal constructor(config: PropertyConfigParcel) : PropertyConfig(config)

    class DocumentPropertyConfig internal constructor(config: PropertyConfigParcel) : PropertyConfig(config) {
        fun getSchemaType(): String = config.schemaType ?: ""

        fun shouldIndexNestedProperties(): Boolean = config.documentIndexingConfigParcel?.shouldIndexNestedProperties ?: false

        fun getIndexableNestedProperties(): List<String> =
            config.documentIndexingConfigParcel?.indexableNestedPropertiesList ?: emptyList()

        class Builder(private val propertyName: String, private val schemaType: String) {
            private var description = ""
            private var cardinality = CARDINALITY_OPTIONAL
            private var indexNested = false
            private val indexableNestedProperties = ArraySet<String>()

            fun setDescription(description: String): Builder = apply { this.description = description }

            fun setCardinality(cardinality: Int): Builder = apply {
                this.cardinality = checkRange(cardinality, CARDINALITY_REPEATED, CARDINALITY_REQUIRED, "cardinality")
            }

            fun setShouldIndexNestedProperties(indexNestedProperties: Boolean): Builder = apply { indexNested = indexNestedProperties }

            fun addIndexableNestedProperties(vararg paths: String): Builder = apply { indexableNestedProperties.addAll(paths) }

            fun addIndexableNestedProperties(paths: Collection<String>): Builder = apply { indexableNestedProperties.addAll(paths) }

            fun build(): DocumentPropertyConfig {
                check(!indexNested || indexableNestedProperties.isEmpty()) {
                    "DocumentIndexingConfig#shouldIndexNestedProperties is required to be false when one or more indexableNestedProperties are provided."
                }
                return DocumentPropertyConfig(
                    PropertyConfigParcel(propertyName, DATA_TYPE_DOCUMENT, cardinality, schemaType, null,
                        DocumentIndexingConfigParcel(ArrayList(indexableNestedProperties), indexNested), null, null, description)
                )
            }
        }
    }
}
