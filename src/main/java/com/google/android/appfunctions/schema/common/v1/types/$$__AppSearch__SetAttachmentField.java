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
 * Converter for a single required Attachment value. Unlike the builder-based converters, it fills
 * plain local collections and creates the schema directly.
 */
public final class $$__AppSearch__SetAttachmentField implements DocumentConverter {
  @Override
  public final AppSearchSchema2 getSchema() {
    ArrayList properties = new ArrayList<>();
    LinkedHashSet parentTypes = new LinkedHashSet<>();
    ArraySet propertyNames = new ArraySet(0);
    // createChecked also checks that cardinality 3 is within 1 to 3, and returns the nested paths
    // used for value indexing.
    ArraySet indexableNestedProperties =
        PropertyNameSets.createChecked(0, "cardinality", 3, 1, 3);
    DocumentPropertyConfig valueIndexing =
        new DocumentPropertyConfig(new ArrayList<>(indexableNestedProperties), false);
    PropertyConfig valueProperty =
        new PropertyConfig(
            "value",
            6,
            3,
            "com.google.android.appfunctions.schema.common.v1.types.Attachment",
            null,
            valueIndexing,
            null,
            null,
            null);
    String propertyName = valueProperty.name;
    // With only one property, this check always passes. It is kept so every converter follows the
    // same pattern.
    if (!propertyNames.add(propertyName)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", propertyName));
    }
    properties.add(valueProperty);
    // parentTypes is always empty here, so the schema has no parent types.
    return new AppSearchSchema2(
        "com.google.android.appfunctions.schema.common.v1.types.SetAttachmentField",
        properties,
        new ArrayList<>(parentTypes));
  }

  @Override
  public final List getDependencyDocumentClasses() {
    return SingleClassList.of(Attachment.class);
  }

  /**
   * If the value document is missing, the Attachment is null even though the property is declared
   * with cardinality 3.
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
    return new SetAttachmentField(namespace, id, value);
  }

  /**
   * A null value is left out of the document instead of being written.
   */
  @Override
  public final GenericDocument2 toGenericDocument(Object instance) {
    SetAttachmentField data = (SetAttachmentField) instance;
    GenericDocumentBuilder builder =
        new GenericDocumentBuilder(
            data.namespace,
            data.id,
            "com.google.android.appfunctions.schema.common.v1.types.SetAttachmentField");
    if (data.value != null) {
      GenericDocument2 valueDocument = GenericDocument2.fromObject(data.value);
      builder.setPropertyDocument("value", valueDocument);
    }
    return builder.build();
  }
}
