/*
 * Converts between the OpeningHours document class and an AppSearch GenericDocument, and builds
 * the schema for its type, with one nested TimeOfDayRange property per weekday from "monday" to
 * "sunday". Every day is handled the same way in all three methods: it is read with
 * getPropertyDocument, declared in the schema, and written only when non-null. getSchema builds
 * the seven properties as a chain, where the indexing set for each day comes from a
 * DependencyCollector.collect call that receives the previous day's property, and only "sunday" is
 * added to builder.properties directly. The property names and the schema type string must agree
 * across the three methods, or a stored document will not map back.
 */
package com.google.android.appfunctions.schema.common.v1.maps;
import androidx.appsearch.exceptions.AppSearchException;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.CardinalityHelper;
import helpers.ClassListUtil;


public final class $$__AppSearch__OpeningHours implements DocumentClassFactory {
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext context) throws AppSearchException {
    // Namespace and id are taken from the metadata and are not schema properties, so getSchema
    // declares none for them.
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    GenericDocument propMonday = genericDoc.getPropertyDocument("monday");
    // A missing "monday" yields null; a document with only "friday" set produces an OpeningHours
    // whose other six days are all null.
    TimeOfDayRange monday = propMonday != null ? (TimeOfDayRange) propMonday.toDocumentClass(TimeOfDayRange.class, context) : null;
    GenericDocument propTuesday = genericDoc.getPropertyDocument("tuesday");
    // Each day is converted on its own, so one absent day does not affect the others.
    TimeOfDayRange tuesday = propTuesday != null ? (TimeOfDayRange) propTuesday.toDocumentClass(TimeOfDayRange.class, context) : null;
    GenericDocument propWednesday = genericDoc.getPropertyDocument("wednesday");
    TimeOfDayRange wednesday = propWednesday != null ? (TimeOfDayRange) propWednesday.toDocumentClass(TimeOfDayRange.class, context) : null;
    GenericDocument propThursday = genericDoc.getPropertyDocument("thursday");
    TimeOfDayRange thursday = propThursday != null ? (TimeOfDayRange) propThursday.toDocumentClass(TimeOfDayRange.class, context) : null;
    GenericDocument propFriday = genericDoc.getPropertyDocument("friday");
    TimeOfDayRange friday = propFriday != null ? (TimeOfDayRange) propFriday.toDocumentClass(TimeOfDayRange.class, context) : null;
    GenericDocument propSaturday = genericDoc.getPropertyDocument("saturday");
    TimeOfDayRange saturday = propSaturday != null ? (TimeOfDayRange) propSaturday.toDocumentClass(TimeOfDayRange.class, context) : null;
    GenericDocument propSunday = genericDoc.getPropertyDocument("sunday");
    // The context from the caller is reused for every nested TimeOfDayRange.
    TimeOfDayRange sunday = propSunday != null ? (TimeOfDayRange) propSunday.toDocumentClass(TimeOfDayRange.class, context) : null;
    // The constructor arguments are positional from monday to sunday, so swapping two lines here
    // would silently swap days.
    return new OpeningHours(namespace, id, monday, tuesday, wednesday, thursday, friday, saturday, sunday);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // Only TimeOfDayRange is listed, since it is the single nested class used by all seven days.
    return ClassListUtil.listOf(TimeOfDayRange.class);
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.maps.OpeningHours");
    // The 2 passed here matches the third argument of mondayProperty below and the value
    // range-checked for every later day.
    ArraySet mondaySet = CardinalityHelper.create(0, "cardinality", 2, 1, 3);
    PropertyConfigParcel.DocumentIndexingConfigParcel mondayConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(mondaySet), false);
    // mondayProperty is not added to builder.properties in this method; it is passed to the next
    // DependencyCollector.collect call instead.
    PropertyConfigParcel mondayProperty = new PropertyConfigParcel("monday", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange", null,
        mondayConfig, null, null, null);
    // copy the builder's collections again once it has been built
    if (builder.built) {
      // Copies replace lists an earlier build() may still share, so adding days cannot change a
      // schema already returned; propertyNames is left as is.
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // Taken once and reused for all seven checks, which works because the copy blocks never
    // replace propertyNames.
    ArraySet propertyNames = builder.propertyNames;
    String mondayName = mondayProperty.name;
    // The seven day names all differ, so these checks only fire if an edit makes two names
    // collide.
    if (!propertyNames.add(mondayName)) {
      throw new IllegalSchemaException("Property defined more than once: " + mondayName);
    }
    // The set for "tuesday" comes from a call that receives mondayProperty, so monday must be
    // fully built before this line.
    ArraySet tuesdaySet = DependencyCollector.collect(builder.properties, mondayProperty, 0);
    // Throws IllegalArgumentException unless 2 is within 1..3; it is the same 2 passed to the
    // tuesday constructor.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel tuesdayConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(tuesdaySet), false);
    PropertyConfigParcel tuesdayProperty = new PropertyConfigParcel("tuesday", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange",
        null, tuesdayConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String tuesdayName = tuesdayProperty.name;
    if (!propertyNames.add(tuesdayName)) {
      throw new IllegalSchemaException("Property defined more than once: " + tuesdayName);
    }
    // Same chaining step: the previous day's property goes in and the next day's indexing set
    // comes out.
    ArraySet wednesdaySet = DependencyCollector.collect(builder.properties, tuesdayProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel wednesdayConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(wednesdaySet), false);
    PropertyConfigParcel wednesdayProperty = new PropertyConfigParcel("wednesday", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange",
        null, wednesdayConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String wednesdayName = wednesdayProperty.name;
    if (!propertyNames.add(wednesdayName)) {
      throw new IllegalSchemaException("Property defined more than once: " + wednesdayName);
    }
    // Wednesday's property feeds the set for thursday, continuing the chain.
    ArraySet thursdaySet = DependencyCollector.collect(builder.properties, wednesdayProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel thursdayConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(thursdaySet), false);
    PropertyConfigParcel thursdayProperty = new PropertyConfigParcel("thursday", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange",
        null, thursdayConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String thursdayName = thursdayProperty.name;
    if (!propertyNames.add(thursdayName)) {
      throw new IllegalSchemaException("Property defined more than once: " + thursdayName);
    }
    // Thursday's property feeds the set for friday.
    ArraySet fridaySet = DependencyCollector.collect(builder.properties, thursdayProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel fridayConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(fridaySet), false);
    PropertyConfigParcel fridayProperty = new PropertyConfigParcel("friday", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange", null,
        fridayConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String fridayName = fridayProperty.name;
    if (!propertyNames.add(fridayName)) {
      throw new IllegalSchemaException("Property defined more than once: " + fridayName);
    }
    // Friday's property feeds the set for saturday.
    ArraySet saturdaySet = DependencyCollector.collect(builder.properties, fridayProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel saturdayConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(saturdaySet), false);
    PropertyConfigParcel saturdayProperty = new PropertyConfigParcel("saturday", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange",
        null, saturdayConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String saturdayName = saturdayProperty.name;
    if (!propertyNames.add(saturdayName)) {
      throw new IllegalSchemaException("Property defined more than once: " + saturdayName);
    }
    // Saturday's property feeds the set for sunday, the last link in the chain.
    ArraySet sundaySet = DependencyCollector.collect(builder.properties, saturdayProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel sundayConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(sundaySet), false);
    PropertyConfigParcel sundayProperty = new PropertyConfigParcel("sunday", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange", null,
        sundayConfig, null, null, null);
    // The copy check runs for every day so that each addition works on collections no built schema
    // still holds.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String sundayName = sundayProperty.name;
    if (!propertyNames.add(sundayName)) {
      throw new IllegalSchemaException("Property defined more than once: " + sundayName);
    }
    // As the last day, sunday has no next link and is added here directly before build().
    builder.properties.add(sundayProperty);
    // build() is called only after all seven names have passed the duplicate check.
    return builder.build();
  }

  @Override
  public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
    OpeningHours projected = (OpeningHours) obj;
    // The schema type string must match the one in getSchema, or the document will not fit the
    // declared type.
    GenericDocument.Builder builder = new GenericDocument.Builder(projected.getNamespace(), projected.getId(), "com.google.android.appfunctions.schema.common.v1.maps.OpeningHours");
    TimeOfDayRange propMonday = projected.getMonday();
    // A null day is skipped, leaving the property absent, which fromGenericDocument reads back as
    // null.
    if (propMonday != null) {
      builder.setPropertyDocument("monday", GenericDocument.fromDocumentClass(propMonday));
    }
    TimeOfDayRange propTuesday = projected.getTuesday();
    // Each day is checked separately, so a partly filled OpeningHours keeps only its non-null
    // days.
    if (propTuesday != null) {
      builder.setPropertyDocument("tuesday", GenericDocument.fromDocumentClass(propTuesday));
    }
    TimeOfDayRange propWednesday = projected.getWednesday();
    if (propWednesday != null) {
      builder.setPropertyDocument("wednesday", GenericDocument.fromDocumentClass(propWednesday));
    }
    TimeOfDayRange propThursday = projected.getThursday();
    if (propThursday != null) {
      builder.setPropertyDocument("thursday", GenericDocument.fromDocumentClass(propThursday));
    }
    TimeOfDayRange propFriday = projected.getFriday();
    if (propFriday != null) {
      builder.setPropertyDocument("friday", GenericDocument.fromDocumentClass(propFriday));
    }
    TimeOfDayRange propSaturday = projected.getSaturday();
    if (propSaturday != null) {
      builder.setPropertyDocument("saturday", GenericDocument.fromDocumentClass(propSaturday));
    }
    TimeOfDayRange propSunday = projected.getSunday();
    if (propSunday != null) {
      // Sunday is written last, matching the order used in getSchema and fromGenericDocument.
      builder.setPropertyDocument("sunday", GenericDocument.fromDocumentClass(propSunday));
    }
    return builder.build();
  }
}
