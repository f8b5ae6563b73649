/*
 * Holds one weather index record as a set of read-only values, together with a mutable Builder
 * that collects the same fields and turns them into a document. Callers either pass named
 * arguments to the constructor, where every field but id has a default, or chain the Builder's
 * setters and finish with build(). The Builder mirrors the document's defaults. A document built
 * from an untouched Builder therefore has the same field values as one made with only an empty id.
 * The companion constants give the schema type string and the version number that schemaVersion
 * falls back to.
 */
package com.samsung.android.sdk.aisuggestion.schema.weather

/**
 * The class declares no equals, hashCode or toString of its own, so two documents with equal
 * fields are still unequal unless they are the same instance. Only id lacks a default and must be
 * given. The namespace default matches the part of SCHEMA_TYPE before the colon, and schemaVersion
 * falls back to SCHEMA_TYPE_VERSION, which is 10.
 */
public class WeatherIndexDataDocument(
  public val namespace: String = "ContextualInsightData",
  public val id: String,
  public val schemaVersion: Long = SCHEMA_TYPE_VERSION,
  public val title: String = "",
  public val phrase: String = "",
  public val code: Long = 0L,
  public val `value`: Double = 0.0,
  public val valueInt: Long = 0L,
  public val maxValue: Long = 0L,
  public val valuePhrase: String = "",
  public val valueUnitPhrase: String = "",
  public val epochTime: Long = 0L,
  public val timeZone: String = "",
  public val type: Long = 0L,
  public val probability: Double = 0.0,
  public val probabilityPhrase: String = "",
  public val probabilityIcon: Long = 0L,
  public val amount: Double = 0.0,
  public val amountPhrase: String = "",
  public val amountUnit: Long = 0L,
  public val speed: Double = 0.0,
  public val speedInt: Long = 0L,
  public val speedPhrase: String = "",
  public val direction: String = "",
  public val description: String = "",
  public val unit: Long = 0L,
  public val arcticType: Long = 0L,
  public val level: Long = 999L,
  public val levelRange: Long = 0L,
  public val levelText: String = "",
  public val scaleColor: Long = 0L,
  public val category: String = "",
  public val maxIndex: Long = 4L,
  public val url: String = "",
) {
  /**
   * Every property is a public var and the String ones are nullable, so callers may assign them
   * directly, even to null, instead of using the setters. As a data class it also gets
   * compiler-made copy and componentN functions, while equals, hashCode and toString are written
   * out below. Defaults match the document's, including level 999 and maxIndex 4, so fields never
   * set keep the document's default values.
   */
  public data class Builder(
    var id: String? = "",
    var title: String? = "",
    var phrase: String? = "",
    var code: Long = 0L,
    var `value`: Double = 0.0,
    var valueInt: Long = 0L,
    var maxValue: Long = 0L,
    var valuePhrase: String? = "",
    var valueUnitPhrase: String? = "",
    var epochTime: Long = 0L,
    var timeZone: String? = "",
    var type: Long = 0L,
    var probability: Double = 0.0,
    var probabilityPhrase: String? = "",
    var probabilityIcon: Long = 0L,
    var amount: Double = 0.0,
    var amountPhrase: String? = "",
    var amountUnit: Long = 0L,
    var speed: Double = 0.0,
    var speedInt: Long = 0L,
    var speedPhrase: String? = "",
    var direction: String? = "",
    var description: String? = "",
    var unit: Long = 0L,
    var arcticType: Long = 0L,
    var level: Long = 999L,
    var levelRange: Long = 0L,
    var levelText: String? = "",
    var scaleColor: Long = 0L,
    var category: String? = "",
    var maxIndex: Long = 4L,
    var url: String? = "",
  ) {
    /**
     * Each setter stores its argument and returns this same Builder through apply, so calls can be
     * chained, and a later call for the same field overwrites an earlier one. The String setters
     * take non-null values, so through them alone build() never throws; it throws
     * IllegalArgumentException only when a String property was assigned null directly.
     */
    public fun id(id: String): Builder = apply {
        this.id = id
    }

    public fun title(title: String): Builder = apply {
        this.title = title
    }

    public fun phrase(phrase: String): Builder = apply {
        this.phrase = phrase
    }

    public fun code(code: Long): Builder = apply {
        this.code = code
    }

    /**
     * Backticks let value serve as both function and parameter name; this.value is the property,
     * and the bare value is the parameter that shadows it.
     */
    public fun `value`(`value`: Double): Builder = apply {
        this.value = value
    }

    public fun valueInt(valueInt: Long): Builder = apply {
        this.valueInt = valueInt
    }

    public fun maxValue(maxValue: Long): Builder = apply {
        this.maxValue = maxValue
    }

    public fun valuePhrase(valuePhrase: String): Builder = apply {
        this.valuePhrase = valuePhrase
    }

    public fun valueUnitPhrase(valueUnitPhrase: String): Builder = apply {
        this.valueUnitPhrase = valueUnitPhrase
    }

    /**
     * Stored as given with no check or conversion; nothing here relates epochTime to timeZone.
     */
    public fun epochTime(epochTime: Long): Builder = apply {
        this.epochTime = epochTime
    }

    public fun timeZone(timeZone: String): Builder = apply {
        this.timeZone = timeZone
    }

    public fun type(type: Long): Builder = apply {
        this.type = type
    }

    public fun probability(probability: Double): Builder = apply {
        this.probability = probability
    }

    public fun probabilityPhrase(probabilityPhrase: String): Builder = apply {
        this.probabilityPhrase = probabilityPhrase
    }

    public fun probabilityIcon(probabilityIcon: Long): Builder = apply {
        this.probabilityIcon = probabilityIcon
    }

    public fun amount(amount: Double): Builder = apply {
        this.amount = amount
    }

    public fun amountPhrase(amountPhrase: String): Builder = apply {
        this.amountPhrase = amountPhrase
    }

    public fun amountUnit(amountUnit: Long): Builder = apply {
        this.amountUnit = amountUnit
    }

    public fun speed(speed: Double): Builder = apply {
        this.speed = speed
    }

    public fun speedInt(speedInt: Long): Builder = apply {
        this.speedInt = speedInt
    }

    public fun speedPhrase(speedPhrase: String): Builder = apply {
        this.speedPhrase = speedPhrase
    }

    public fun direction(direction: String): Builder = apply {
        this.direction = direction
    }

    public fun description(description: String): Builder = apply {
        this.description = description
    }

    public fun unit(unit: Long): Builder = apply {
        this.unit = unit
    }

    public fun arcticType(arcticType: Long): Builder = apply {
        this.arcticType = arcticType
    }

    /**
     * Replaces the default of 999; build() passes whatever is stored, with no range check against
     * levelRange or maxIndex.
     */
    public fun level(level: Long): Builder = apply {
        this.level = level
    }

    public fun levelRange(levelRange: Long): Builder = apply {
        this.levelRange = levelRange
    }

    public fun levelText(levelText: String): Builder = apply {
        this.levelText = levelText
    }

    public fun scaleColor(scaleColor: Long): Builder = apply {
        this.scaleColor = scaleColor
    }

    public fun category(category: String): Builder = apply {
        this.category = category
    }

    /**
     * Replaces the default of 4 with no check against level.
     */
    public fun maxIndex(maxIndex: Long): Builder = apply {
        this.maxIndex = maxIndex
    }

    /**
     * As with the other String setters, an empty string is accepted and passes build() unchanged,
     * since build() rejects only null.
     */
    public fun url(url: String): Builder = apply {
        this.url = url
    }

    // Namespace and schema version keep their defaults.
    public fun build(): WeatherIndexDataDocument = WeatherIndexDataDocument(
        id = id ?: throw IllegalArgumentException("id is required"),
        title = title ?: throw IllegalArgumentException("title is required"),
        phrase = phrase ?: throw IllegalArgumentException("phrase is required"),
        code = code,
        value = value,
        valueInt = valueInt,
        maxValue = maxValue,
        valuePhrase = valuePhrase ?: throw IllegalArgumentException("valuePhrase is required"),
        valueUnitPhrase = valueUnitPhrase ?: throw IllegalArgumentException("valueUnitPhrase is required"),
        epochTime = epochTime,
        timeZone = timeZone ?: throw IllegalArgumentException("timeZone is required"),
        type = type,
        probability = probability,
        probabilityPhrase = probabilityPhrase ?: throw IllegalArgumentException("probabilityPhrase is required"),
        probabilityIcon = probabilityIcon,
        amount = amount,
        amountPhrase = amountPhrase ?: throw IllegalArgumentException("amountPhrase is required"),
        amountUnit = amountUnit,
        speed = speed,
        speedInt = speedInt,
        speedPhrase = speedPhrase ?: throw IllegalArgumentException("speedPhrase is required"),
        direction = direction ?: throw IllegalArgumentException("direction is required"),
        description = description ?: throw IllegalArgumentException("description is required"),
        unit = unit,
        arcticType = arcticType,
        level = level,
        levelRange = levelRange,
        levelText = levelText ?: throw IllegalArgumentException("levelText is required"),
        scaleColor = scaleColor,
        category = category ?: throw IllegalArgumentException("category is required"),
        maxIndex = maxIndex,
        url = url ?: throw IllegalArgumentException("url is required"),
    )

    /**
     * Lists all thirty-two Builder properties in declaration order; a String property set to null
     * prints as the text null, which is also the case where build() would throw.
     */
    override fun toString(): String =
        """Builder(id=$id, title=$title, phrase=$phrase, code=$code, value=$value, valueInt=$valueInt, maxValue=$maxValue, valuePhrase=$valuePhrase, valueUnitPhrase=$valueUnitPhrase, epochTime=$epochTime, timeZone=$timeZone, type=$type, probability=$probability, probabilityPhrase=$probabilityPhrase, probabilityIcon=$probabilityIcon, amount=$amount, amountPhrase=$amountPhrase, amountUnit=$amountUnit, speed=$speed, speedInt=$speedInt, speedPhrase=$speedPhrase, direction=$direction, description=$description, unit=$unit, arcticType=$arcticType, level=$level, levelRange=$levelRange, levelText=$levelText, scaleColor=$scaleColor, category=$category, maxIndex=$maxIndex, url=$url)"""

    /**
     * Folds the properties in declaration order, multiplying the running value by 31 before adding
     * each one, with Int overflow wrapping silently. A null String adds 0, and so does an empty
     * one. For example, with id null, result starts at 0, and an empty title leaves it at 31 * 0 +
     * 0 = 0, although equals tells null and empty apart.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (phrase?.hashCode() ?: 0)
        // Long and Double hashCode fold the value's 64 bits into an Int, which keeps the Double
        // hashes consistent with the compareTo checks in equals.
        result = 31 * result + code.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + valueInt.hashCode()
        result = 31 * result + maxValue.hashCode()
        result = 31 * result + (valuePhrase?.hashCode() ?: 0)
        result = 31 * result + (valueUnitPhrase?.hashCode() ?: 0)
        result = 31 * result + epochTime.hashCode()
        result = 31 * result + (timeZone?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + probability.hashCode()
        result = 31 * result + (probabilityPhrase?.hashCode() ?: 0)
        result = 31 * result + probabilityIcon.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + (amountPhrase?.hashCode() ?: 0)
        result = 31 * result + amountUnit.hashCode()
        result = 31 * result + speed.hashCode()
        result = 31 * result + speedInt.hashCode()
        result = 31 * result + (speedPhrase?.hashCode() ?: 0)
        result = 31 * result + (direction?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + unit.hashCode()
        result = 31 * result + arcticType.hashCode()
        result = 31 * result + level.hashCode()
        result = 31 * result + levelRange.hashCode()
        result = 31 * result + (levelText?.hashCode() ?: 0)
        result = 31 * result + scaleColor.hashCode()
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + maxIndex.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares exactly the properties that hashCode uses, so Builders that are equal here always
     * hash alike. The type check rejects any other class, including WeatherIndexDataDocument.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Builder) return false
        // String properties use ==, which is null-safe: two nulls are equal, while null and an
        // empty string are not.
        if (id != other.id) return false
        if (title != other.title) return false
        if (phrase != other.phrase) return false
        if (code != other.code) return false
        // compareTo gives a total order, so NaN counts as equal to NaN while 0.0 and -0.0 count as
        // different, unlike the == operator on plain Double values.
        if (value.compareTo(other.value) != 0) return false
        if (valueInt != other.valueInt) return false
        if (maxValue != other.maxValue) return false
        if (valuePhrase != other.valuePhrase) return false
        if (valueUnitPhrase != other.valueUnitPhrase) return false
        if (epochTime != other.epochTime) return false
        if (timeZone != other.timeZone) return false
        if (type != other.type) return false
        if (probability.compareTo(other.probability) != 0) return false
        if (probabilityPhrase != other.probabilityPhrase) return false
        if (probabilityIcon != other.probabilityIcon) return false
        if (amount.compareTo(other.amount) != 0) return false
        if (amountPhrase != other.amountPhrase) return false
        if (amountUnit != other.amountUnit) return false
        if (speed.compareTo(other.speed) != 0) return false
        if (speedInt != other.speedInt) return false
        if (speedPhrase != other.speedPhrase) return false
        if (direction != other.direction) return false
        if (description != other.description) return false
        if (unit != other.unit) return false
        if (arcticType != other.arcticType) return false
        if (level != other.level) return false
        if (levelRange != other.levelRange) return false
        if (levelText != other.levelText) return false
        if (scaleColor != other.scaleColor) return false
        if (category != other.category) return false
        if (maxIndex != other.maxIndex) return false
        if (url != other.url) return false
        return true
    }
  }

  /**
   * Of these constants, only SCHEMA_TYPE_VERSION is referenced in this file, as the default for
   * schemaVersion.
   */
  public companion object {
    /**
     * Being const, this value is inlined into calling code at compile time, so callers compiled
     * against a different value keep theirs until they are rebuilt.
     */
    public const val SCHEMA_TYPE_VERSION: Long = 10L

    /**
     * Equals the namespace default joined to WeatherIndex by a colon; changing either one alone
     * breaks that match.
     */
    public const val SCHEMA_TYPE: String = "ContextualInsightData:WeatherIndex"
  }
}
