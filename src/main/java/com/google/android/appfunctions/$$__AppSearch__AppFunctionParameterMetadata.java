package com.google.android.appfunctions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import If.Preconditions;

import common.AppSearchSchema2;
import common.DocumentClassMap;
import common.DocumentConverter;
import common.ErrorMessages;
import common.GenericDocument2;
import common.GenericDocumentBuilder;
import common.SchemaBuilder;

import helpers.DocumentPropertyBuilder;
import helpers.StringPropertyBuilder;

import schema.PropertyConfig;

/**
 * AppSearch document converter for {@link AppFunctionParameterMetadata}.
 */
public final class $$__AppSearch__AppFunctionParameterMetadata implements DocumentConverter {
  @Override
  public  List getDependencyDocumentClasses() {
    // parameterType stores a nested AppFunctionDataTypeMetadata, so that type is registered as a
    // dependency.
    return StringPropertyBuilder.listOf(AppFunctionDataTypeMetadata.class);
  }

  @Override
  public  GenericDocument2 toGenericDocument(
      java.lang.Object obj) {
    AppFunctionParameterMetadata derivedObj = (AppFunctionParameterMetadata) obj;
    GenericDocumentBuilder builder = new GenericDocumentBuilder(derivedObj.namespace, derivedObj.id, "AppFunctionParameterMetadata");
    String name = derivedObj.name;
    // Null name, description or parameterType are left out; reading them back gives null.
    if (name != null) {
      builder.putString("name", name);
    }
    String description = derivedObj.description;
    if (description != null) {
      builder.putString("description", description);
    }
    AppFunctionDataTypeMetadata parameterType = derivedObj.parameterType;
    if (parameterType != null) {
      builder.putDocument("parameterType", GenericDocument2.fromDocumentClass(parameterType));
    }
    return builder.build();
  }

  @Override
  public  Object fromGenericDocument(GenericDocument2 document,
      DocumentClassMap documentClassMap2) {
    schema.DocumentMetadata documentMetadata = document.metadata;
    String namespace = documentMetadata.namespace;
    String id = documentMetadata.id;
    String name;
    String nameCopy[] = document.getStringArray(("name"));
    // Missing or empty string arrays become null, and only the first element is kept.
    if (nameCopy == null || nameCopy.length == 0) {
      name = null;
    } else {
      name = nameCopy[0];
    }
    String description;
    String descriptionCopy[] = document.getStringArray(("description"));
    if (descriptionCopy == null || descriptionCopy.length == 0) {
      description = null;
    } else {
      description = descriptionCopy[0];
    }
    AppFunctionDataTypeMetadata parameterType;
    GenericDocument2 parameterTypeCopy = document.getDocument(("parameterType"));
    if (parameterTypeCopy == null) {
      parameterType = null;
    } else {
      parameterType = parameterTypeCopy.<AppFunctionDataTypeMetadata>toDocumentClass(AppFunctionDataTypeMetadata.class, documentClassMap2);
    }
    return new AppFunctionParameterMetadata(namespace, id, name, description, parameterType);
  }

  @Override
  public  AppSearchSchema2 getSchema() {
    final SchemaBuilder builder = new SchemaBuilder("AppFunctionParameterMetadata");
    // Adds name and description in one chained call before parameterType is configured.
    builder.addProperty(new StringPropertyConfig.Builder("name").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    androidx.collection.ArraySet descriptionConverted = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("description").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    schema.DocumentPropertyConfig parameterTypeDocumentConfig = new schema.DocumentPropertyConfig(new ArrayList(descriptionConverted), false);
    // Nested document property with cardinality 2 referring to the AppFunctionDataTypeMetadata
    // schema.
    PropertyConfig parameterTypeConfig = new PropertyConfig("parameterType", 6, 2, "AppFunctionDataTypeMetadata", null, parameterTypeDocumentConfig, null, null, null);
    if (builder.built) {
      builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
      builder.orderedSet = new LinkedHashSet<>(builder.orderedSet);
      builder.built = false;
    }
    androidx.collection.ArraySet propertyNames = builder.propertyNames;
    String parameterTypeName = parameterTypeConfig.name;
    // A name already used by name or description is rejected here.
    if (!propertyNames.add(parameterTypeName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", parameterTypeName));
    }
    builder.propertyConfigs.add(parameterTypeConfig);
    return builder.build();
  }
}
