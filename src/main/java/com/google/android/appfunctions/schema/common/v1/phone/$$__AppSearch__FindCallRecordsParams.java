/*
 * Maps FindCallRecordsParams to and from an AppSearch GenericDocument and defines its schema.
 * fromGenericDocument takes the first value of query, contactId and callType and converts the
 * optional startTime and endTime documents into DateTime. It also reads maxCount as a long
 * narrowed to int. toGenericDocument sets string and document properties only when non-null, but
 * it always sets maxCount. getSchema builds two DateTime document properties, each with an
 * indexing config made from a name set returned by a helper, and inserts them by hand with the
 * same duplicate-name check.
 */
package com.google.android.appfunctions.schema.common.v1.phone;

import androidx.appsearch.exceptions.AppSearchException;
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

import com.google.android.appfunctions.schema.common.v1.types.DateTime;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.PropertyAdder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;


/**
 * Converts FindCallRecordsParams to and from a GenericDocument; the fields written and the keys
 * they are read back into do not line up by name.
 */
public final class $$__AppSearch__FindCallRecordsParams implements DocumentClassFactory {
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String query_ = null;
    String[] query_array = genericDoc.getPropertyStringArray("query");
    if (query_array != null && query_array.length != 0) {
      query_ = query_array[0];
    }
    String query = query_;
    String contactId_ = null;
    String[] contactId_array = genericDoc.getPropertyStringArray("contactId");
    if (contactId_array != null && contactId_array.length != 0) {
      contactId_ = contactId_array[0];
    }
    String contactId = contactId_;
    DateTime startTime_ = null;
    GenericDocument startTime_doc = genericDoc.getPropertyDocument("startTime");
    if (startTime_doc != null) {
      startTime_ = (DateTime)startTime_doc.toDocumentClass(DateTime.class, documentClassMap);
    }
    DateTime startTime = startTime_;
    DateTime endTime_ = null;
    GenericDocument endTime_doc = genericDoc.getPropertyDocument("endTime");
    if (endTime_doc != null) {
      endTime_ = (DateTime)endTime_doc.toDocumentClass(DateTime.class, documentClassMap);
    }
    DateTime endTime = endTime_;
    String callType_ = null;
    String[] callType_array = genericDoc.getPropertyStringArray("callType");
    if (callType_array != null && callType_array.length != 0) {
      callType_ = callType_array[0];
    }
    String callType = callType_;
    // getPropertyLong yields 0 when maxCount is missing, so an absent limit reads back as 0; the
    // int cast keeps only the low 32 bits, so a stored 4294967297 becomes 1.
    int maxCount = (int)genericDoc.getPropertyLong("maxCount");
    // query, contactId and callType are Strings passed by position, and startTime and endTime are
    // both DateTime, so their order must follow the constructor.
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
    // DateTime is the single dependency because startTime and endTime both hold DateTime
    // documents.
    return ClassListUtil.listOf(DateTime.class);
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.phone.FindCallRecordsParams");
    // query is added through addProperty with cardinality 2 and zero tokenizer, indexing and
    // joinable types.
    schemaBuilder.addProperty(new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // DocumentPropertyBuilder.build receives the contactId builder and schemaBuilder, and the name
    // set it returns is what startTime's indexing config is built from.
    ArraySet<String> dependencies = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("contactId").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // Copying the set into a new ArrayList fixes the list the parcel holds at this moment.
    PropertyConfigParcel.DocumentIndexingConfigParcel documentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(dependencies), false);
    // Type code 6 with DateTime's schema type name gives the same shape endTime uses below, and
    // cardinality 2 matches the check above.
    PropertyConfigParcel property = new PropertyConfigParcel("startTime", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, documentConfig,
        null, null, null);
    // Copy the collections before changing them while they are still shared
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    ArraySet<String> propertyNames = schemaBuilder.propertyNames;
    String name = property.name;
    if (!propertyNames.add(name)) {
      throw new IllegalSchemaException("Property defined more than once: " + name);
    }
    // endTime's indexing names come from DependencyCollector.collect, which is given the property
    // list and the startTime parcel that was name-checked above.
    ArraySet<String> dependencies_2 = DependencyCollector.collect(schemaBuilder.properties, property, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel documentConfig_2 = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(dependencies_2), false);
    PropertyConfigParcel property_2 = new PropertyConfigParcel("endTime", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, documentConfig_2,
        null, null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String name_2 = property_2.name;
    if (!propertyNames.add(name_2)) {
      throw new IllegalSchemaException("Property defined more than once: " + name_2);
    }
    // ListBuilderHelper.addAndCreate gets the list, the endTime parcel and the name callType, and
    // PropertyAdder.add takes its result together with schemaBuilder.
    PropertyAdder.add(ListBuilderHelper.addAndCreate(schemaBuilder.properties, property_2, "callType",
        2, 0), 0, 0, schemaBuilder);
    // maxCount is checked and built with cardinality 3, while the other cardinality checks in this
    // method use 2; its parcel has type code 2 and an IntegerIndexingConfigParcel of 0.
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel property_3 = new PropertyConfigParcel("maxCount", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String name_3 = property_3.name;
    // A repeated maxCount stops getSchema with IllegalSchemaException before it is appended.
    if (!propertyNames.add(name_3)) {
      throw new IllegalSchemaException("Property defined more than once: " + name_3);
    }
    schemaBuilder.properties.add(property_3);
    return schemaBuilder.build();
  }

  @Override
  public final GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
    FindCallRecordsParams document = (FindCallRecordsParams)dataClass;
    GenericDocument.Builder builder = new GenericDocument.Builder(document.getNamespace(), document.getId(), "com.google.android.appfunctions.schema.common.v1.phone.FindCallRecordsParams");
    if (document.getContactId() != null) {
      builder.setPropertyString("query", document.getContactId());
    }
    if (document.getCallType() != null) {
      builder.setPropertyString("contactId", document.getCallType());
    }
    if (document.getStartAfter() != null) {
      // Each DateTime becomes a nested document through fromDocumentClass, which may throw
      // AppSearchException.
      builder.setPropertyDocument("startTime", GenericDocument.fromDocumentClass(document.getStartAfter()));
    }
    if (document.getStartBefore() != null) {
      builder.setPropertyDocument("endTime", GenericDocument.fromDocumentClass(document.getStartBefore()));
    }
    if (document.getPhoneNumber() != null) {
      builder.setPropertyString("callType", document.getPhoneNumber());
    }
    // maxCount is set with no null check, so every written document carries it, and reading it
    // back never falls to the missing-value default of 0.
    builder.setPropertyLong("maxCount", document.getMaxResults());
    return builder.build();
  }
}
