/*
 * Maps SetFloatNullableField objects to and from AppSearch GenericDocuments and declares their
 * schema of one property, value, which holds at most one float stored as a double.
 * toGenericDocument writes the value only when it is non-null. fromGenericDocument turns a missing
 * or empty double array back into null, so null round-trips. getSchema and toGenericDocument must
 * name the same schema type.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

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

import helpers.CardinalityHelper;

public final class $$__AppSearch__SetFloatNullableField implements DocumentClassFactory {
  @Override
  public AppSearchSchema getSchema() {
    List properties = new ArrayList<>();
    Set dependencies = new LinkedHashSet<>();
    // Cardinality 2 is passed both to the name-set helper and to the value property config below;
    // the set catches a property name that is defined twice.
    ArraySet propertyNames = CardinalityHelper.create(0, "cardinality", 2, 1, 3);

    {
      // Adding property value.

      PropertyConfigParcel property = new PropertyConfigParcel("value", 3, 2, null, null, null, null, null, null);

      String name = property.name;
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException("Property defined more than once: " + name);
      }

      properties.add(property);
    }

    return new AppSearchSchema(
        "com.google.android.appfunctions.schema.common.v1.types.SetFloatNullableField",
        properties,
        new ArrayList(dependencies));
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  public GenericDocument toGenericDocument(Object myTypeObject) {
    SetFloatNullableField modelObject = (SetFloatNullableField) myTypeObject;
    GenericDocument.Builder builder = new GenericDocument.Builder(modelObject.namespace, modelObject.id,
        "com.google.android.appfunctions.schema.common.v1.types.SetFloatNullableField");

    if (modelObject.value != null) {
      // Unboxing and widening to double is exact for a float, so 2.5f is written as 2.5.
      double value = modelObject.value;
      builder.setPropertyDouble("value", value);
    }
    return builder.build();
  }

  @Override
  public Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    Float value;
    double[] value_ = genericDoc.getPropertyDoubleArray("value");
    // A missing array and a zero-length one both give null.
    if (value_ == null || value_.length == 0) {
      value = null;
    } else {
      // Only the first element is read, so [1.5, 3.0] yields 1.5f and any extra values are
      // ignored.
      value = (float) value_[0];
    }

    return new SetFloatNullableField(
        namespace,
        id,
        value);
  }
}
