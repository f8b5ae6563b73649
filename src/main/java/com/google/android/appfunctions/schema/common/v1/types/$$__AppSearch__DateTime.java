/*
 * Converts DateTime objects to and from AppSearch documents that hold a timeZone string and two
 * nested documents: date, of schema type Date, and timeOfDay, of schema type TimeOfDay. getSchema
 * passes the timeZone config, and then the date parcel, through helper calls. The sets those calls
 * return become the nested indexing paths of date and of timeOfDay, and each document property
 * name is checked against the builder's name set. Because both nested types appear in the schema,
 * getDependencyDocumentClasses lists Date and TimeOfDay. The conversions keep the first timeZone
 * value, turn nested documents into objects through the mapping context and skip null fields when
 * writing.
 */
package com.google.android.appfunctions.schema.common.v1.types;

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
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.PropertyAdder;
import androidx.appsearch.exceptions.AppSearchException;
import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;


/** AppSearch document converter for {@link DateTime}. */
public final class $$__AppSearch__DateTime implements DocumentClassFactory {
  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder =
        new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.DateTime");
    // The builder and the timeZone config are passed to the helper, and the returned set is used
    // as the nested indexing paths for date.
    ArraySet dateNestedProperties =
        BooleanPropertyBuilder.addAndCreateSet(builder, new StringPropertyConfig.Builder("timeZone").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    // The literal cardinality 3 lies in the range 1 to 3, so the check passes; date and timeOfDay
    // both use 3.
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel dateIndexing =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(dateNestedProperties), false);
    PropertyConfigParcel dateProperty =
        new PropertyConfigParcel(
            "date",
            6,
            3,
            "com.google.android.appfunctions.schema.common.v1.types.Date",
            null,
            dateIndexing,
            null,
            null,
            null);
    // Unshare the builder's collections if a schema was already built from them.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String dateName = dateProperty.name;
    // The date name is recorded in propertyNames here, so any later property with the same name
    // throws.
    if (!propertyNames.add(dateName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + dateName);
    }
    // The helper receives the builder's property list and the date parcel, and its returned set
    // becomes the nested indexing paths for timeOfDay.
    ArraySet timeOfDayNestedProperties =
        DependencyCollector.collect(builder.properties, dateProperty, 0);
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel timeOfDayIndexing =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(timeOfDayNestedProperties), false);
    PropertyConfigParcel timeOfDayProperty =
        new PropertyConfigParcel(
            "timeOfDay",
            6,
            3,
            "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay",
            null,
            timeOfDayIndexing,
            null,
            null,
            null);
    // The builder's collections are unshared again before timeOfDay is appended to
    // builder.properties.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String timeOfDayName = timeOfDayProperty.name;
    if (!propertyNames.add(timeOfDayName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + timeOfDayName);
    }
    builder.properties.add(timeOfDayProperty);
    return builder.build();
  }

  @Override
  public final List getDependencyDocumentClasses() {
    return ClassListUtil.listOf(Date.class, TimeOfDay.class);
  }

  @Override
  public final Object fromGenericDocument(
      GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDocument.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String timeZone = null;
    String[] timeZoneArr = genericDocument.getPropertyStringArray("timeZone");
    // Only the first timeZone value is used; no property or an empty array leaves it null.
    if (timeZoneArr != null && timeZoneArr.length != 0) {
      timeZone = timeZoneArr[0];
    }
    Date date = null;
    GenericDocument dateDocument = genericDocument.getPropertyDocument("date");
    if (dateDocument != null) {
      // Each nested document is converted through documentClassMap, and a missing one stays null.
      date = (Date) dateDocument.toDocumentClass(Date.class, documentClassMap);
    }
    TimeOfDay timeOfDay = null;
    GenericDocument timeOfDayDocument = genericDocument.getPropertyDocument("timeOfDay");
    if (timeOfDayDocument != null) {
      timeOfDay = (TimeOfDay) timeOfDayDocument.toDocumentClass(TimeOfDay.class, documentClassMap);
    }
    // The constructor order is namespace, id, timeZone, date, timeOfDay.
    return new DateTime(namespace, id, timeZone, date, timeOfDay);
  }

  @Override
  public final GenericDocument toGenericDocument(Object instance) throws AppSearchException {
    DateTime data = (DateTime) instance;
    GenericDocument.Builder builder =
        new GenericDocument.Builder(
            data.namespace,
            data.id,
            "com.google.android.appfunctions.schema.common.v1.types.DateTime");
    if (data.timeZone != null) {
      builder.setPropertyString("timeZone", data.timeZone);
    }
    // Nested objects are turned into documents with fromDocumentClass, which can throw
    // AppSearchException; null ones are skipped and therefore read back as null.
    if (data.date != null) {
      GenericDocument dateDocument = GenericDocument.fromDocumentClass(data.date);
      builder.setPropertyDocument("date", dateDocument);
    }
    if (data.timeOfDay != null) {
      GenericDocument timeOfDayDocument = GenericDocument.fromDocumentClass(data.timeOfDay);
      builder.setPropertyDocument("timeOfDay", timeOfDayDocument);
    }
    return builder.build();
  }
}
