package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.Arrays;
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
 * Converts SetStringListField, storing its list as a repeated string property.
 */
public final class $$__AppSearch__SetStringListField implements DocumentConverter {
  @Override
  public AppSearchSchema2 getSchema() {
    List properties = new ArrayList<>();
    Set dependencies = new LinkedHashSet<>();
    ArraySet propertyNames = new ArraySet(0);

    {
      // Adding property value.

      PropertyConfig property = new StringPropertyConfig.Builder("value").setCardinality(1).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build().config;

      String name = property.name;
      // A duplicate property name within this schema throws IllegalSchemaException.
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name));
      }

      properties.add(property);
    }

    return new AppSearchSchema2(
        "com.google.android.appfunctions.schema.common.v1.types.SetStringListField",
        properties,
        new ArrayList(dependencies));
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  public GenericDocument2 toGenericDocument(Object myTypeObject) {
    SetStringListField modelObject = (SetStringListField) myTypeObject;
    GenericDocumentBuilder builder = new GenericDocumentBuilder(modelObject.namespace, modelObject.id,
        "com.google.android.appfunctions.schema.common.v1.types.SetStringListField");

    if (modelObject.value != null) {
      String[] value = new String[modelObject.value.size()];
      // toArray fills the presized array when it fits, so this normally allocates no second array.
      value = modelObject.value.toArray(value);
      builder.putString("value", value);
    }
    return builder.build();
  }

  @Override
  public Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    List<String> value;
    String[] value_ = genericDoc.getPropertyStringArray("value");
    if (value_ != null) {
      // Arrays.asList is fixed-size and backed by value_, so adding or removing elements throws
      // UnsupportedOperationException.
      value = Arrays.asList(value_);
    } else {
      // An absent property becomes an empty list, so a null list written out returns as empty.
      value = Collections.emptyList();
    }

    return new SetStringListField(
        namespace,
        id,
        value);
  }
}
