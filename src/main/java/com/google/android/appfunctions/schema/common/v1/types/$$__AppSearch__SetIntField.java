/*
 * Maps SetIntField objects to and from AppSearch GenericDocuments and declares their schema of one
 * property, value, which carries a single number stored as a long with an integer indexing config.
 * toGenericDocument writes the value every time, with no null check, and fromGenericDocument
 * narrows the stored long back to int. getSchema and toGenericDocument must use the same schema
 * type string.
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

public final class $$__AppSearch__SetIntField implements DocumentClassFactory {
  @Override
  public AppSearchSchema getSchema() {
    List properties = new ArrayList<>();
    Set dependencies = new LinkedHashSet<>();
    // Cardinality 3 is passed both to the name-set helper and to the property config below; the
    // returned set rejects a property name that is defined twice.
    ArraySet propertyNames = CardinalityHelper.create(0, "cardinality", 3, 1, 3);

    {
      // Checks that the indexing type literal 0 lies in the range 0..1 before the same 0 is given
      // to IntegerIndexingConfigParcel; a value outside that range would throw
      // IllegalArgumentException.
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
        "com.google.android.appfunctions.schema.common.v1.types.SetIntField",
        properties,
        new ArrayList(dependencies));
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  public GenericDocument toGenericDocument(Object myTypeObject) {
    SetIntField modelObject = (SetIntField) myTypeObject;
    GenericDocument.Builder builder = new GenericDocument.Builder(modelObject.namespace, modelObject.id,
        "com.google.android.appfunctions.schema.common.v1.types.SetIntField");

    long value = modelObject.value;
    // The single-long overload stores exactly one element, because the model holds one value.
    builder.setPropertyLong("value", value);
    return builder.build();
  }

  @Override
  public Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    int value;
    // The (int) cast keeps only the low 32 bits, so a stored 4294967297 (2^32 + 1) reads back as
    // 1.
    value = (int) genericDoc.getPropertyLong("value");

    return new SetIntField(
        namespace,
        id,
        value);
  }
}
