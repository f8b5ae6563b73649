package com.google.android.appfunctions.schema.common.v1.maps;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import checks.ArgumentChecks;

import com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import core.AppSearchSchema2;
import core.DocumentClassMap;
import core.DocumentConverter;
import core.ErrorMessages;
import core.GenericDocument2;
import core.GenericDocumentBuilder;
import core.SchemaBuilder;

import helpers.DependencyCollector;
import helpers.StringPropertyBuilder;

import props.DocumentMetadata;
import props.DocumentPropertyConfig;
import props.PropertyConfig;

import util.CardinalityHelper;

/**
 * Converts OpeningHours with one optional TimeOfDayRange per weekday; property names must match
 * between getSchema and both conversion methods.
 */
public final class $$__AppSearch__OpeningHours implements DocumentConverter {
  @Override
  public final Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap context) {
    DocumentMetadata metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    GenericDocument2 propMonday = genericDoc.getDocument("monday");
    // Each day absent from the document stays null, so a closed day and an unset day cannot be
    // told apart.
    TimeOfDayRange monday = propMonday != null ? (TimeOfDayRange) propMonday.toDocumentObject(TimeOfDayRange.class, context) : null;
    GenericDocument2 propTuesday = genericDoc.getDocument("tuesday");
    TimeOfDayRange tuesday = propTuesday != null ? (TimeOfDayRange) propTuesday.toDocumentObject(TimeOfDayRange.class, context) : null;
    GenericDocument2 propWednesday = genericDoc.getDocument("wednesday");
    TimeOfDayRange wednesday = propWednesday != null ? (TimeOfDayRange) propWednesday.toDocumentObject(TimeOfDayRange.class, context) : null;
    GenericDocument2 propThursday = genericDoc.getDocument("thursday");
    TimeOfDayRange thursday = propThursday != null ? (TimeOfDayRange) propThursday.toDocumentObject(TimeOfDayRange.class, context) : null;
    GenericDocument2 propFriday = genericDoc.getDocument("friday");
    TimeOfDayRange friday = propFriday != null ? (TimeOfDayRange) propFriday.toDocumentObject(TimeOfDayRange.class, context) : null;
    GenericDocument2 propSaturday = genericDoc.getDocument("saturday");
    TimeOfDayRange saturday = propSaturday != null ? (TimeOfDayRange) propSaturday.toDocumentObject(TimeOfDayRange.class, context) : null;
    GenericDocument2 propSunday = genericDoc.getDocument("sunday");
    TimeOfDayRange sunday = propSunday != null ? (TimeOfDayRange) propSunday.toDocumentObject(TimeOfDayRange.class, context) : null;
    return new OpeningHours(namespace, id, monday, tuesday, wednesday, thursday, friday, saturday, sunday);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // Only TimeOfDayRange is listed because all seven day properties share that one nested type.
    return StringPropertyBuilder.listOf(TimeOfDayRange.class);
  }

  @Override
  public final AppSearchSchema2 getSchema() {
    SchemaBuilder builder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.maps.OpeningHours");
    ArraySet mondaySet = CardinalityHelper.create(0, "cardinality", 2, 1, 3);
    DocumentPropertyConfig mondayConfig = new DocumentPropertyConfig(new ArrayList<>(mondaySet), false);
    // Every day property uses cardinality 2 and the same nested type, so all seven are built
    // alike.
    PropertyConfig mondayProperty = new PropertyConfig("monday", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange", null,
        mondayConfig, null, null, null);
    // copy the builder's collections again once it has been built
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.linkedSet = new LinkedHashSet<>(builder.linkedSet);
      builder.built = false;
    }
    // This set is shared by every later duplicate check, so all seven day names must stay distinct
    // or getSchema throws IllegalSchemaException.
    ArraySet propertyNames = builder.propertyNames;
    String mondayName = mondayProperty.name;
    if (!propertyNames.add(mondayName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", mondayName));
    }
    // Passing the previous day's property here appears to be how it is added to
    // builder.properties; the days are chained in order from Monday to Sunday.
    ArraySet tuesdaySet = DependencyCollector.collect(builder.properties, mondayProperty, 0);
    ArgumentChecks.checkArgumentInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig tuesdayConfig = new DocumentPropertyConfig(new ArrayList<>(tuesdaySet), false);
    PropertyConfig tuesdayProperty = new PropertyConfig("tuesday", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange",
        null, tuesdayConfig, null, null, null);
    // Each add is preceded by this check so that a builder that has already been built is not
    // changed through collections it has handed out.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.linkedSet = new LinkedHashSet<>(builder.linkedSet);
      builder.built = false;
    }
    String tuesdayName = tuesdayProperty.name;
    if (!propertyNames.add(tuesdayName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", tuesdayName));
    }
    ArraySet wednesdaySet = DependencyCollector.collect(builder.properties, tuesdayProperty, 0);
    ArgumentChecks.checkArgumentInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig wednesdayConfig = new DocumentPropertyConfig(new ArrayList<>(wednesdaySet), false);
    PropertyConfig wednesdayProperty = new PropertyConfig("wednesday", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange",
        null, wednesdayConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.linkedSet = new LinkedHashSet<>(builder.linkedSet);
      builder.built = false;
    }
    String wednesdayName = wednesdayProperty.name;
    if (!propertyNames.add(wednesdayName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", wednesdayName));
    }
    ArraySet thursdaySet = DependencyCollector.collect(builder.properties, wednesdayProperty, 0);
    ArgumentChecks.checkArgumentInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig thursdayConfig = new DocumentPropertyConfig(new ArrayList<>(thursdaySet), false);
    PropertyConfig thursdayProperty = new PropertyConfig("thursday", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange",
        null, thursdayConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.linkedSet = new LinkedHashSet<>(builder.linkedSet);
      builder.built = false;
    }
    String thursdayName = thursdayProperty.name;
    if (!propertyNames.add(thursdayName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", thursdayName));
    }
    ArraySet fridaySet = DependencyCollector.collect(builder.properties, thursdayProperty, 0);
    ArgumentChecks.checkArgumentInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig fridayConfig = new DocumentPropertyConfig(new ArrayList<>(fridaySet), false);
    PropertyConfig fridayProperty = new PropertyConfig("friday", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange", null,
        fridayConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.linkedSet = new LinkedHashSet<>(builder.linkedSet);
      builder.built = false;
    }
    String fridayName = fridayProperty.name;
    if (!propertyNames.add(fridayName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", fridayName));
    }
    ArraySet saturdaySet = DependencyCollector.collect(builder.properties, fridayProperty, 0);
    ArgumentChecks.checkArgumentInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig saturdayConfig = new DocumentPropertyConfig(new ArrayList<>(saturdaySet), false);
    PropertyConfig saturdayProperty = new PropertyConfig("saturday", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange",
        null, saturdayConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.linkedSet = new LinkedHashSet<>(builder.linkedSet);
      builder.built = false;
    }
    String saturdayName = saturdayProperty.name;
    if (!propertyNames.add(saturdayName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", saturdayName));
    }
    ArraySet sundaySet = DependencyCollector.collect(builder.properties, saturdayProperty, 0);
    ArgumentChecks.checkArgumentInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig sundayConfig = new DocumentPropertyConfig(new ArrayList<>(sundaySet), false);
    PropertyConfig sundayProperty = new PropertyConfig("sunday", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange", null,
        sundayConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.linkedSet = new LinkedHashSet<>(builder.linkedSet);
      builder.built = false;
    }
    String sundayName = sundayProperty.name;
    if (!propertyNames.add(sundayName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", sundayName));
    }
    // Sunday is the last in the chain, so it has to be added explicitly here.
    builder.properties.add(sundayProperty);
    return builder.build();
  }

  @Override
  public final GenericDocument2 toGenericDocument(Object obj) {
    // The single-letter fields c through i hold Monday through Sunday in that order, matching the
    // puts below; reordering either side mismatches days.
    OpeningHours projected = (OpeningHours) obj;
    GenericDocumentBuilder builder = new GenericDocumentBuilder(projected.a, projected.b, "com.google.android.appfunctions.schema.common.v1.maps.OpeningHours");
    TimeOfDayRange propMonday = projected.c;
    // A null day is skipped, so the document holds only the days that are set.
    if (propMonday != null) {
      builder.putDocument("monday", GenericDocument2.fromObject(propMonday));
    }
    TimeOfDayRange propTuesday = projected.d;
    if (propTuesday != null) {
      builder.putDocument("tuesday", GenericDocument2.fromObject(propTuesday));
    }
    TimeOfDayRange propWednesday = projected.e;
    if (propWednesday != null) {
      builder.putDocument("wednesday", GenericDocument2.fromObject(propWednesday));
    }
    TimeOfDayRange propThursday = projected.f;
    if (propThursday != null) {
      builder.putDocument("thursday", GenericDocument2.fromObject(propThursday));
    }
    TimeOfDayRange propFriday = projected.g;
    if (propFriday != null) {
      builder.putDocument("friday", GenericDocument2.fromObject(propFriday));
    }
    TimeOfDayRange propSaturday = projected.h;
    if (propSaturday != null) {
      builder.putDocument("saturday", GenericDocument2.fromObject(propSaturday));
    }
    TimeOfDayRange propSunday = projected.i;
    if (propSunday != null) {
      builder.putDocument("sunday", GenericDocument2.fromObject(propSunday));
    }
    return builder.build();
  }
}
