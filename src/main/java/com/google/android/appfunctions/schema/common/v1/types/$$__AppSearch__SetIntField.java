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
 * Converts SetIntField, storing its required int as a long property.
 */
public final class $$__AppSearch__SetIntField implements DocumentConverter {
  @Override
  public AppSearchSchema2 getSchema() {
    List properties = new ArrayList<>();
    Set dependencies = new LinkedHashSet<>();
    ArraySet propertyNames = AlarmIntentFactory.newPropertyNameSet(0, "cardinality", 3, 1, 3);

    {
      // Checks that indexing type 0 lies in the range 0 to 1 before the config is built, so a bad
      // constant fails while the schema is being built.
      ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");

      // Adding property value.

      PropertyConfig property = new PropertyConfig("value", 2, 3, null, null, null, new IndexingConfig(0), null, null);

      String name = property.name;
      // A second property named "value" would throw here rather than be silently merged.
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name));
      }

      properties.add(property);
    }

    return new AppSearchSchema2(
        "com.google.android.appfunctions.schema.common.v1.types.SetIntField",
        properties,
        new ArrayList(dependencies));
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  public GenericDocument2 toGenericDocument(Object myTypeObject) {
    SetIntField modelObject = (SetIntField) myTypeObject;
    GenericDocumentBuilder builder = new GenericDocumentBuilder(modelObject.namespace, modelObject.id,
        "com.google.android.appfunctions.schema.common.v1.types.SetIntField");

    // The int widens to long without loss, so every int value round-trips.
    long value = modelObject.value;
    builder.putLong("value", value);
    return builder.build();
  }

  @Override
  public Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    int value;
    // The cast keeps only the low 32 bits, so a stored long outside int range, such as 4294967297,
    // reads back as 1.
    value = (int) genericDoc.getPropertyLong("value");

    return new SetIntField(
        namespace,
        id,
        value);
  }
}
