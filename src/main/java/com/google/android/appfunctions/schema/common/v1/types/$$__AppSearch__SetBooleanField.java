/*
 * Converts SetBooleanField objects, which hold a single boolean under value, to and from AppSearch
 * documents. The schema declares value with type code 4, the code these files use for boolean
 * properties, and cardinality 3, and it has no nested types or dependencies. The primitive value
 * is always written and always read, with no null case.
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

public final class $$__AppSearch__SetBooleanField implements DocumentClassFactory {
  @Override
  public final AppSearchSchema getSchema() {
    ArrayList properties = new ArrayList<>();
    LinkedHashSet parentTypes = new LinkedHashSet<>();
    // The name set used for the duplicate check is the set the helper returns for cardinality 3
    // with bounds 1 and 3.
    ArraySet propertyNames = CardinalityHelper.create(0, "cardinality", 3, 1, 3);
    // Type code 4 with cardinality 3 and no indexing configs.
    PropertyConfigParcel valueProperty =
        new PropertyConfigParcel("value", 4, 3, null, null, null, null, null, null);
    String propertyName = valueProperty.name;
    if (!propertyNames.add(propertyName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + propertyName);
    }
    properties.add(valueProperty);
    return new AppSearchSchema(
        "com.google.android.appfunctions.schema.common.v1.types.SetBooleanField",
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
    // getPropertyBoolean gives false when the property is absent, so a document without value
    // yields false.
    boolean value = genericDocument.getPropertyBoolean("value");
    return new SetBooleanField(namespace, id, value);
  }

  @Override
  public final GenericDocument toGenericDocument(Object instance) {
    SetBooleanField data = (SetBooleanField) instance;
    GenericDocument.Builder builder =
        new GenericDocument.Builder(
            data.namespace,
            data.id,
            "com.google.android.appfunctions.schema.common.v1.types.SetBooleanField");
    // The value is always written, since a primitive boolean cannot be null.
    builder.setPropertyBoolean("value", data.value);
    return builder.build();
  }
}
