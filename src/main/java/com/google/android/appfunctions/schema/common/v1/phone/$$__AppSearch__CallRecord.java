/*
 * Maps CallRecord to and from an AppSearch GenericDocument and defines its schema, with a nested
 * DateTime document for the start time. fromGenericDocument reads each stored key, keeping the
 * first value or null, and converts startTime through documentClassMap. It then passes the nine
 * values to the CallRecord constructor. toGenericDocument writes each non-null field to the key
 * the reader takes it from. getSchema mixes addProperty calls, helper calls and hand-built parcels
 * inserted into the builder's own fields. getDependencyDocumentClasses names DateTime, the class
 * behind startTime.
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
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.PropertyAdder;
import helpers.ClassListUtil;


/**
 * Converts CallRecord to and from a GenericDocument; several fields use stored keys that differ
 * from their Java names, and both directions rely on the same pairing.
 */
public final class $$__AppSearch__CallRecord implements DocumentClassFactory {
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String contactId_ = null;
    String[] contactId_array = genericDoc.getPropertyStringArray("contactId");
    if (contactId_array != null && contactId_array.length != 0) {
      contactId_ = contactId_array[0];
    }
    String contactId = contactId_;
    String callType_ = null;
    String[] callType_array = genericDoc.getPropertyStringArray("callType");
    if (callType_array != null && callType_array.length != 0) {
      callType_ = callType_array[0];
    }
    String callType = callType_;
    Boolean isMissed_ = null;
    // The stored key isVideoCall fills isMissed, and toGenericDocument writes isMissed() back
    // under that same key, so the two sides must be changed together.
    boolean[] isMissed_array = genericDoc.getPropertyBooleanArray("isVideoCall");
    if (isMissed_array != null && isMissed_array.length != 0) {
      isMissed_ = isMissed_array[0];
    }
    Boolean isMissed = isMissed_;
    DateTime startTime_ = null;
    GenericDocument startTime_doc = genericDoc.getPropertyDocument("startTime");
    if (startTime_doc != null) {
      startTime_ = (DateTime)startTime_doc.toDocumentClass(DateTime.class, documentClassMap);
    }
    DateTime startTime = startTime_;
    Long durationSeconds_ = null;
    long[] durationSeconds_array = genericDoc.getPropertyLongArray("durationMillis");
    if (durationSeconds_array != null && durationSeconds_array.length != 0) {
      durationSeconds_ = durationSeconds_array[0];
    }
    Long durationSeconds = durationSeconds_;
    String phoneNumber_ = null;
    String[] phoneNumber_array = genericDoc.getPropertyStringArray("sipAddress");
    if (phoneNumber_array != null && phoneNumber_array.length != 0) {
      phoneNumber_ = phoneNumber_array[0];
    }
    String phoneNumber = phoneNumber_;
    String notes_ = null;
    // The stored phoneNumber key feeds notes, and the sipAddress key above feeds phoneNumber;
    // toGenericDocument mirrors both, so each value returns to its own field on read-back.
    String[] notes_array = genericDoc.getPropertyStringArray("phoneNumber");
    if (notes_array != null && notes_array.length != 0) {
      notes_ = notes_array[0];
    }
    String notes = notes_;
    return new CallRecord(
      namespace,
      id,
      contactId,
      callType,
      isMissed,
      startTime,
      durationSeconds,
      phoneNumber,
      notes);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // DateTime is listed because startTime holds a DateTime as a nested document.
    return ClassListUtil.listOf(DateTime.class);
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.phone.CallRecord");
    // contactId and callType both start with cardinality 3 and tokenizer type 0, but callType goes
    // through PropertyAdder.add with schemaBuilder instead of addProperty.
    schemaBuilder.addProperty(new StringPropertyConfig.Builder("contactId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    PropertyAdder.add(new StringPropertyConfig.Builder("callType").setCardinality(3).setTokenizerType(0), 0, 0, schemaBuilder);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The isVideoCall parcel is name-checked below but not appended directly; it is handed to
    // DependencyCollector.collect together with the current property list.
    PropertyConfigParcel property = new PropertyConfigParcel("isVideoCall", 4, 2, null, null, null, null, null, null);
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
    // The returned set becomes the property list of startTime's DocumentIndexingConfigParcel. It
    // is copied into a new ArrayList, so later changes to the set do not reach the parcel.
    ArraySet<String> dependencies = DependencyCollector.collect(schemaBuilder.properties, property, 0);
    // In this method, only startTime's check uses 3; the parcel below is built with that value and
    // type code 6, and it names DateTime's schema type.
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel documentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(dependencies), false);
    PropertyConfigParcel property_2 = new PropertyConfigParcel("startTime", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null,
        documentConfig, null, null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String name_2 = property_2.name;
    // A second startTime stops getSchema with IllegalSchemaException before the parcel is
    // appended.
    if (!propertyNames.add(name_2)) {
      throw new IllegalSchemaException("Property defined more than once: " + name_2);
    }
    schemaBuilder.properties.add(property_2);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // indexingType 0 is checked against the range 0 to 1 before it goes into the PropertyConfigParcel.IntegerIndexingConfigParcel of
    // durationMillis.
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // durationMillis uses type code 2 with an IntegerIndexingConfigParcel of 0; it is registered
    // by name below and then passed to ListBuilderHelper.addAndCreate rather than appended
    // directly.
    PropertyConfigParcel property_3 = new PropertyConfigParcel("durationMillis", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String name_3 = property_3.name;
    if (!propertyNames.add(name_3)) {
      throw new IllegalSchemaException("Property defined more than once: " + name_3);
    }
    // ListBuilderHelper.addAndCreate receives the property list, the durationMillis parcel, the
    // name sipAddress and two ints. Its result goes to ConfigLogHelper.createConfigured with the
    // name phoneNumber, and the returned builder is finished with cardinality 2 and zero
    // tokenizer, indexing and joinable types before addProperty.
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, property_3,
        "sipAddress", 2, 0), 0, 0, schemaBuilder, "phoneNumber").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    return schemaBuilder.build();
  }

  @Override
  public final GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
    CallRecord document = (CallRecord)dataClass;
    GenericDocument.Builder builder = new GenericDocument.Builder(document.getNamespace(), document.getId(), "com.google.android.appfunctions.schema.common.v1.phone.CallRecord");
    if (document.getContactId() != null) {
      builder.setPropertyString("contactId", document.getContactId());
    }
    if (document.getCallType() != null) {
      builder.setPropertyString("callType", document.getCallType());
    }
    if (document.isMissed() != null) {
      builder.setPropertyBoolean("isVideoCall", document.isMissed());
    }
    if (document.getStartTime() != null) {
      // startTime becomes its own GenericDocument through fromDocumentClass, which can throw
      // AppSearchException; that is why this method declares it.
      builder.setPropertyDocument("startTime", GenericDocument.fromDocumentClass(document.getStartTime()));
    }
    if (document.getDurationSeconds() != null) {
      builder.setPropertyLong("durationMillis", document.getDurationSeconds());
    }
    if (document.getPhoneNumber() != null) {
      builder.setPropertyString("sipAddress", document.getPhoneNumber());
    }
    if (document.getNotes() != null) {
      builder.setPropertyString("phoneNumber", document.getNotes());
    }
    return builder.build();
  }
}
