/*
 * Maps SetStringNullableField objects to and from AppSearch GenericDocuments and declares their
 * schema of one string property, value, which holds at most one string. It reads the model through
 * getNamespace, getId and getValue. A null value writes no property, and reading maps a missing or
 * empty string array back to null, so null round-trips. getSchema and toGenericDocument must name
 * the same schema type.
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


public final class $$__AppSearch__SetStringNullableField implements DocumentClassFactory {
  @Override
  public AppSearchSchema getSchema() {
    List properties = new ArrayList<>();
    Set dependencies = new LinkedHashSet<>();
    // Because the name set starts empty, it only rejects a property name that is added twice
    // within this method.
    ArraySet propertyNames = new ArraySet(0);

    {
      // Adding property value.

      PropertyConfigParcel property = new StringPropertyConfig.Builder("value").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build().config;

      // Cardinality 2 was set on the builder, and the name read here is the one the builder was
      // created with.
      String name = property.name;
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException("Property defined more than once: " + name);
      }

      properties.add(property);
    }

    return new AppSearchSchema(
        "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField",
        properties,
        new ArrayList(dependencies));
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  public GenericDocument toGenericDocument(Object myTypeObject) {
    SetStringNullableField modelObject = (SetStringNullableField) myTypeObject;
    GenericDocument.Builder builder = new GenericDocument.Builder(modelObject.getNamespace(), modelObject.getId(),
        "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField");

    if (modelObject.getValue() != null) {
      // An empty string passes the null check and is stored as an ordinary value.
      String value = modelObject.getValue();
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
    if (value_ == null || value_.length == 0) {
      value = null;
    } else {
      // Only the first element is returned, so ["x", "y"] gives "x".
      value = value_[0];
    }

    return new SetStringNullableField(
        namespace,
        id,
        value);
  }
}
