/*
 * Maps an AcceptCallParams value to an AppSearch GenericDocument and back, and describes the
 * matching schema. fromGenericDocument reads three boolean properties, keeping the first value of
 * each or null when it is absent. It passes them, with the document's namespace and id, to the
 * AcceptCallParams constructor. toGenericDocument writes only the flags that are non-null, so a
 * null flag reads back as null. getSchema registers the same three property names by hand, and
 * getDependencyDocumentClasses is empty because no property holds a nested document.
 */
package com.google.android.appfunctions.schema.common.v1.phone;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;



/**
 * Converts AcceptCallParams to and from a GenericDocument stored under the schema type named in
 * getSchema and toGenericDocument; both names must stay identical or documents written here will
 * not read back.
 */
public final class $$__AppSearch__AcceptCallParams implements DocumentClassFactory {
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
    // Namespace and id come from the document metadata rather than from properties, so getSchema
    // declares no entry for them.
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    Boolean shouldRecord_ = null;
    // getPropertyBooleanArray gives null when the property is unset, and the length check also
    // covers an empty array; values after the first are dropped, so a stored [true, false] yields
    // TRUE.
    boolean[] shouldRecord_array = genericDoc.getPropertyBooleanArray("shouldRecord");
    if (shouldRecord_array != null && shouldRecord_array.length != 0) {
      shouldRecord_ = shouldRecord_array[0];
    }
    Boolean shouldRecord = shouldRecord_;
    Boolean isSpeakerOn_ = null;
    boolean[] isSpeakerOn_array = genericDoc.getPropertyBooleanArray("isSpeakerOn");
    if (isSpeakerOn_array != null && isSpeakerOn_array.length != 0) {
      isSpeakerOn_ = isSpeakerOn_array[0];
    }
    Boolean isSpeakerOn = isSpeakerOn_;
    Boolean isVideoCall_ = null;
    boolean[] isVideoCall_array = genericDoc.getPropertyBooleanArray("isVideoCall");
    if (isVideoCall_array != null && isVideoCall_array.length != 0) {
      isVideoCall_ = isVideoCall_array[0];
    }
    Boolean isVideoCall = isVideoCall_;
    // All three flags share the type Boolean, so a change in the constructor's argument order
    // would still compile but would put values into the wrong fields.
    return new AcceptCallParams(
      namespace,
      id,
      shouldRecord,
      isSpeakerOn,
      isVideoCall);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.phone.AcceptCallParams");
    // Checks that cardinality 2 lies in the allowed range 1 to 3 before the PropertyConfigParcel is
    // built with it.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // Type code 4 is the one every boolean property in these factories uses, cardinality 2 matches
    // the value checked just above, and the remaining slots are passed as null.
    PropertyConfigParcel property = new PropertyConfigParcel("shouldRecord", 4, 2, null, null, null, null, null, null);
    // Copy the collections before changing them while they are still shared
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    // The set is read once and reused for all three properties; the copy blocks replace properties
    // and parentTypes but never propertyNames, so this local stays current.
    ArraySet<String> propertyNames = schemaBuilder.propertyNames;
    String name = property.name;
    // add returns false for a name already present, so a second shouldRecord fails here with
    // IllegalSchemaException before the property list is touched.
    if (!propertyNames.add(name)) {
      throw new IllegalSchemaException("Property defined more than once: " + name);
    }
    schemaBuilder.properties.add(property);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel property_2 = new PropertyConfigParcel("isSpeakerOn", 4, 2, null, null, null, null, null, null);
    // The same guard runs before each append, so every insertion works on lists that no earlier
    // build() has handed out.
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String name_2 = property_2.name;
    if (!propertyNames.add(name_2)) {
      throw new IllegalSchemaException("Property defined more than once: " + name_2);
    }
    schemaBuilder.properties.add(property_2);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel property_3 = new PropertyConfigParcel("isVideoCall", 4, 2, null, null, null, null, null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String name_3 = property_3.name;
    if (!propertyNames.add(name_3)) {
      throw new IllegalSchemaException("Property defined more than once: " + name_3);
    }
    schemaBuilder.properties.add(property_3);
    return schemaBuilder.build();
  }

  @Override
  public final GenericDocument toGenericDocument(Object dataClass) {
    // The cast throws ClassCastException for any other class, so callers must route only
    // AcceptCallParams here.
    AcceptCallParams document = (AcceptCallParams)dataClass;
    GenericDocument.Builder builder = new GenericDocument.Builder(document.getNamespace(), document.getId(), "com.google.android.appfunctions.schema.common.v1.phone.AcceptCallParams");
    // Each flag is written only when it is non-null; an absent property is what
    // fromGenericDocument turns back into null.
    if (document.getFirstFlag() != null) {
      builder.setPropertyBoolean("shouldRecord", document.getFirstFlag());
    }
    if (document.getSecondFlag() != null) {
      builder.setPropertyBoolean("isSpeakerOn", document.getSecondFlag());
    }
    if (document.getThirdFlag() != null) {
      builder.setPropertyBoolean("isVideoCall", document.getThirdFlag());
    }
    return builder.build();
  }
}
