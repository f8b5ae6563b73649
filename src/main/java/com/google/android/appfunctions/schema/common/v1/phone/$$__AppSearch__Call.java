package com.google.android.appfunctions.schema.common.v1.phone;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.GenericDocument2;
import appsearch.SchemaBuilder;
import appsearch.AppSearchSchema2;
import appsearch.DocumentConverter;
import appsearch.DocumentClassMap;
import appsearch.GenericDocumentBuilder;
import appsearch.ErrorMessages;

import config.DocumentMetadata;
import config.PropertyConfig;

/**
 * Converts Call to and from a GenericDocument2 with one string property and one boolean property.
 */
public final class $$__AppSearch__Call implements DocumentConverter {
  @Override
  public final Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) {
    DocumentMetadata metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String contactId_ = null;
    String[] contactId_array = genericDoc.getStringArray("contactId");
    if (contactId_array != null && contactId_array.length != 0) {
      contactId_ = contactId_array[0];
    }
    String contactId = contactId_;
    Boolean isVideoCall_ = null;
    boolean[] isVideoCall_array = genericDoc.getBooleanArray("isVideoCall");
    if (isVideoCall_array != null && isVideoCall_array.length != 0) {
      isVideoCall_ = isVideoCall_array[0];
    }
    Boolean isVideoCall = isVideoCall_;
    // The Call constructor takes isVideoCall before namespace and id, unlike the other converters
    // here.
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
  public final AppSearchSchema2 getSchema() {
    SchemaBuilder schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.phone.Call");
    // contactId is added through a helper before isVideoCall, so contactId is already in
    // propertyNames when the duplicate check for isVideoCall runs.
    schemaBuilder.addProperty(new StringPropertyConfig.Builder("contactId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    ValidationUtil.validateRange(2, 1, 3, "cardinality");
    PropertyConfig property = new PropertyConfig("isVideoCall", 4, 2, null, null, null, null, null, null);
    // Copy the collections before changing them while they are still shared
    if (schemaBuilder.shared) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.linkedSet = new LinkedHashSet<>(schemaBuilder.linkedSet);
      schemaBuilder.shared = false;
    }
    ArraySet<String> propertyNames = schemaBuilder.propertyNames;
    String name = property.name;
    // Throws IllegalSchemaException if isVideoCall was already added.
    if (!propertyNames.add(name)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name));
    }
    schemaBuilder.properties.add(property);
    return schemaBuilder.build();
  }

  @Override
  public final GenericDocument2 toGenericDocument(Object dataClass) {
    Call document = (Call)dataClass;
    GenericDocumentBuilder builder = new GenericDocumentBuilder(document.namespace, document.id, "com.google.android.appfunctions.schema.common.v1.phone.Call");
    if (document.contactId != null) {
      builder.putString("contactId", document.contactId);
    }
    // A null isVideoCall is omitted, so the stored document has no boolean for it.
    if (document.isVideoCall != null) {
      builder.putBoolean("isVideoCall", document.isVideoCall);
    }
    return builder.build();
  }
}
