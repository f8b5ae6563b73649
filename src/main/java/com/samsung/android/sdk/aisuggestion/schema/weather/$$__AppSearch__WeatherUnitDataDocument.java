/*
 * Maps WeatherUnitDataDocument objects to and from AppSearch GenericDocuments, and describes their
 * schema "ContextualInsightData:WeatherUnit". Every field except namespace and id is a long, and
 * getSchema declares all ten as integer properties. Each property goes through the same steps:
 * range checks, parcel creation, copy-on-write of the builder's collections, duplicate-name
 * rejection and append. toGenericDocument writes all ten longs unconditionally, and
 * fromGenericDocument reads them back by the same names. A property added to the class therefore
 * needs matching edits in all three methods.
 */
package com.samsung.android.sdk.aisuggestion.schema.weather;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;



/**
 * Stateless factory: every method works only on its arguments and on freshly created builders.
 */
public final class $$__AppSearch__WeatherUnitDataDocument implements DocumentClassFactory {
  /**
   * Returned by getSchemaName and stamped on every document built in toGenericDocument. getSchema
   * uses an equal literal, so the two must stay in step.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:WeatherUnit";

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // All properties are plain integers with no nested document types, so there is nothing to
    // register alongside this schema.
    return Collections.emptyList();
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // Properties are appended in the order listed below. The shared propertyNames set lets each
    // block reject a name that an earlier block already used.
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:WeatherUnit");

    // Each property repeats the same checks: cardinality 2 must lie in 1 to 3 and indexing type 0
    // in 0 to 1, matching the second argument and PropertyConfigParcel.IntegerIndexingConfigParcel passed to PropertyConfigParcel next.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // schemaVersion is listed first, matching the first long that fromGenericDocument passes to
    // the constructor after namespace and id.
    PropertyConfigParcel schemaVersion = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // Copy the collections again if the builder was already built
    if (builder.built) {
      // Replacing the list and set with copies before the next append means a schema already
      // returned by build() keeps only the properties it had.
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // Captured once and reused by all ten blocks, so every later name is checked against every
    // earlier one.
    ArraySet propertyNames = builder.propertyNames;
    String schemaVersionName = schemaVersion.name;
    // ArraySet.add returns false for a name that is already present. Adding "schemaVersion" twice,
    // for example, throws IllegalSchemaException naming it.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // Appended only after the name check succeeds, so a rejected duplicate never reaches the
    // property list.
    builder.properties.add(schemaVersion);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Each following block repeats the schemaVersion steps with only the property name changed.
    PropertyConfigParcel unitType = new PropertyConfigParcel("unitType", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // The copy-on-write guard is repeated per property, because the builder state could change
    // between additions.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String unitTypeName = unitType.name;
    // Fails if "unitType" was added earlier in this method.
    if (!propertyNames.add(unitTypeName)) {
      throw new IllegalSchemaException("Property defined more than once: " + unitTypeName);
    }
    // The list now holds schemaVersion and unitType, in that order.
    builder.properties.add(unitType);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // tempUnit follows the same integer configuration, with cardinality 2 and indexing type 0.
    PropertyConfigParcel tempUnit = new PropertyConfigParcel("tempUnit", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String tempUnitName = tempUnit.name;
    if (!propertyNames.add(tempUnitName)) {
      throw new IllegalSchemaException("Property defined more than once: " + tempUnitName);
    }
    builder.properties.add(tempUnit);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // windSpeedUnit also uses cardinality 2 and indexing type 0.
    PropertyConfigParcel windSpeedUnit = new PropertyConfigParcel("windSpeedUnit", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String windSpeedUnitName = windSpeedUnit.name;
    if (!propertyNames.add(windSpeedUnitName)) {
      throw new IllegalSchemaException("Property defined more than once: " + windSpeedUnitName);
    }
    builder.properties.add(windSpeedUnit);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // visibilityUnit also uses cardinality 2 and indexing type 0.
    PropertyConfigParcel visibilityUnit = new PropertyConfigParcel("visibilityUnit", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String visibilityUnitName = visibilityUnit.name;
    if (!propertyNames.add(visibilityUnitName)) {
      throw new IllegalSchemaException("Property defined more than once: " + visibilityUnitName);
    }
    builder.properties.add(visibilityUnit);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // pressureUnit also uses cardinality 2 and indexing type 0.
    PropertyConfigParcel pressureUnit = new PropertyConfigParcel("pressureUnit", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String pressureUnitName = pressureUnit.name;
    if (!propertyNames.add(pressureUnitName)) {
      throw new IllegalSchemaException("Property defined more than once: " + pressureUnitName);
    }
    builder.properties.add(pressureUnit);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // humidityUnit also uses cardinality 2 and indexing type 0.
    PropertyConfigParcel humidityUnit = new PropertyConfigParcel("humidityUnit", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String humidityUnitName = humidityUnit.name;
    if (!propertyNames.add(humidityUnitName)) {
      throw new IllegalSchemaException("Property defined more than once: " + humidityUnitName);
    }
    builder.properties.add(humidityUnit);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // airPollutantUnit also uses cardinality 2 and indexing type 0.
    PropertyConfigParcel airPollutantUnit = new PropertyConfigParcel("airPollutantUnit", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String airPollutantUnitName = airPollutantUnit.name;
    if (!propertyNames.add(airPollutantUnitName)) {
      throw new IllegalSchemaException("Property defined more than once: " + airPollutantUnitName);
    }
    builder.properties.add(airPollutantUnit);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // probabilityUnit also uses cardinality 2 and indexing type 0.
    PropertyConfigParcel probabilityUnit = new PropertyConfigParcel("probabilityUnit", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String probabilityUnitName = probabilityUnit.name;
    if (!propertyNames.add(probabilityUnitName)) {
      throw new IllegalSchemaException("Property defined more than once: " + probabilityUnitName);
    }
    builder.properties.add(probabilityUnit);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Tenth and last integer property.
    PropertyConfigParcel precipitationAmountUnit = new PropertyConfigParcel("precipitationAmountUnit", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String precipitationAmountUnitName = precipitationAmountUnit.name;
    if (!propertyNames.add(precipitationAmountUnitName)) {
      throw new IllegalSchemaException("Property defined more than once: " + precipitationAmountUnitName);
    }
    // After this append the list holds ten properties, and the name set holds the same ten names.
    builder.properties.add(precipitationAmountUnit);
    // The finished schema carries the properties in the order they were appended.
    return builder.build();
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
    // A non-WeatherUnitDataDocument argument fails here with ClassCastException before any
    // conversion starts.
    WeatherUnitDataDocument dataClass = (WeatherUnitDataDocument) obj;
    return toGenericDocument(dataClass);
  }

  @Override
  public WeatherUnitDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentMap) throws AppSearchException {
    // Namespace and id live in the metadata parcel, not among the ten schema properties.
    GenericDocumentParcel metadata = genericDoc.metadata;
    String _namespace = metadata.namespace;
    String _id = metadata.id;
    // AppSearch's getPropertyLong returns 0 when a property is absent, so a document missing any
    // of these fields yields 0 for it rather than an error.
    long _schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    long _unitType = genericDoc.getPropertyLong("unitType");
    long _tempUnit = genericDoc.getPropertyLong("tempUnit");
    long _windSpeedUnit = genericDoc.getPropertyLong("windSpeedUnit");
    long _visibilityUnit = genericDoc.getPropertyLong("visibilityUnit");
    long _pressureUnit = genericDoc.getPropertyLong("pressureUnit");
    long _humidityUnit = genericDoc.getPropertyLong("humidityUnit");
    long _airPollutantUnit = genericDoc.getPropertyLong("airPollutantUnit");
    long _probabilityUnit = genericDoc.getPropertyLong("probabilityUnit");
    long _precipitationAmountUnit = genericDoc.getPropertyLong("precipitationAmountUnit");
    // Ten longs are passed positionally. Swapping two would still compile but would put each value
    // into the wrong field, so the order must match the constructor.
    WeatherUnitDataDocument _resultDoc = new WeatherUnitDataDocument(
        _namespace,
        _id,
        _schemaVersion,
        _unitType,
        _tempUnit,
        _windSpeedUnit,
        _visibilityUnit,
        _pressureUnit,
        _humidityUnit,
        _airPollutantUnit,
        _probabilityUnit,
        _precipitationAmountUnit);
    return _resultDoc;
  }

  public GenericDocument toGenericDocument(
      WeatherUnitDataDocument dataClass) throws AppSearchException {
    // The id and namespace passed here are what fromGenericDocument later reads back from
    // metadata.
    GenericDocument.Builder builder =
        new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);

    // Set property schemaVersion
    long schemaVersionConverted = dataClass.getSchemaVersion();
    // Every long is written, including 0, so a round trip through fromGenericDocument returns the
    // same ten values.
    builder.setPropertyLong("schemaVersion", schemaVersionConverted);

    // Set property unitType
    long unitTypeConverted = dataClass.getUnitType();
    builder.setPropertyLong("unitType", unitTypeConverted);

    // Set property tempUnit
    long tempUnitConverted = dataClass.getTempUnit();
    builder.setPropertyLong("tempUnit", tempUnitConverted);

    // Set property windSpeedUnit
    long windSpeedUnitConverted = dataClass.getWindSpeedUnit();
    builder.setPropertyLong("windSpeedUnit", windSpeedUnitConverted);

    // Set property visibilityUnit
    long visibilityUnitConverted = dataClass.getVisibilityUnit();
    builder.setPropertyLong("visibilityUnit", visibilityUnitConverted);

    // Set property pressureUnit
    long pressureUnitConverted = dataClass.getPressureUnit();
    builder.setPropertyLong("pressureUnit", pressureUnitConverted);

    // Set property humidityUnit
    long humidityUnitConverted = dataClass.getHumidityUnit();
    builder.setPropertyLong("humidityUnit", humidityUnitConverted);

    // Set property airPollutantUnit
    long airPollutantUnitConverted = dataClass.getAirPollutantUnit();
    builder.setPropertyLong("airPollutantUnit", airPollutantUnitConverted);

    // Set property probabilityUnit
    long probabilityUnitConverted = dataClass.getProbabilityUnit();
    builder.setPropertyLong("probabilityUnit", probabilityUnitConverted);

    // Set property precipitationAmountUnit
    long precipitationAmountUnitConverted = dataClass.getPrecipitationAmountUnit();
    // The last of the ten properties declared in getSchema. Each name written here must match a
    // name declared there.
    builder.setPropertyLong("precipitationAmountUnit", precipitationAmountUnitConverted);

    // Each property holds exactly one value, because each setPropertyLong call above passes a
    // single long.
    return builder.build();
  }
}
