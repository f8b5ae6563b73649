package com.google.android.appfunctions.schema.common.v1.phone;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.GenericDocument2;
import appsearch.SchemaBuilder;
import appsearch.AppSearchSchema2;
import appsearch.DocumentConverter;
import appsearch.DocumentClassMap;
import appsearch.GenericDocumentBuilder;
import appsearch.ErrorMessages;

import helpers.DependencyCollector;
import helpers.PropertyAdder;
import helpers.StringPropertyBuilder;
import helpers.DocumentPropertyBuilder;

import config.DocumentMetadata;
import config.IndexingConfig;
import config.PropertyConfig;
import config.DocumentPropertyConfig;

/**
 * Converts FindCallRecordsParams to and from a GenericDocument2; the fields written and the keys
 * they are read back into do not line up by name.
 */
public final class $$__AppSearch__FindCallRecordsParams implements DocumentConverter {
  @Override
  public final Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) {
    DocumentMetadata metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String query_ = null;
    String[] query_array = genericDoc.getStringArray("query");
    if (query_array != null && query_array.length != 0) {
      query_ = query_array[0];
    }
    String query = query_;
    String contactId_ = null;
    String[] contactId_array = genericDoc.getStringArray("contactId");
    if (contactId_array != null && contactId_array.length != 0) {
      contactId_ = contactId_array[0];
    }
    String contactId = contactId_;
    DateTime startTime_ = null;
    GenericDocument2 startTime_doc = genericDoc.getDocument("startTime");
    if (startTime_doc != null) {
      startTime_ = (DateTime)startTime_doc.toDocumentClass(DateTime.class, documentClassMap);
    }
    DateTime startTime = startTime_;
    DateTime endTime_ = null;
    GenericDocument2 endTime_doc = genericDoc.getDocument("endTime");
    if (endTime_doc != null) {
      endTime_ = (DateTime)endTime_doc.toDocumentClass(DateTime.class, documentClassMap);
    }
    DateTime endTime = endTime_;
    String callType_ = null;
    String[] callType_array = genericDoc.getStringArray("callType");
    if (callType_array != null && callType_array.length != 0) {
      callType_ = callType_array[0];
    }
    String callType = callType_;
    // getLong is cast to int, so a stored value outside the int range wraps. Example: 4294967297
    // becomes 1.
    int maxCount = (int)genericDoc.getLong("maxCount");
    return new FindCallRecordsParams(
      namespace,
      id,
      query,
      contactId,
      startTime,
      endTime,
      callType,
      maxCount);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // DateTime is needed because startTime and endTime are nested DateTime documents.
    return StringPropertyBuilder.dependencyList(DateTime.class);
  }

  @Override
  public final AppSearchSchema2 getSchema() {
    SchemaBuilder schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.phone.FindCallRecordsParams");
    // Adds query and contactId, then collects the dependency names used for the startTime document
    // config.
    schemaBuilder.addProperty(new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    ArraySet<String> dependencies = DocumentPropertyBuilder.addAndCollect(new StringPropertyConfig.Builder("contactId").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
    ValidationUtil.validateRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig documentConfig = new DocumentPropertyConfig(new ArrayList<>(dependencies), false);
    PropertyConfig property = new PropertyConfig("startTime", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, documentConfig,
        null, null, null);
    // Copy the collections before changing them while they are still shared
    if (schemaBuilder.shared) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.linkedSet = new LinkedHashSet<>(schemaBuilder.linkedSet);
      schemaBuilder.shared = false;
    }
    ArraySet<String> propertyNames = schemaBuilder.propertyNames;
    String name = property.name;
    if (!propertyNames.add(name)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name));
    }
    // The dependencies for endTime are collected again after startTime's name has been registered.
    ArraySet<String> dependencies_2 = DependencyCollector.collect(schemaBuilder.properties, property, 0);
    ValidationUtil.validateRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig documentConfig_2 = new DocumentPropertyConfig(new ArrayList<>(dependencies_2), false);
    PropertyConfig property_2 = new PropertyConfig("endTime", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, documentConfig_2,
        null, null, null);
    if (schemaBuilder.shared) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.linkedSet = new LinkedHashSet<>(schemaBuilder.linkedSet);
      schemaBuilder.shared = false;
    }
    String name_2 = property_2.name;
    if (!propertyNames.add(name_2)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name_2));
    }
    // Adds endTime, then the callType string property.
    PropertyAdder.add(ListBuilderHelper.startString(schemaBuilder.properties, property_2, "callType",
        2, 0), 0, 0, schemaBuilder);
    ValidationUtil.validateRange(3, 1, 3, "cardinality");
    ValidationUtil.validateRange(0, 0, 1, "indexingType");
    // maxCount has cardinality 3, while the optional fields use 2.
    PropertyConfig property_3 = new PropertyConfig("maxCount", 2, 3, null, null, null, new IndexingConfig(0), null, null);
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
    FindCallRecordsParams document = (FindCallRecordsParams)dataClass;
    GenericDocumentBuilder builder = new GenericDocumentBuilder(document.namespace, document.id, "com.google.android.appfunctions.schema.common.v1.phone.FindCallRecordsParams");
    // contactId is written under the key query and callType under contactId, while
    // fromGenericDocument reads those keys into its query and contactId arguments.
    if (document.contactId != null) {
      builder.putString("query", document.contactId);
    }
    if (document.callType != null) {
      builder.putString("contactId", document.callType);
    }
    if (document.startAfter != null) {
      builder.putDocument("startTime", GenericDocument2.fromDocumentClass(document.startAfter));
    }
    if (document.startBefore != null) {
      builder.putDocument("endTime", GenericDocument2.fromDocumentClass(document.startBefore));
    }
    // phoneNumber is written under the key callType.
    if (document.phoneNumber != null) {
      builder.putString("callType", document.phoneNumber);
    }
    // maxResults is always written, even when no other field is set, because it is a primitive.
    builder.putLong("maxCount", document.maxResults);
    return builder.build();
  }
}
