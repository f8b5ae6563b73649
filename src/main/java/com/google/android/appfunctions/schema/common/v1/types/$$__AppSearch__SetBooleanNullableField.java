/*
 * Converts SetBooleanNullableField objects, which hold an optional Boolean under value, to and
 * from AppSearch documents. The schema declares value with boolean type code 4 and cardinality 2,
 * the nullable form. A boxed null is the absent case: writing skips it, and reading returns null
 * when the property has no values.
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

public final class $$__AppSearch__SetBooleanNullableField implements DocumentClassFactory {
  @Override
  public final AppSearchSchema getSchema() {
    ArrayList properties = new ArrayList<>();
    LinkedHashSet parentTypes = new LinkedHashSet<>();
    // Cardinality 2 with bounds 1 and 3; the returned set is the name set checked below.
    ArraySet propertyNames = CardinalityHelper.create(0, "cardinality", 2, 1, 3);
    PropertyConfigParcel valueProperty =
        new PropertyConfigParcel("value", 4, 2, null, null, null, null, null, null);
    String propertyName = valueProperty.name;
    if (!propertyNames.add(propertyName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + propertyName);
    }
    properties.add(valueProperty);
    return new AppSearchSchema(
        "com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField",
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
    Boolean value = null;
    // The array form is read because getPropertyBoolean would turn absence into false; here a
    // missing or empty array gives null, and [true] gives true.
    boolean[] valueArr = genericDocument.getPropertyBooleanArray("value");
    if (valueArr != null && valueArr.length != 0) {
      value = valueArr[0];
    }
    // The constructor order here is namespace, value, id.
    return new SetBooleanNullableField(namespace, value, id);
  }

  @Override
  public final GenericDocument toGenericDocument(Object instance) {
    SetBooleanNullableField data = (SetBooleanNullableField) instance;
    GenericDocument.Builder builder =
        new GenericDocument.Builder(
            data.namespace,
            data.id,
            "com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField");
    if (data.value != null) {
      // The Boolean is unboxed for this call, and the check above keeps null from reaching it.
      builder.setPropertyBoolean("value", data.value);
    }
    return builder.build();
  }
}
