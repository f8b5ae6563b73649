package com.samsung.android.sdk.aisuggestion.schema.smartthings.common;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import appsearchcore.DocumentClassMap;
import appsearchcore.DocumentConverter;
import appsearchcore.ErrorMessages;
import appsearchcore.GenericDocument2;
import appsearchcore.GenericDocumentBuilder;
import appsearchcore.AppSearchSchema2;
import appsearchcore.SchemaBuilder;

import schemahelpers.PropertyAdder;

import schemaconfig.DocumentMetadata;
import schemaconfig.IndexingConfig;
import schemaconfig.PropertyConfig;

/**
 * Converts StValueLabelDataDocument to and from the "ContextualInsightData:StValueLabel" schema,
 * with the properties schemaVersion, label and value.
 */
public final class $$__AppSearch__StValueLabelDataDocument implements DocumentConverter {
  public static final String SCHEMA_NAME = "ContextualInsightData:StValueLabel";

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // Every property is a scalar or a string, so no other document classes need to be registered.
    return Collections.emptyList();
  }

  @Override
  public AppSearchSchema2 getSchema() throws AppSearchException {
    SchemaBuilder builder = new SchemaBuilder(SCHEMA_NAME);
    ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
    ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfig schemaVersionConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null, new IndexingConfig(0), null, null);
    // A built builder gets fresh copies of its collections before it is changed again
    if (builder.built) {
      builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
      builder.orderedSet = new LinkedHashSet<>(builder.orderedSet);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String schemaVersionName = schemaVersionConfig.name;
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", schemaVersionName));
    }
    // Adds schemaVersion and starts the label string property in one step, so label comes right
    // after schemaVersion in the schema.
    PropertyAdder.add(
      ListBuilderHelper.addAndStartStringProperty(builder.propertyConfigs, schemaVersionConfig, "label", 2, 0), 0, 0, builder);
    ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfig valueConfig = new PropertyConfig("value", 3, 2, null, null, null, null, null, null);
    // Adding label may have left the builder built, so its collections are copied again before
    // value is added.
    if (builder.built) {
      builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
      builder.orderedSet = new LinkedHashSet<>(builder.orderedSet);
      builder.built = false;
    }
    String valueName = valueConfig.name;
    // Repeating a property name throws here, so value cannot be added twice.
    if (!propertyNames.add(valueName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", valueName));
    }
    // The value property is added with a null indexing config, unlike schemaVersion.
    builder.propertyConfigs.add(valueConfig);
    return builder.build();
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument2 toGenericDocument(Object document) throws
      AppSearchException {
    return toGenericDocument((StValueLabelDataDocument) document);
  }

  @Override
  public StValueLabelDataDocument fromGenericDocument(
      GenericDocument2 genericDoc, DocumentClassMap documentClassMap) throws
      AppSearchException {
    DocumentMetadata metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String label = null;
    String[] labelRawStrings = genericDoc.getPropertyStringArray("label");
    // The label property is treated as single-valued: the first string wins, and a missing or
    // empty array gives null.
    if (labelRawStrings != null && labelRawStrings.length != 0) {
      label = labelRawStrings[0];
    }
    // The value field is a primitive double, so a document without this property still produces a
    // number, never null.
    double value = genericDoc.getPropertyDouble("value");
    return new StValueLabelDataDocument(namespace, id, schemaVersion, label, value);
  }

  public GenericDocument2 toGenericDocument(StValueLabelDataDocument dataClass) throws
      AppSearchException {
    GenericDocumentBuilder builder = new GenericDocumentBuilder(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
    builder.setPropertyLong("schemaVersion", dataClass.getSchemaVersion());
    String label = dataClass.getLabel();
    // A null label is left out of the document, so reading it back yields null for label again.
    if (label != null) {
      builder.setPropertyString("label", label);
    }
    // The value is always written, because a primitive double cannot be null.
    builder.setPropertyDouble("value", dataClass.getValue());
    return builder.build();
  }
}
