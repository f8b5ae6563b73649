/*
 * Maps WeatherLifeStyleDataDocument objects to and from AppSearch GenericDocuments, and describes
 * their schema "ContextualInsightData:WeatherLifeStyle". getSchema builds the property list,
 * starting with the integer properties schemaVersion and type and then the string properties.
 * toGenericDocument writes each field under a fixed property name. fromGenericDocument reads the
 * same names back, so a name used in one of the three methods must match the others. Null strings
 * are omitted on write and come back as null on read; long fields are always written.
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
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.PropertyAdder;
import helpers.PropertyAdder;


/**
 * Factory with no instance state: each call builds a fresh schema builder or document builder, so
 * one instance can serve any number of conversions.
 */
public final class $$__AppSearch__WeatherLifeStyleDataDocument implements DocumentClassFactory {
  /**
   * Used by getSchemaName and toGenericDocument, while getSchema passes an equal literal of its
   * own, so a rename must change both places.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:WeatherLifeStyle";

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // None of the properties holds a nested document class, so there are no other classes whose
    // schemas must be registered with this one.
    return Collections.emptyList();
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // Each property below is checked for a duplicate name through this builder's propertyNames
    // before it is added.
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:WeatherLifeStyle");

    // These range checks run on constant values and throw only if the literals passed to
    // PropertyConfigParcel below are edited out of range.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // The integer indexing config gets 0, the same indexing value that the range check above
    // accepts.
    PropertyConfigParcel schemaVersion = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // Copy the collections again if the builder was already built
    if (builder.built) {
      // Swapping in copies before adding keeps a schema that build() already produced from seeing
      // properties added later.
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // One name set is shared by every addition in this method, so a repeated property name fails
    // even when the two additions are far apart.
    ArraySet propertyNames = builder.propertyNames;
    String schemaVersionName = schemaVersion.name;
    // add returns false when the name is already present. A second "schemaVersion", for example,
    // throws IllegalSchemaException naming it.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // The schemaVersion parcel, the next property name "key" and the builder's property list are
    // passed on together here.
    PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, schemaVersion, "key", 2, 0), 0, 0, builder);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Second integer property, built the same way as schemaVersion.
    PropertyConfigParcel type = new PropertyConfigParcel("type", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String typeName = type.name;
    // Same duplicate-name rule, checked against the set that already holds "schemaVersion".
    if (!propertyNames.add(typeName)) {
      throw new IllegalSchemaException("Property defined more than once: " + typeName);
    }
    // Adds titleText, descriptionText, stateText and url
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, type, "titleText", 2, 0), 0, 0, builder, "descriptionText").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("stateText").setCardinality(2).setTokenizerType(0), 0, 0, builder, "url").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    return builder.build();
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
    // Throws ClassCastException if obj is not a WeatherLifeStyleDataDocument; otherwise it
    // delegates to the typed overload.
    WeatherLifeStyleDataDocument dataClass = (WeatherLifeStyleDataDocument) obj;
    return toGenericDocument(dataClass);
  }

  @Override
  public WeatherLifeStyleDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentMap) throws AppSearchException {
    // Namespace and id come from the document metadata rather than from properties, so they are
    // never listed in the schema.
    GenericDocumentParcel metadata = genericDoc.metadata;
    String _namespace = metadata.namespace;
    String _id = metadata.id;
    // For an absent property, AppSearch's getPropertyLong yields 0, so a missing schemaVersion or
    // type reads as 0 rather than failing.
    long _schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String[] _key = genericDoc.getPropertyStringArray("key");
    String _resultKey = null;
    // Only the first value is kept. For example, ["a", "b"] gives "a", while a missing or empty
    // array leaves null.
    if (_key != null && _key.length != 0) {
      _resultKey = _key[0];
    }
    long _type = genericDoc.getPropertyLong("type");
    String[] _titleText = genericDoc.getPropertyStringArray("titleText");
    String _resultTitleText = null;
    if (_titleText != null && _titleText.length != 0) {
      _resultTitleText = _titleText[0];
    }
    String[] _descriptionText = genericDoc.getPropertyStringArray("descriptionText");
    String _resultDescriptionText = null;
    if (_descriptionText != null && _descriptionText.length != 0) {
      _resultDescriptionText = _descriptionText[0];
    }
    String[] _stateText = genericDoc.getPropertyStringArray("stateText");
    String _resultStateText = null;
    if (_stateText != null && _stateText.length != 0) {
      _resultStateText = _stateText[0];
    }
    String[] _url = genericDoc.getPropertyStringArray("url");
    String _resultUrl = null;
    if (_url != null && _url.length != 0) {
      _resultUrl = _url[0];
    }
    // Argument order must follow the constructor's parameter order. All strings are passed
    // positionally, so swapping two of them would not be caught at compile time.
    WeatherLifeStyleDataDocument _resultDoc = new WeatherLifeStyleDataDocument(_namespace, _id, _schemaVersion, _resultKey, _type, _resultTitleText, _resultDescriptionText, _resultStateText, _resultUrl);
    return _resultDoc;
  }

  public GenericDocument toGenericDocument(
      WeatherLifeStyleDataDocument dataClass) throws AppSearchException {
    // Namespace and id go into the builder, not into properties, mirroring how fromGenericDocument
    // reads them from metadata.
    GenericDocument.Builder builder =
        new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);

    // Set property schemaVersion
    long schemaVersionConverted = dataClass.getSchemaVersion();
    // Primitive longs have no null case, so they are always written, including 0.
    builder.setPropertyLong("schemaVersion", schemaVersionConverted);

    // Set property key
    String keyConverted = dataClass.getKey();
    // A null string is left unset instead of stored. fromGenericDocument then finds no array and
    // restores null.
    if (keyConverted != null) {
      builder.setPropertyString("key", keyConverted);
    }

    // Set property type
    long typeConverted = dataClass.getType();
    // Written unconditionally, like schemaVersion.
    builder.setPropertyLong("type", typeConverted);

    // Set property titleText
    String titleTextConverted = dataClass.getTitleText();
    if (titleTextConverted != null) {
      builder.setPropertyString("titleText", titleTextConverted);
    }

    // Set property descriptionText
    String descriptionTextConverted = dataClass.getDescriptionText();
    if (descriptionTextConverted != null) {
      builder.setPropertyString("descriptionText", descriptionTextConverted);
    }

    // Set property stateText
    String stateTextConverted = dataClass.getStateText();
    if (stateTextConverted != null) {
      builder.setPropertyString("stateText", stateTextConverted);
    }

    // Set property url
    String urlConverted = dataClass.getUrl();
    if (urlConverted != null) {
      builder.setPropertyString("url", urlConverted);
    }

    // The property order here does not matter; the properties are matched by name against the
    // schema.
    return builder.build();
  }
}
