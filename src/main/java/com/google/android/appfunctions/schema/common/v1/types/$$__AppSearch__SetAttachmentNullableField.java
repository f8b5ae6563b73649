/*
 * Converts SetAttachmentNullableField objects, which hold one optional Attachment under value, to
 * and from AppSearch documents. It matches SetAttachmentField except that value is declared with
 * cardinality 2, the value these files use for nullable variants. The schema is built from plain
 * lists, and Attachment is the one dependency. Both conversions treat a null value as a missing
 * property.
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


public final class $$__AppSearch__SetAttachmentNullableField implements DocumentClassFactory {
  @Override
  public final AppSearchSchema getSchema() {
    ArrayList properties = new ArrayList<>();
    LinkedHashSet parentTypes = new LinkedHashSet<>();
    ArraySet propertyNames = new ArraySet(0);
    // Cardinality 2 with bounds 1 and 3 goes to the helper, and the same 2 is set on the value
    // parcel; the returned set gives the nested indexing paths.
    ArraySet indexableNestedProperties =
        CardinalityHelper.create(0, "cardinality", 2, 1, 3);
    PropertyConfigParcel.DocumentIndexingConfigParcel valueIndexing =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(indexableNestedProperties), false);
    PropertyConfigParcel valueProperty =
        new PropertyConfigParcel(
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
    // A repeated name throws IllegalSchemaException before the property is added.
    if (!propertyNames.add(propertyName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + propertyName);
    }
    properties.add(valueProperty);
    // parentTypes is empty, so the copied list gives the schema no parent types.
    return new AppSearchSchema(
        "com.google.android.appfunctions.schema.common.v1.types.SetAttachmentNullableField",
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
    // An absent value stays null; a present value is converted through the mapping context, which
    // can throw AppSearchException.
    if (valueDocument != null) {
      value = (Attachment) valueDocument.toDocumentClass(Attachment.class, documentClassMap);
    }
    return new SetAttachmentNullableField(namespace, id, value);
  }

  @Override
  public final GenericDocument toGenericDocument(Object instance) throws AppSearchException {
    SetAttachmentNullableField data = (SetAttachmentNullableField) instance;
    GenericDocument.Builder builder =
        new GenericDocument.Builder(
            data.namespace,
            data.id,
            "com.google.android.appfunctions.schema.common.v1.types.SetAttachmentNullableField");
    // Null is left out of the document, so a null value survives the round trip as null.
    if (data.value != null) {
      GenericDocument valueDocument = GenericDocument.fromDocumentClass(data.value);
      builder.setPropertyDocument("value", valueDocument);
    }
    return builder.build();
  }
}
