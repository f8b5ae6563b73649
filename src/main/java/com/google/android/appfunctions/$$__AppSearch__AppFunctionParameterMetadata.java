/*
 * Converts AppFunctionParameterMetadata to and from AppSearch GenericDocuments and builds its
 * schema. name and description are optional strings. parameterType is an optional nested
 * AppFunctionDataTypeMetadata document handled by that class's converter, which is why it is the
 * only declared dependency. Each field is written only when non-null and reads back as null when
 * absent.
 */
package com.google.android.appfunctions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.exceptions.AppSearchException;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import helpers.DocumentPropertyBuilder;
import helpers.ClassListUtil;


/**
 * AppSearch document converter for {@link AppFunctionParameterMetadata}.
 */
public final class $$__AppSearch__AppFunctionParameterMetadata implements DocumentClassFactory {
  @Override
  public  List getDependencyDocumentClasses() {
    // The only document class nested inside this type is the one stored in parameterType.
    return ClassListUtil.listOf(AppFunctionDataTypeMetadata.class);
  }

  @Override
  public  GenericDocument toGenericDocument(
      java.lang.Object obj) throws AppSearchException {
    AppFunctionParameterMetadata derivedObj = (AppFunctionParameterMetadata) obj;
    GenericDocument.Builder builder = new GenericDocument.Builder(derivedObj.getNamespace(), derivedObj.getId(), "AppFunctionParameterMetadata");
    String name = derivedObj.getName();
    if (name != null) {
      builder.setPropertyString("name", name);
    }
    String description = derivedObj.getDescription();
    if (description != null) {
      builder.setPropertyString("description", description);
    }
    AppFunctionDataTypeMetadata parameterType = derivedObj.getParameterType();
    if (parameterType != null) {
      // The nested object is turned into its own GenericDocument, which can throw
      // AppSearchException.
      builder.setPropertyDocument("parameterType", GenericDocument.fromDocumentClass(parameterType));
    }
    return builder.build();
  }

  @Override
  public  Object fromGenericDocument(GenericDocument document,
      DocumentClassMappingContext documentClassMap2) throws AppSearchException {
    GenericDocumentParcel documentMetadata = document.metadata;
    String namespace = documentMetadata.namespace;
    String id = documentMetadata.id;
    String name;
    String nameCopy[] = document.getPropertyStringArray(("name"));
    // The first stored string is used; a missing or empty array gives null, which mirrors the null
    // checks in toGenericDocument.
    if (nameCopy == null || nameCopy.length == 0) {
      name = null;
    } else {
      name = nameCopy[0];
    }
    String description;
    String descriptionCopy[] = document.getPropertyStringArray(("description"));
    if (descriptionCopy == null || descriptionCopy.length == 0) {
      description = null;
    } else {
      description = descriptionCopy[0];
    }
    AppFunctionDataTypeMetadata parameterType;
    GenericDocument parameterTypeCopy = document.getPropertyDocument(("parameterType"));
    // A missing nested document stays null; otherwise it is converted with the shared mapping
    // context.
    if (parameterTypeCopy == null) {
      parameterType = null;
    } else {
      parameterType = parameterTypeCopy.<AppFunctionDataTypeMetadata>toDocumentClass(AppFunctionDataTypeMetadata.class, documentClassMap2);
    }
    return new AppFunctionParameterMetadata(namespace, id, name, description, parameterType);
  }

  @Override
  public  AppSearchSchema getSchema() {
    final AppSearchSchema.Builder builder = new AppSearchSchema.Builder("AppFunctionParameterMetadata");
    // name is added through the public StringPropertyConfig builder, unlike parameterType below,
    // which is added by editing the builder's fields directly.
    builder.addProperty(new StringPropertyConfig.Builder("name").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The description config builder is handed to a helper along with the schema builder. The
    // returned set becomes the nested-property list for parameterType.
    androidx.collection.ArraySet descriptionConverted = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("description").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel parameterTypeDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(descriptionConverted), false);
    // Declares a single nested document of schema type AppFunctionDataTypeMetadata.
    PropertyConfigParcel parameterTypeConfig = new PropertyConfigParcel("parameterType", 6, 2, "AppFunctionDataTypeMetadata", null, parameterTypeDocumentConfig, null, null, null);
    // If the builder was already built, its collections are copied before editing, so an already
    // built schema is not changed.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    androidx.collection.ArraySet propertyNames = builder.propertyNames;
    String parameterTypeName = parameterTypeConfig.name;
    // A name already in propertyNames makes add return false, which raises IllegalSchemaException
    // instead of adding the property twice.
    if (!propertyNames.add(parameterTypeName)) {
      throw new IllegalSchemaException("Property defined more than once: " + parameterTypeName);
    }
    builder.properties.add(parameterTypeConfig);
    return builder.build();
  }
}
