package com.google.android.appfunctions.schema.common.v1.phone;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;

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
 * Converts MakeCallParams to and from a GenericDocument2 with three string properties followed by
 * three boolean properties.
 */
public final class $$__AppSearch__MakeCallParams implements DocumentConverter {
  @Override
  public final Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) {
    DocumentMetadata metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String type_ = null;
    String[] type_array = genericDoc.getStringArray("type");
    if (type_array != null && type_array.length != 0) {
      type_ = type_array[0];
    }
    String type = type_;
    String phoneNumber_ = null;
    String[] phoneNumber_array = genericDoc.getStringArray("phoneNumber");
    if (phoneNumber_array != null && phoneNumber_array.length != 0) {
      phoneNumber_ = phoneNumber_array[0];
    }
    String phoneNumber = phoneNumber_;
    String contactId_ = null;
    String[] contactId_array = genericDoc.getStringArray("contactId");
    if (contactId_array != null && contactId_array.length != 0) {
      contactId_ = contactId_array[0];
    }
    String contactId = contactId_;
    // Each boolean becomes null when its array is absent or empty, so unset and false stay
    // distinct.
    Boolean shouldRecord_ = null;
    boolean[] shouldRecord_array = genericDoc.getBooleanArray("shouldRecord");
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
    return new MakeCallParams(
      namespace,
      id,
      type,
      phoneNumber,
      contactId,
      shouldRecord,
      isSpeakerOn,
      isVideoCall);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // Only string and boolean properties are declared, so there are no dependency classes.
    return Collections.emptyList();
  }

  @Override
  public final AppSearchSchema2 getSchema() {
    SchemaBuilder schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.phone.MakeCallParams");
    // Adds type, phoneNumber and contactId before the boolean properties, and each name is
    // registered for the duplicate checks below.
    schemaBuilder.addProperty(new StringPropertyConfig.Builder("type").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    schemaBuilder.addProperty(ConfigLogHelper.nextString(new StringPropertyConfig.Builder("phoneNumber").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "contactId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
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
    // Throws IllegalSchemaException if shouldRecord was already added.
    if (!propertyNames.add(name)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name));
    }
    schemaBuilder.properties.add(property);
    ValidationUtil.validateRange(2, 1, 3, "cardinality");
    PropertyConfig property_2 = new PropertyConfig("isSpeakerOn", 4, 2, null, null, null, null, null, null);
    // The check is repeated because the builder may have become shared again after the previous
    // add.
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
    MakeCallParams document = (MakeCallParams)dataClass;
    GenericDocumentBuilder builder = new GenericDocumentBuilder(document.namespace, document.id, "com.google.android.appfunctions.schema.common.v1.phone.MakeCallParams");
    if (document.type != null) {
      builder.putString("type", document.type);
    }
    if (document.phoneNumber != null) {
      builder.putString("phoneNumber", document.phoneNumber);
    }
    // contactName is written under the key contactId.
    if (document.contactName != null) {
      builder.putString("contactId", document.contactName);
    }
    // isVideoCall is written under shouldRecord, useSpeaker under isSpeakerOn and
    // requireConfirmation under isVideoCall; fromGenericDocument reads those keys back in
    // constructor order.
    if (document.isVideoCall != null) {
      builder.putBoolean("shouldRecord", document.isVideoCall);
    }
    if (document.useSpeaker != null) {
      builder.putBoolean("isSpeakerOn", document.useSpeaker);
    }
    if (document.requireConfirmation != null) {
      builder.putBoolean("isVideoCall", document.requireConfirmation);
    }
    return builder.build();
  }
}
