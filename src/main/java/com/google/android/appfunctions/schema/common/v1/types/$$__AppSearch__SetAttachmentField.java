/*
 * Converts SetAttachmentField objects, which wrap one Attachment in a property named value, to and
 * from AppSearch documents. getSchema does not use an AppSearchSchema.Builder; it builds the
 * schema directly from its own property list, an empty parent type set and a name set. It declares
 * value as a nested Attachment document with cardinality 3. Attachment is listed as the only
 * dependency, and both conversions move the nested value through the document mapping, leaving out
 * a null value.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;

import helpers.CardinalityHelper;
import helpers.ClassListUtil;


public final class $$__AppSearch__SetAttachmentField implements DocumentClassFactory {
  @Override
  public final AppSearchSchema getSchema() {
    // These three collections stand in for the builder's fields; parentTypes stays empty, so the
    // schema has no parent types.
    ArrayList properties = new ArrayList<>();
    LinkedHashSet parentTypes = new LinkedHashSet<>();
    ArraySet propertyNames = new ArraySet(0);
    // The cardinality 3 with bounds 1 and 3 is handed to the helper, and the returned set is
    // copied into the nested indexing paths of value.
    ArraySet indexableNestedProperties =
        CardinalityHelper.create(0, "cardinality", 3, 1, 3);
    PropertyConfigParcel.DocumentIndexingConfigParcel valueIndexing =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(indexableNestedProperties), false);
    PropertyConfigParcel valueProperty =
        new PropertyConfigParcel(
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
    // ArraySet.add returns false for a name that is already present, which leads to
    // IllegalSchemaException.
    if (!propertyNames.add(propertyName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + propertyName);
    }
    properties.add(valueProperty);
    // This schema type name must match the one passed to GenericDocument.Builder in
    // toGenericDocument, so that documents written there belong to this schema.
    return new AppSearchSchema(
        "com.google.android.appfunctions.schema.common.v1.types.SetAttachmentField",
        properties,
        new ArrayList<>(parentTypes));
  }

  @Override
  public final List getDependencyDocumentClasses() {
    return ClassListUtil.listOf(Attachment.class);
  }

  @Override
  public final Object fromGenericDocument(
      GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDocument.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    Attachment value = null;
    GenericDocument valueDocument = genericDocument.getPropertyDocument("value");
    if (valueDocument != null) {
      // A missing value document leaves value null; otherwise the mapping context converts it,
      // which can throw AppSearchException.
      value = (Attachment) valueDocument.toDocumentClass(Attachment.class, documentClassMap);
    }
    return new SetAttachmentField(namespace, id, value);
  }

  @Override
  public final GenericDocument toGenericDocument(Object instance) throws AppSearchException {
    SetAttachmentField data = (SetAttachmentField) instance;
    GenericDocument.Builder builder =
        new GenericDocument.Builder(
            data.namespace,
            data.id,
            "com.google.android.appfunctions.schema.common.v1.types.SetAttachmentField");
    // A null value is not written, and reading it back yields null.
    if (data.value != null) {
      GenericDocument valueDocument = GenericDocument.fromDocumentClass(data.value);
      builder.setPropertyDocument("value", valueDocument);
    }
    return builder.build();
  }
}
