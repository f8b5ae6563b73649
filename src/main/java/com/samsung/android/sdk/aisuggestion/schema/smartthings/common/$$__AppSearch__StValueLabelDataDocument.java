/*
 * Maps StValueLabelDataDocument objects to and from AppSearch GenericDocuments and supplies the
 * schema stored under SCHEMA_NAME. getSchema sets up schemaVersion, label and value, and throws
 * IllegalSchemaException when a checked name repeats. The type has no nested documents, so it
 * declares no dependencies. The conversions carry namespace, id, schemaVersion, label and value
 * across; label is optional and value is always written.
 */
package com.samsung.android.sdk.aisuggestion.schema.smartthings.common;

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

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.PropertyAdder;
import helpers.PropertyAdder;


public final class $$__AppSearch__StValueLabelDataDocument implements DocumentClassFactory {
  public static final String SCHEMA_NAME = "ContextualInsightData:StValueLabel";

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // No property of this schema refers to another document type, so nothing has to be registered
    // with it.
    return Collections.emptyList();
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // A built builder gets fresh copies of its collections before it is changed again
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String schemaVersionName = schemaVersionConfig.name;
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // The schemaVersion config and the label property are passed on through the helpers here,
    // before the value config is created below.
    PropertyAdder.add(
      ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "label", 2, 0), 0, 0, builder);
    // This rechecks the cardinality literal 2 that valueConfig uses on the next line.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel valueConfig = new PropertyConfigParcel("value", 3, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // The name set was read before the copy step and is still the builder's own, because that step
    // replaces only properties and parentTypes.
    String valueName = valueConfig.name;
    if (!propertyNames.add(valueName)) {
      throw new IllegalSchemaException("Property defined more than once: " + valueName);
    }
    // Once its name passes the duplicate check, value is appended straight to the properties list,
    // and the schema is then built from the full list.
    builder.properties.add(valueConfig);
    return builder.build();
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument toGenericDocument(Object document) throws
      AppSearchException {
    // The cast throws ClassCastException for any object that is not a StValueLabelDataDocument.
    return toGenericDocument((StValueLabelDataDocument) document);
  }

  @Override
  public StValueLabelDataDocument fromGenericDocument(
      GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws
      AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String label = null;
    String[] labelRawStrings = genericDoc.getPropertyStringArray("label");
    // Only the first stored string becomes the label; a missing or empty array leaves label null.
    if (labelRawStrings != null && labelRawStrings.length != 0) {
      label = labelRawStrings[0];
    }
    // Unlike label, value is read with no presence check, because the data class takes a primitive
    // double.
    double value = genericDoc.getPropertyDouble("value");
    return new StValueLabelDataDocument(namespace, id, schemaVersion, label, value);
  }

  public GenericDocument toGenericDocument(StValueLabelDataDocument dataClass) throws
      AppSearchException {
    GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
    builder.setPropertyLong("schemaVersion", dataClass.getSchemaVersion());
    String label = dataClass.getLabel();
    // Label is written only when it is non-null. Value is a primitive and is always written, so
    // 0.0 is stored as a real value rather than left unset.
    if (label != null) {
      builder.setPropertyString("label", label);
    }
    builder.setPropertyDouble("value", dataClass.getValue());
    return builder.build();
  }
}
