/*
 * Maps SetLongField objects to and from AppSearch GenericDocuments and declares their schema of
 * one property, value, which holds a single long with an integer indexing config.
 * toGenericDocument writes the value with no null check, and fromGenericDocument reads it back
 * with no conversion, so the full 64-bit range round-trips. getSchema and toGenericDocument must
 * share the same schema type string.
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

public final class $$__AppSearch__SetLongField implements DocumentClassFactory {
  @Override
  public AppSearchSchema getSchema() {
    List properties = new ArrayList<>();
    Set dependencies = new LinkedHashSet<>();
    // Cardinality 3 is passed both to the name-set helper and to the value property config below;
    // the set rejects a repeated property name.
    ArraySet propertyNames = CardinalityHelper.create(0, "cardinality", 3, 1, 3);

    {
      // Checks that the indexing type literal 0 is in 0..1 before it reaches
      // IntegerIndexingConfigParcel; a value out of range would throw IllegalArgumentException.
      Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");

      // Adding property value.

      PropertyConfigParcel property = new PropertyConfigParcel("value", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);

      String name = property.name;
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException("Property defined more than once: " + name);
      }

      properties.add(property);
    }

    return new AppSearchSchema(
        "com.google.android.appfunctions.schema.common.v1.types.SetLongField",
        properties,
        new ArrayList(dependencies));
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  public GenericDocument toGenericDocument(Object myTypeObject) {
    SetLongField modelObject = (SetLongField) myTypeObject;
    GenericDocument.Builder builder = new GenericDocument.Builder(modelObject.namespace, modelObject.id,
        "com.google.android.appfunctions.schema.common.v1.types.SetLongField");

    long value = modelObject.value;
    builder.setPropertyLong("value", value);
    return builder.build();
  }

  @Override
  public Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    long value;
    // getPropertyLong returns the first stored value, and because the field is a long, no
    // narrowing cast is needed.
    value = genericDoc.getPropertyLong("value");

    return new SetLongField(
        namespace,
        id,
        value);
  }
}
