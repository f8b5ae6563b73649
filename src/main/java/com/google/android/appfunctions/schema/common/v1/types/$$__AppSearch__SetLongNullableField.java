/*
 * Maps SetLongNullableField objects to and from AppSearch GenericDocuments and declares their
 * schema of one property, value, which holds at most one long with an integer indexing config. A
 * null value is left out on write, and a missing or empty long array reads back as null. Null
 * therefore round-trips, and any long keeps its full range.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import helpers.CardinalityHelper;

public final class $$__AppSearch__SetLongNullableField implements DocumentClassFactory {
  @Override
  public AppSearchSchema getSchema() {
    List properties = new ArrayList<>();
    Set dependencies = new LinkedHashSet<>();
    // Cardinality 2 here matches the value property's config below; the returned set rejects a
    // property name that is defined twice.
    ArraySet propertyNames = CardinalityHelper.create(0, "cardinality", 2, 1, 3);

    {
      // Checks that the indexing type 0 passed to IntegerIndexingConfigParcel is within 0..1,
      // throwing IllegalArgumentException if it is not.
      Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");

      // Adding property value.

      PropertyConfigParcel property = new PropertyConfigParcel("value", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);

      String name = property.name;
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException("Property defined more than once: " + name);
      }

      properties.add(property);
    }

    return new AppSearchSchema(
        "com.google.android.appfunctions.schema.common.v1.types.SetLongNullableField",
        properties,
        new ArrayList(dependencies));
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  public GenericDocument toGenericDocument(Object myTypeObject) {
    SetLongNullableField modelObject = (SetLongNullableField) myTypeObject;
    GenericDocument.Builder builder = new GenericDocument.Builder(modelObject.namespace, modelObject.id,
        "com.google.android.appfunctions.schema.common.v1.types.SetLongNullableField");

    if (modelObject.value != null) {
      // Unboxing the Long gives the same 64-bit value, which is stored as a single element.
      long value = modelObject.value;
      builder.setPropertyLong("value", value);
    }
    return builder.build();
  }

  @Override
  public Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    Long value;
    long[] value_ = genericDoc.getPropertyLongArray("value");
    // A null array and a zero-length array are both mapped to null.
    if (value_ == null || value_.length == 0) {
      value = null;
    } else {
      // Only the first element is read, so [9, 4] becomes 9.
      value = (long) value_[0];
    }

    return new SetLongNullableField(
        namespace,
        id,
        value);
  }
}
