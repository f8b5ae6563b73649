package com.google.android.appfunctions;

import androidx.appsearch.exceptions.IllegalSchemaException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import If.Preconditions;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import common.AppSearchSchema2;
import common.DocumentClassMap;
import common.DocumentConverter;
import common.ErrorMessages;
import common.GenericDocument2;
import common.GenericDocumentBuilder;
import common.SchemaBuilder;

import helpers.PropertyListUtil;

import schema.PropertyConfig;

/**
 * AppSearch document converter for {@link AppFunctionDataTypeMetadata}.
 */
public final class $$__AppSearch__AppFunctionDataTypeMetadata implements DocumentConverter {
  /**
   * This type holds no nested documents, so it declares no dependencies.
   */
  @Override
  public  List getDependencyDocumentClasses() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public  GenericDocument2 toGenericDocument(
      java.lang.Object obj) {
    AppFunctionDataTypeMetadata derivedObj = (AppFunctionDataTypeMetadata) obj;
    // The schema name passed here must match the one in getSchema and the class map.
    GenericDocumentBuilder builder = new GenericDocumentBuilder(derivedObj.namespace, derivedObj.id, "AppFunctionDataTypeMetadata");
    int dataType = derivedObj.dataType;
    builder.putInt("dataType", dataType);
    boolean isList = derivedObj.isList;
    builder.putBoolean("isList", isList);
    boolean isNullable = derivedObj.isNullable;
    builder.putBoolean("isNullable", isNullable);
    // A null documentType is left out of the document entirely; reading it back then yields null.
    String documentType = derivedObj.documentType;
    if (documentType != null) {
      builder.putString("documentType", documentType);
    }
    return builder.build();
  }

  @Override
  public  Object fromGenericDocument(GenericDocument2 document,
      DocumentClassMap documentClassMap2) {
    schema.DocumentMetadata documentMetadata = document.metadata;
    String namespace = documentMetadata.namespace;
    String id = documentMetadata.id;
    // The value is stored as a long and narrowed back to int.
    int dataType = (int) document.getLong(("dataType"));
    boolean isList = document.getBoolean(("isList"));
    boolean isNullable = document.getBoolean(("isNullable"));
    String documentType;
    String documentTypeCopy[] = document.getStringArray(("documentType"));
    // Missing or empty arrays both become null, and only the first element is used if several are
    // present.
    if (documentTypeCopy == null || documentTypeCopy.length == 0) {
      documentType = null;
    } else {
      documentType = documentTypeCopy[0];
    }
    return new AppFunctionDataTypeMetadata(namespace, id, dataType, isList, isNullable, documentType);
  }

  @Override
  public  AppSearchSchema2 getSchema() {
    final SchemaBuilder builder = new SchemaBuilder("AppFunctionDataTypeMetadata");
    // Checks the constants used below: cardinality 2 lies in 1..3 and indexing type 0 in 0..1.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfig dataTypeConfig = new PropertyConfig("dataType", 2, 2, null, null, null, new schema.IndexingConfig(0), null, null);
    // Once build has run, the lists are shared with the built schema, so they are copied before
    // further additions to keep that schema unchanged.
    if (builder.built) {
      builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
      builder.orderedSet = new LinkedHashSet<>(builder.orderedSet);
      builder.built = false;
    }
    androidx.collection.ArraySet propertyNames = builder.propertyNames;
    String dataTypeName = dataTypeConfig.name;
    // Property names must be unique within a schema; a repeat is rejected before the config is
    // added.
    if (!propertyNames.add(dataTypeName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", dataTypeName));
    }
    builder.propertyConfigs.add(dataTypeConfig);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfig isListConfig = new PropertyConfig("isList", 4, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
      builder.orderedSet = new LinkedHashSet<>(builder.orderedSet);
      builder.built = false;
    }
    String isListName = isListConfig.name;
    if (!propertyNames.add(isListName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", isListName));
    }
    builder.propertyConfigs.add(isListConfig);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfig isNullableConfig = new PropertyConfig("isNullable", 4, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
      builder.orderedSet = new LinkedHashSet<>(builder.orderedSet);
      builder.built = false;
    }
    String isNullableName = isNullableConfig.name;
    if (!propertyNames.add(isNullableName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", isNullableName));
    }
    // The last two properties are added and the schema built in one helper call, so isNullable is
    // only added if its name was accepted above.
    return PropertyListUtil.build(ListBuilderHelper.addAndCreate(builder.propertyConfigs, isNullableConfig, "documentType", 2, 0), 0, 0, builder);
  }
}
