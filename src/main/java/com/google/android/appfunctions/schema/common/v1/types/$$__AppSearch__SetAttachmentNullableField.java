package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.AppSearchSchema2;

import helpers.SingleClassList;

import config.DocumentMetadata;
import config.DocumentPropertyConfig;
import config.PropertyConfig;

import support.PropertyNameSets;

/**
 * Converter for an optional Attachment, declared with cardinality 2.
 */
public final class $$__AppSearch__SetAttachmentNullableField implements DocumentConverter {
  @Override
  public final AppSearchSchema2 getSchema() {
    ArrayList properties = new ArrayList<>();
    LinkedHashSet parentTypes = new LinkedHashSet<>();
    ArraySet propertyNames = new ArraySet(0);
    // Checks cardinality 2 against the range 1 to 3 and returns the nested paths used for value
    // indexing.
    ArraySet indexableNestedProperties =
        PropertyNameSets.createChecked(0, "cardinality", 2, 1, 3);
    DocumentPropertyConfig valueIndexing =
        new DocumentPropertyConfig(new ArrayList<>(indexableNestedProperties), false);
    PropertyConfig valueProperty =
        new PropertyConfig(
            "value",
            6,
            2,
            "com.google.android.appfunctions.schema.common.v1.types.Attachment",
            null,
            valueIndexing,
            null,
            null,
            null);
    String propertyName = valueProperty.name;
    if (!propertyNames.add(propertyName)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", propertyName));
    }
    properties.add(valueProperty);
    return new AppSearchSchema2(
        "com.google.android.appfunctions.schema.common.v1.types.SetAttachmentNullableField",
        properties,
        new ArrayList<>(parentTypes));
  }

  @Override
  public final List getDependencyDocumentClasses() {
    return SingleClassList.of(Attachment.class);
  }

  /**
   * A missing value document gives a null Attachment.
   */
  @Override
  public final Object fromGenericDocument(
      GenericDocument2 genericDocument, DocumentClassMap documentClassMap) {
    DocumentMetadata metadata = genericDocument.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    Attachment value = null;
    GenericDocument2 valueDocument = genericDocument.getPropertyDocument("value");
    if (valueDocument != null) {
      value = (Attachment) valueDocument.toObject(Attachment.class, documentClassMap);
    }
    return new SetAttachmentNullableField(namespace, id, value);
  }

  /**
   * A null value is left out, so reading it back gives null.
   */
  @Override
  public final GenericDocument2 toGenericDocument(Object instance) {
    SetAttachmentNullableField data = (SetAttachmentNullableField) instance;
    GenericDocumentBuilder builder =
        new GenericDocumentBuilder(
            data.namespace,
            data.id,
            "com.google.android.appfunctions.schema.common.v1.types.SetAttachmentNullableField");
    if (data.value != null) {
      GenericDocument2 valueDocument = GenericDocument2.fromObject(data.value);
      builder.setPropertyDocument("value", valueDocument);
    }
    return builder.build();
  }
}
