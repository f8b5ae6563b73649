/*
 * Maps SetStringField objects to and from AppSearch GenericDocuments and declares their schema of
 * one string property, value, which is built through StringPropertyConfig.Builder rather than a
 * raw PropertyConfigParcel. toGenericDocument writes the string only when it is non-null.
 * fromGenericDocument takes the first stored string and maps a missing or empty array to null.
 * getSchema and toGenericDocument must name the same schema type.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;


public final class $$__AppSearch__SetStringField implements DocumentClassFactory {
  @Override
  public AppSearchSchema getSchema() {
    List properties = new ArrayList<>();
    Set dependencies = new LinkedHashSet<>();
    // The name set starts empty here, so the only name it can reject is one added twice within
    // this method.
    ArraySet propertyNames = new ArraySet(0);

    {
      // Adding property value.

      PropertyConfigParcel property = new StringPropertyConfig.Builder("value").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build().config;

      // The name is read from the parcel taken out of the built StringPropertyConfig, so it is the
      // name the builder was given.
      String name = property.name;
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException("Property defined more than once: " + name);
      }

      properties.add(property);
    }

    return new AppSearchSchema(
        "com.google.android.appfunctions.schema.common.v1.types.SetStringField",
        properties,
        new ArrayList(dependencies));
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  public GenericDocument toGenericDocument(Object myTypeObject) {
    SetStringField modelObject = (SetStringField) myTypeObject;
    GenericDocument.Builder builder = new GenericDocument.Builder(modelObject.namespace, modelObject.id,
        "com.google.android.appfunctions.schema.common.v1.types.SetStringField");

    // A null string writes no property, while an empty string is written as it is.
    if (modelObject.value != null) {
      String value = modelObject.value;
      builder.setPropertyString("value", value);
    }
    return builder.build();
  }

  @Override
  public Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    String value;
    String[] value_ = genericDoc.getPropertyStringArray("value");
    // A missing array and a zero-length one both become null, so null round-trips.
    if (value_ == null || value_.length == 0) {
      value = null;
    } else {
      // Only the first string is kept, so ["a", "b"] gives "a".
      value = value_[0];
    }

    return new SetStringField(
        namespace,
        id,
        value);
  }
}
