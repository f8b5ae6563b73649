package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.AppSearchSchema2;

import config.DocumentMetadata;
import config.PropertyConfig;

import support.PropertyNameSets;

/**
 * Converter for a list of booleans, declared with cardinality 1.
 */
public final class $$__AppSearch__SetBooleanListField implements DocumentConverter {
  @Override
  public final AppSearchSchema2 getSchema() {
    ArrayList properties = new ArrayList<>();
    LinkedHashSet parentTypes = new LinkedHashSet<>();
    ArraySet propertyNames = PropertyNameSets.createChecked(0, "cardinality", 1, 1, 3);
    PropertyConfig valueProperty =
        new PropertyConfig("value", 4, 1, null, null, null, null, null, null);
    String propertyName = valueProperty.name;
    if (!propertyNames.add(propertyName)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", propertyName));
    }
    properties.add(valueProperty);
    return new AppSearchSchema2(
        "com.google.android.appfunctions.schema.common.v1.types.SetBooleanListField",
        properties,
        new ArrayList<>(parentTypes));
  }

  @Override
  public final List getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  /**
   * A missing array becomes an immutable empty list. Each element is boxed in stored order.
   */
  @Override
  public final Object fromGenericDocument(
      GenericDocument2 genericDocument, DocumentClassMap documentClassMap) {
    DocumentMetadata metadata = genericDocument.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    List<Boolean> value = Collections.emptyList();
    boolean[] valueArr = genericDocument.getPropertyBooleanArray("value");
    if (valueArr != null) {
      value = new ArrayList<>(valueArr.length);
      for (int i = 0; i < valueArr.length; i++) {
        value.add(valueArr[i]);
      }
    }
    return new SetBooleanListField(namespace, id, value);
  }

  /**
   * A null list is left out of the document. A null element in the list throws when it is unboxed.
   */
  @Override
  public final GenericDocument2 toGenericDocument(Object instance) {
    SetBooleanListField data = (SetBooleanListField) instance;
    GenericDocumentBuilder builder =
        new GenericDocumentBuilder(
            data.namespace,
            data.id,
            "com.google.android.appfunctions.schema.common.v1.types.SetBooleanListField");
    if (data.value != null) {
      boolean[] valueArr = new boolean[data.value.size()];
      int i = 0;
      for (Object value : data.value) {
        valueArr[i] = (Boolean) value;
        ++i;
      }
      builder.setPropertyBoolean("value", valueArr);
    }
    return builder.build();
  }
}
