/*
 * Maps Call to and from an AppSearch GenericDocument and builds its schema. fromGenericDocument
 * reads contactId and isVideoCall from the first stored element of each, or null. It then calls
 * the Call constructor with the flag first and the namespace and id after it. getSchema adds
 * contactId through addProperty but inserts isVideoCall by hand into the builder's fields, with
 * its own duplicate-name check. toGenericDocument writes only non-null values.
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
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;



/**
 * Converts Call to and from a GenericDocument with one string property and one boolean property.
 */
public final class $$__AppSearch__Call implements DocumentClassFactory {
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String contactId_ = null;
    String[] contactId_array = genericDoc.getPropertyStringArray("contactId");
    if (contactId_array != null && contactId_array.length != 0) {
      contactId_ = contactId_array[0];
    }
    String contactId = contactId_;
    Boolean isVideoCall_ = null;
    boolean[] isVideoCall_array = genericDoc.getPropertyBooleanArray("isVideoCall");
    if (isVideoCall_array != null && isVideoCall_array.length != 0) {
      isVideoCall_ = isVideoCall_array[0];
    }
    Boolean isVideoCall = isVideoCall_;
    // Call's constructor takes the flag before the namespace and id, unlike the other factories
    // here, so this order must follow any change to that constructor.
    return new Call(
      isVideoCall,
      namespace,
      id,
      contactId);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.phone.Call");
    // contactId gets cardinality 3 and zero tokenizer, indexing and joinable types, and it is the
    // only property here added through the public builder call.
    schemaBuilder.addProperty(new StringPropertyConfig.Builder("contactId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The parcel is built directly with type code 4 and cardinality 2, the values every boolean
    // property in these factories uses.
    PropertyConfigParcel property = new PropertyConfigParcel("isVideoCall", 4, 2, null, null, null, null, null, null);
    // Copy the collections before changing them while they are still shared
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    // The set is taken after the copy guard, which never replaces propertyNames, so it is the same
    // set that any later name check would use.
    ArraySet<String> propertyNames = schemaBuilder.propertyNames;
    String name = property.name;
    // A repeated name aborts getSchema with IllegalSchemaException before the parcel is appended.
    if (!propertyNames.add(name)) {
      throw new IllegalSchemaException("Property defined more than once: " + name);
    }
    schemaBuilder.properties.add(property);
    return schemaBuilder.build();
  }

  @Override
  public final GenericDocument toGenericDocument(Object dataClass) {
    Call document = (Call)dataClass;
    GenericDocument.Builder builder = new GenericDocument.Builder(document.getNamespace(), document.getId(), "com.google.android.appfunctions.schema.common.v1.phone.Call");
    // Each property is set only when its getter returns non-null, so a null contactId or flag is
    // left out of the document and comes back as null.
    if (document.getContactId() != null) {
      builder.setPropertyString("contactId", document.getContactId());
    }
    if (document.isVideoCall() != null) {
      builder.setPropertyBoolean("isVideoCall", document.isVideoCall());
    }
    return builder.build();
  }
}
