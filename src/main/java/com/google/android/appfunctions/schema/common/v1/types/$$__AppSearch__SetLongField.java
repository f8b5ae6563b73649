package com.google.android.appfunctions.schema.common.v1.types;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import appsearch.GenericDocument2;
import appsearch.AppSearchSchema2;
import appsearch.DocumentConverter;
import appsearch.DocumentClassMap;
import appsearch.GenericDocumentBuilder;
import appsearch.ErrorMessages;

import schema.IndexingConfig;
import schema.PropertyConfig;

import util.AlarmIntentFactory;

/**
 * Converts SetLongField, whose required long maps straight onto a long property.
 */
public final class $$__AppSearch__SetLongField implements DocumentConverter {
  @Override
  public AppSearchSchema2 getSchema() {
    List properties = new ArrayList<>();
    Set dependencies = new LinkedHashSet<>();
    ArraySet propertyNames = AlarmIntentFactory.newPropertyNameSet(0, "cardinality", 3, 1, 3);

    {
      // Indexing type 0 is checked against the range 0 to 1 before the config is built.
      ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");

      // Adding property value.

      PropertyConfig property = new PropertyConfig("value", 2, 3, null, null, null, new IndexingConfig(0), null, null);

      String name = property.name;
      // Any duplicate property name in this schema throws rather than overwriting.
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name));
      }

      properties.add(property);
    }

    return new AppSearchSchema2(
        "com.google.android.appfunctions.schema.common.v1.types.SetLongField",
        properties,
        new ArrayList(dependencies));
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  public GenericDocument2 toGenericDocument(Object myTypeObject) {
    SetLongField modelObject = (SetLongField) myTypeObject;
    GenericDocumentBuilder builder = new GenericDocumentBuilder(modelObject.namespace, modelObject.id,
        "com.google.android.appfunctions.schema.common.v1.types.SetLongField");

    // The field is a primitive long, so a value is always written, and zero is stored like any
    // other value.
    long value = modelObject.value;
    builder.putLong("value", value);
    return builder.build();
  }

  @Override
  public Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    long value;
    // The long is read back unchanged, so the full long range round-trips.
    value = genericDoc.getPropertyLong("value");

    return new SetLongField(
        namespace,
        id,
        value);
  }
}
