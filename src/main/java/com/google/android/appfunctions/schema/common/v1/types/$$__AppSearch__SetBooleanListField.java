/*
 * Converts SetBooleanListField objects, which hold a list of booleans under value, to and from
 * AppSearch documents. The schema declares value with boolean type code 4 and cardinality 1, the
 * list form, and has no nested types. Reading boxes each array element into a new list, and
 * writing unboxes each list element into a boolean array.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;

import helpers.CardinalityHelper;

public final class $$__AppSearch__SetBooleanListField implements DocumentClassFactory {
  @Override
  public final AppSearchSchema getSchema() {
    ArrayList properties = new ArrayList<>();
    LinkedHashSet parentTypes = new LinkedHashSet<>();
    // Cardinality 1 with bounds 1 and 3; the returned set serves as the name set for the duplicate
    // check.
    ArraySet propertyNames = CardinalityHelper.create(0, "cardinality", 1, 1, 3);
    PropertyConfigParcel valueProperty =
        new PropertyConfigParcel("value", 4, 1, null, null, null, null, null, null);
    String propertyName = valueProperty.name;
    if (!propertyNames.add(propertyName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + propertyName);
    }
    properties.add(valueProperty);
    return new AppSearchSchema(
        "com.google.android.appfunctions.schema.common.v1.types.SetBooleanListField",
        properties,
        new ArrayList<>(parentTypes));
  }

  @Override
  public final List getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  public final Object fromGenericDocument(
      GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) {
    GenericDocumentParcel metadata = genericDocument.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // An absent property gives the immutable Collections.emptyList(), so a null list read back
    // after writing becomes empty.
    List<Boolean> value = Collections.emptyList();
    boolean[] valueArr = genericDocument.getPropertyBooleanArray("value");
    if (valueArr != null) {
      // For example, the array [true, false] becomes a two-element ArrayList holding Boolean.TRUE
      // and Boolean.FALSE.
      value = new ArrayList<>(valueArr.length);
      for (int i = 0; i < valueArr.length; i++) {
        value.add(valueArr[i]);
      }
    }
    return new SetBooleanListField(namespace, id, value);
  }

  @Override
  public final GenericDocument toGenericDocument(Object instance) {
    SetBooleanListField data = (SetBooleanListField) instance;
    GenericDocument.Builder builder =
        new GenericDocument.Builder(
            data.namespace,
            data.id,
            "com.google.android.appfunctions.schema.common.v1.types.SetBooleanListField");
    if (data.value != null) {
      boolean[] valueArr = new boolean[data.value.size()];
      int i = 0;
      for (Object value : data.value) {
        // Unboxing throws NullPointerException on a null element; a list of 3 fills indexes 0 to
        // 2.
        valueArr[i] = (Boolean) value;
        ++i;
      }
      builder.setPropertyBoolean("value", valueArr);
    }
    return builder.build();
  }
}
