/*
 * Converts AppFunctionDataTypeMetadata objects to and from AppSearch GenericDocuments and builds
 * their schema. toGenericDocument writes the namespace, the id and four fields under the schema
 * type "AppFunctionDataTypeMetadata". fromGenericDocument reads the same property names back into
 * a new object, so the names used in all three methods must agree. getSchema registers dataType,
 * isList and isNullable by hand, rejects any name added twice, and passes documentType to helpers
 * that finish the schema.
 */
package com.google.android.appfunctions;

import androidx.appsearch.exceptions.IllegalSchemaException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.exceptions.AppSearchException;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import helpers.PropertyListUtil;


/**
 * AppSearch document converter for {@link AppFunctionDataTypeMetadata}.
 */
public final class $$__AppSearch__AppFunctionDataTypeMetadata implements DocumentClassFactory {
  /**
   * Returns an empty list because no property of this type holds a nested document class.
   */
  @Override
  public  List getDependencyDocumentClasses() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public  GenericDocument toGenericDocument(
      java.lang.Object obj) {
    AppFunctionDataTypeMetadata derivedObj = (AppFunctionDataTypeMetadata) obj;
    // This schema type name must match the name built in getSchema and the key used in the
    // document class map.
    GenericDocument.Builder builder = new GenericDocument.Builder(derivedObj.getNamespace(), derivedObj.getId(), "AppFunctionDataTypeMetadata");
    int dataType = derivedObj.getDataType();
    // The int widens to long for storage, and fromGenericDocument casts it back to int, so a
    // dataType of 3 round-trips unchanged.
    builder.setPropertyLong("dataType", dataType);
    boolean isList = derivedObj.isList();
    builder.setPropertyBoolean("isList", isList);
    boolean isNullable = derivedObj.isNullable();
    builder.setPropertyBoolean("isNullable", isNullable);
    String documentType = derivedObj.getDocumentType();
    // documentType is written only when it is non-null, so a null value leaves the property absent
    // instead of storing an empty entry.
    if (documentType != null) {
      builder.setPropertyString("documentType", documentType);
    }
    return builder.build();
  }

  @Override
  public  Object fromGenericDocument(GenericDocument document,
      DocumentClassMappingContext documentClassMap2) {
    GenericDocumentParcel documentMetadata = document.metadata;
    String namespace = documentMetadata.namespace;
    String id = documentMetadata.id;
    // AppSearch returns 0 for an absent long property and false for an absent boolean property, so
    // missing fields read back as those defaults.
    int dataType = (int) document.getPropertyLong(("dataType"));
    boolean isList = document.getPropertyBoolean(("isList"));
    boolean isNullable = document.getPropertyBoolean(("isNullable"));
    String documentType;
    String documentTypeCopy[] = document.getPropertyStringArray(("documentType"));
    // Takes the first stored string; a null or empty array maps back to null, which matches the
    // null skip in toGenericDocument.
    if (documentTypeCopy == null || documentTypeCopy.length == 0) {
      documentType = null;
    } else {
      documentType = documentTypeCopy[0];
    }
    return new AppFunctionDataTypeMetadata(namespace, id, dataType, isList, isNullable, documentType);
  }

  @Override
  public  AppSearchSchema getSchema() {
    final AppSearchSchema.Builder builder = new AppSearchSchema.Builder("AppFunctionDataTypeMetadata");
    // Checks the constant cardinality and indexing values against their allowed ranges before they
    // go into the config below.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Builds the dataType property config directly as a parcel with an integer indexing config;
    // the other slots stay null because they do not apply to this property.
    PropertyConfigParcel dataTypeConfig = new PropertyConfigParcel("dataType", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // If the builder was already built, its property list and parent types are copied before
    // editing, so an already built schema is not changed.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    androidx.collection.ArraySet propertyNames = builder.propertyNames;
    String dataTypeName = dataTypeConfig.name;
    // ArraySet.add returns false for a name that is already present, which turns a duplicate
    // property into an IllegalSchemaException.
    if (!propertyNames.add(dataTypeName)) {
      throw new IllegalSchemaException("Property defined more than once: " + dataTypeName);
    }
    builder.properties.add(dataTypeConfig);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // isList follows the same steps as dataType: range check, config, copy when built, duplicate
    // check, then append.
    PropertyConfigParcel isListConfig = new PropertyConfigParcel("isList", 4, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String isListName = isListConfig.name;
    if (!propertyNames.add(isListName)) {
      throw new IllegalSchemaException("Property defined more than once: " + isListName);
    }
    builder.properties.add(isListConfig);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel isNullableConfig = new PropertyConfigParcel("isNullable", 4, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String isNullableName = isNullableConfig.name;
    if (!propertyNames.add(isNullableName)) {
      throw new IllegalSchemaException("Property defined more than once: " + isNullableName);
    }
    // isNullableConfig is not appended here directly; it goes to the helpers together with the
    // documentType name and the builder, and those helpers return the finished schema.
    return PropertyListUtil.addAndBuild(ListBuilderHelper.addAndCreate(builder.properties, isNullableConfig, "documentType", 2, 0), 0, 0, builder);
  }
}
