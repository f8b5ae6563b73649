/*
 * Maps SetStringListField objects to and from AppSearch GenericDocuments and declares their schema
 * of one string property, value, which holds a list of strings. It reads the model through
 * getNamespace, getId and getValue rather than through fields. toGenericDocument copies the list
 * into a String array, and fromGenericDocument wraps the stored array back into a list. getSchema
 * and toGenericDocument must name the same schema type.
 */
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

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;


public final class $$__AppSearch__SetStringListField implements DocumentClassFactory {
  @Override
  public AppSearchSchema getSchema() {
    List properties = new ArrayList<>();
    Set dependencies = new LinkedHashSet<>();
    // The name set starts empty, so the check below rejects only a name that is added twice within
    // this method.
    ArraySet propertyNames = new ArraySet(0);

    {
      // Adding property value.

      PropertyConfigParcel property = new StringPropertyConfig.Builder("value").setCardinality(1).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build().config;

      String name = property.name;
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException("Property defined more than once: " + name);
      }

      properties.add(property);
    }

    return new AppSearchSchema(
        "com.google.android.appfunctions.schema.common.v1.types.SetStringListField",
        properties,
        new ArrayList(dependencies));
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  public GenericDocument toGenericDocument(Object myTypeObject) {
    SetStringListField modelObject = (SetStringListField) myTypeObject;
    GenericDocument.Builder builder = new GenericDocument.Builder(modelObject.getNamespace(), modelObject.getId(),
        "com.google.android.appfunctions.schema.common.v1.types.SetStringListField");

    // A null list writes no property, and reading then returns an empty list rather than null.
    if (modelObject.getValue() != null) {
      String[] value = new String[modelObject.getValue().size()];
      // toArray fills the presized array when it fits and returns it, keeping the list's iteration
      // order.
      value = modelObject.getValue().toArray(value);
      builder.setPropertyString("value", value);
    }
    return builder.build();
  }

  @Override
  public Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    List<String> value;
    String[] value_ = genericDoc.getPropertyStringArray("value");
    if (value_ != null) {
      // Arrays.asList gives a fixed-size list backed by value_, so adding or removing elements
      // throws UnsupportedOperationException.
      value = Arrays.asList(value_);
    } else {
      value = Collections.emptyList();
    }

    return new SetStringListField(
        namespace,
        id,
        value);
  }
}
