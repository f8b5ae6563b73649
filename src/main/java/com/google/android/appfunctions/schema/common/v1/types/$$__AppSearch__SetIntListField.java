/*
 * Maps SetIntListField objects to and from AppSearch GenericDocuments and declares their schema of
 * one property, value, which holds a list of integers stored as longs with an integer indexing
 * config. toGenericDocument widens each Integer into a long array, and fromGenericDocument narrows
 * each stored long back into a List<Integer>. The schema type string in getSchema and
 * toGenericDocument must stay identical.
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

public final class $$__AppSearch__SetIntListField implements DocumentClassFactory {
  @Override
  public AppSearchSchema getSchema() {
    List properties = new ArrayList<>();
    Set dependencies = new LinkedHashSet<>();
    // Cardinality 1 here matches the value property's config below; the returned set is used to
    // reject a property name that is defined twice.
    ArraySet propertyNames = CardinalityHelper.create(0, "cardinality", 1, 1, 3);

    {
      // Confirms that the indexing type literal 0 is within 0..1 before it is passed to
      // IntegerIndexingConfigParcel; otherwise IllegalArgumentException is thrown.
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
        "com.google.android.appfunctions.schema.common.v1.types.SetIntListField",
        properties,
        new ArrayList(dependencies));
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  public GenericDocument toGenericDocument(Object myTypeObject) {
    SetIntListField modelObject = (SetIntListField) myTypeObject;
    GenericDocument.Builder builder = new GenericDocument.Builder(modelObject.namespace, modelObject.id,
        "com.google.android.appfunctions.schema.common.v1.types.SetIntListField");

    // A null list writes nothing, and reading then returns an empty list, so null does not
    // round-trip.
    if (modelObject.value != null) {
      long[] value = new long[modelObject.value.size()];
      int listIndex_0 = 0;
      for (Integer it : modelObject.value) {
        // A null element fails here with NullPointerException when it is unboxed.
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
    List<Integer> value;
    long[] value_ = genericDoc.getPropertyLongArray("value");
    if (value_ != null) {
      value = new ArrayList<Integer>(value_.length);
      for (int i = 0; i < value_.length; i++) {
        // Each long is cut to its low 32 bits, so a stored 4294967296 (2^32) becomes 0, while
        // values written from ints come back unchanged.
        value.add((int) value_[i]);
      }
    } else {
      value = Collections.emptyList();
    }

    return new SetIntListField(
        namespace,
        id,
        value);
  }
}
