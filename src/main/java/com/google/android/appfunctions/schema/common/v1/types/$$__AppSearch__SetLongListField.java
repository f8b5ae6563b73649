/*
 * Maps SetLongListField objects to and from AppSearch GenericDocuments and declares their schema
 * of one property, value, which holds a list of longs with an integer indexing config.
 * toGenericDocument unboxes each Long into a long array, and fromGenericDocument boxes each stored
 * long into a new ArrayList, keeping the order and the full 64-bit range. getSchema and
 * toGenericDocument must use the same schema type string.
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

public final class $$__AppSearch__SetLongListField implements DocumentClassFactory {
  @Override
  public AppSearchSchema getSchema() {
    List properties = new ArrayList<>();
    Set dependencies = new LinkedHashSet<>();
    // Cardinality 1 is given to both the name-set helper and the property config below; the set
    // rejects a property name that is defined twice.
    ArraySet propertyNames = CardinalityHelper.create(0, "cardinality", 1, 1, 3);

    {
      // Confirms that the indexing type 0 used below lies within 0..1; otherwise
      // IllegalArgumentException is thrown.
      Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");

      // Adding property value.

      PropertyConfigParcel property = new PropertyConfigParcel("value", 2, 1, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);

      String name = property.name;
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException("Property defined more than once: " + name);
      }

      properties.add(property);
    }

    return new AppSearchSchema(
        "com.google.android.appfunctions.schema.common.v1.types.SetLongListField",
        properties,
        new ArrayList(dependencies));
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  public GenericDocument toGenericDocument(Object myTypeObject) {
    SetLongListField modelObject = (SetLongListField) myTypeObject;
    GenericDocument.Builder builder = new GenericDocument.Builder(modelObject.namespace, modelObject.id,
        "com.google.android.appfunctions.schema.common.v1.types.SetLongListField");

    // A null list writes no property, and reading then yields an empty list rather than null.
    if (modelObject.value != null) {
      long[] value = new long[modelObject.value.size()];
      int listIndex_0 = 0;
      for (Long it : modelObject.value) {
        // Unboxing a null element throws NullPointerException.
        value[listIndex_0] = it;
        listIndex_0++;
      }
      builder.setPropertyLong("value", value);
    }
    return builder.build();
  }

  @Override
  public Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    List<Long> value;
    long[] value_ = genericDoc.getPropertyLongArray("value");
    if (value_ != null) {
      // The list is sized to the array length, so a zero-length array gives an empty but mutable
      // list, unlike the immutable Collections.emptyList used when the array is null.
      value = new ArrayList<Long>(value_.length);
      for (int i = 0; i < value_.length; i++) {
        value.add((long) value_[i]);
      }
    } else {
      value = Collections.emptyList();
    }

    return new SetLongListField(
        namespace,
        id,
        value);
  }
}
