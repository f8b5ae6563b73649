/*
 * Converts SetAttachmentListField objects, which hold a list of Attachments under the property
 * value, to and from AppSearch documents. The schema is assembled without a builder. It declares
 * value as a nested Attachment document with cardinality 1, the value these files use for list
 * fields, against 3 for the single field. Reading turns each nested document into an Attachment
 * through the mapping context, and writing turns each list element back into a document. The
 * schema, the dependency list and both conversions therefore all have to agree on the Attachment
 * type.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.AppSearchException;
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
import helpers.ClassListUtil;


public final class $$__AppSearch__SetAttachmentListField implements DocumentClassFactory {
  @Override
  public final AppSearchSchema getSchema() {
    ArrayList properties = new ArrayList<>();
    LinkedHashSet parentTypes = new LinkedHashSet<>();
    ArraySet propertyNames = new ArraySet(0);
    // Cardinality 1 is passed with bounds 1 and 3, matching the 1 in the value parcel below, and
    // the returned set becomes the nested indexing paths.
    ArraySet indexableNestedProperties =
        CardinalityHelper.create(0, "cardinality", 1, 1, 3);
    PropertyConfigParcel.DocumentIndexingConfigParcel valueIndexing =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(indexableNestedProperties), false);
    PropertyConfigParcel valueProperty =
        new PropertyConfigParcel(
            "value",
            6,
            1,
            "com.google.android.appfunctions.schema.common.v1.types.Attachment",
            null,
            valueIndexing,
            null,
            null,
            null);
    String propertyName = valueProperty.name;
    // A name already in propertyNames throws IllegalSchemaException.
    if (!propertyNames.add(propertyName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + propertyName);
    }
    properties.add(valueProperty);
    return new AppSearchSchema(
        "com.google.android.appfunctions.schema.common.v1.types.SetAttachmentListField",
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
    // With no value property the result is Collections.emptyList(), which is immutable; this means
    // a null list written by toGenericDocument reads back as an empty list.
    List<Attachment> value = Collections.emptyList();
    GenericDocument[] valueArr = genericDocument.getPropertyDocumentArray("value");
    if (valueArr != null) {
      // The list is sized to the array; for example, 2 nested documents give an ArrayList of 2
      // Attachments in the same order.
      value = new ArrayList<>(valueArr.length);
      for (int i = 0; i < valueArr.length; i++) {
        // Each conversion can throw AppSearchException, which ends the whole read.
        value.add((Attachment) valueArr[i].toDocumentClass(Attachment.class, documentClassMap));
      }
    }
    return new SetAttachmentListField(namespace, id, value);
  }

  /**
   * A null list is left out of the document. An empty list writes an empty array, for example size
   * 0 gives new GenericDocument[0].
   */
  @Override
  public final GenericDocument toGenericDocument(Object instance) throws AppSearchException {
    SetAttachmentListField data = (SetAttachmentListField) instance;
    GenericDocument.Builder builder =
        new GenericDocument.Builder(
            data.namespace,
            data.id,
            "com.google.android.appfunctions.schema.common.v1.types.SetAttachmentListField");
    if (data.value != null) {
      // Elements are cast to Attachment one by one and keep their list order; for example, a list
      // of 3 fills indexes 0, 1 and 2.
      GenericDocument[] valueArr = new GenericDocument[data.value.size()];
      int i = 0;
      for (Object value : data.value) {
        valueArr[i] = GenericDocument.fromDocumentClass((Attachment) value);
        ++i;
      }
      builder.setPropertyDocument("value", valueArr);
    }
    return builder.build();
  }
}
