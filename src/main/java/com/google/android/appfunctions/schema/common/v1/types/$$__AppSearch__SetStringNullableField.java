package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import appsearch.GenericDocument2;
import appsearch.AppSearchSchema2;
import appsearch.DocumentConverter;
import appsearch.DocumentClassMap;
import appsearch.GenericDocumentBuilder;
import appsearch.ErrorMessages;

import schema.PropertyConfig;

/**
 * Converts SetStringNullableField, whose optional string is stored as a single string property.
 */
public final class $$__AppSearch__SetStringNullableField implements DocumentConverter {
  @Override
  public AppSearchSchema2 getSchema() {
    List properties = new ArrayList<>();
    Set dependencies = new LinkedHashSet<>();
    ArraySet propertyNames = new ArraySet(0);

    {
      // Adding property value.

      PropertyConfig property = new StringPropertyConfig.Builder("value").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build().config;

      String name = property.name;
      // Repeating a name within this schema throws instead of overwriting the property.
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name));
      }

      properties.add(property);
    }

    return new AppSearchSchema2(
        "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField",
        properties,
        new ArrayList(dependencies));
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  public GenericDocument2 toGenericDocument(Object myTypeObject) {
    SetStringNullableField modelObject = (SetStringNullableField) myTypeObject;
    GenericDocumentBuilder builder = new GenericDocumentBuilder(modelObject.namespace, modelObject.id,
        "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField");

    // A null value writes no property at all.
    if (modelObject.value != null) {
      String value = modelObject.value;
      builder.putString("value", value);
    }
    return builder.build();
  }

  @Override
  public Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    String value;
    String[] value_ = genericDoc.getPropertyStringArray("value");
    // An absent property or an empty array both read back as null.
    if (value_ == null || value_.length == 0) {
      value = null;
    } else {
      // Only the first stored string is used.
      value = value_[0];
    }

    return new SetStringNullableField(
        namespace,
        id,
        value);
  }
}
