package com.google.android.appfunctions.schema.common.v1.phone;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.AppSearchSchema2;
import appsearch.DocumentConverter;
import appsearch.DocumentClassMap;
import appsearch.SchemaBuilder;

import config.DocumentMetadata;
import config.PropertyConfig;

/**
 * Converts AcceptCallParams to and from a GenericDocument2 stored under the schema type named in
 * getSchema and toGenericDocument; both names must stay identical or documents written here will
 * not read back.
 */
public final class $$__AppSearch__AcceptCallParams implements DocumentConverter {
  @Override
  public final Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) {
    DocumentMetadata metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    Boolean shouldRecord_ = null;
    boolean[] shouldRecord_array = genericDoc.getBooleanArray("shouldRecord");
    // A missing property and an empty array both leave the field null, and only the first stored
    // value is kept.
    if (shouldRecord_array != null && shouldRecord_array.length != 0) {
      shouldRecord_ = shouldRecord_array[0];
    }
    Boolean shouldRecord = shouldRecord_;
    Boolean isSpeakerOn_ = null;
    boolean[] isSpeakerOn_array = genericDoc.getBooleanArray("isSpeakerOn");
    if (isSpeakerOn_array != null && isSpeakerOn_array.length != 0) {
      isSpeakerOn_ = isSpeakerOn_array[0];
    }
    Boolean isSpeakerOn = isSpeakerOn_;
    Boolean isVideoCall_ = null;
    boolean[] isVideoCall_array = genericDoc.getBooleanArray("isVideoCall");
    if (isVideoCall_array != null && isVideoCall_array.length != 0) {
      isVideoCall_ = isVideoCall_array[0];
    }
    Boolean isVideoCall = isVideoCall_;
    return new AcceptCallParams(
      namespace,
      id,
      shouldRecord,
      isSpeakerOn,
      isVideoCall);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // No property here is a nested document, so no other document classes need registering.
    return Collections.emptyList();
  }

  @Override
  public final AppSearchSchema2 getSchema() {
    SchemaBuilder schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.phone.AcceptCallParams");
    // Checks that cardinality 2 lies in the allowed range 1 to 3 before the PropertyConfig is
    // built with it.
    ValidationUtil.validateRange(2, 1, 3, "cardinality");
    PropertyConfig property = new PropertyConfig("shouldRecord", 4, 2, null, null, null, null, null, null);
    // Copy the collections before changing them while they are still shared
    if (schemaBuilder.shared) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.linkedSet = new LinkedHashSet<>(schemaBuilder.linkedSet);
      schemaBuilder.shared = false;
    }
    ArraySet<String> propertyNames = schemaBuilder.propertyNames;
    String name = property.name;
    // Adding a name that is already present fails, so each property name may appear only once per
    // schema.
    if (!propertyNames.add(name)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name));
    }
    schemaBuilder.properties.add(property);
    ValidationUtil.validateRange(2, 1, 3, "cardinality");
    PropertyConfig property_2 = new PropertyConfig("isSpeakerOn", 4, 2, null, null, null, null, null, null);
    // The builder may have become shared again after the previous add, so the check is repeated
    // before every change.
    if (schemaBuilder.shared) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.linkedSet = new LinkedHashSet<>(schemaBuilder.linkedSet);
      schemaBuilder.shared = false;
    }
    String name_2 = property_2.name;
    if (!propertyNames.add(name_2)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name_2));
    }
    schemaBuilder.properties.add(property_2);
    ValidationUtil.validateRange(2, 1, 3, "cardinality");
    PropertyConfig property_3 = new PropertyConfig("isVideoCall", 4, 2, null, null, null, null, null, null);
    if (schemaBuilder.shared) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.linkedSet = new LinkedHashSet<>(schemaBuilder.linkedSet);
      schemaBuilder.shared = false;
    }
    String name_3 = property_3.name;
    if (!propertyNames.add(name_3)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name_3));
    }
    schemaBuilder.properties.add(property_3);
    return schemaBuilder.build();
  }

  @Override
  public final GenericDocument2 toGenericDocument(Object dataClass) {
    AcceptCallParams document = (AcceptCallParams)dataClass;
    GenericDocumentBuilder builder = new GenericDocumentBuilder(document.namespace, document.id, "com.google.android.appfunctions.schema.common.v1.phone.AcceptCallParams");
    // Null fields are left out entirely, which fromGenericDocument reads back as null rather than
    // false.
    if (document.firstFlag != null) {
      builder.putBoolean("shouldRecord", document.firstFlag);
    }
    if (document.secondFlag != null) {
      builder.putBoolean("isSpeakerOn", document.secondFlag);
    }
    if (document.thirdFlag != null) {
      builder.putBoolean("isVideoCall", document.thirdFlag);
    }
    return builder.build();
  }
}
