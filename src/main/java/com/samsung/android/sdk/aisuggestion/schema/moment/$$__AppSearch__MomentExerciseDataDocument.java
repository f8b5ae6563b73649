/*
 * Maps MomentExerciseDataDocument objects to and from AppSearch GenericDocuments and builds the
 * schema type they are stored under. getSchema adds properties one at a time and checks each name
 * it records against the builder's name set, so a repeated name throws IllegalSchemaException.
 * toGenericDocument writes schemaVersion, startAt and endAt every time, and writes type, distance
 * and calorie only when they are non-null. fromGenericDocument reads them back and turns an absent
 * or empty nullable property into null.
 */
package com.samsung.android.sdk.aisuggestion.schema.moment;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.PropertyAdder;
import helpers.PropertyAdder;


public final class $$__AppSearch__MomentExerciseDataDocument implements DocumentClassFactory {
  /**
   * The builder in getSchema uses this same string, and it is the schema type of every
   * GenericDocument built here, so the two must change together.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:MomentExercise";

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:MomentExercise");
    // These calls check literal values, 2 against 1..3 and 0 against 0..1, so with these constants
    // they pass; they mirror the numbers handed to the PropertyConfigParcel on the next line.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // A builder that was already built copies its collections before it changes again
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      // Resetting the flag after the copy means later guards skip copying until another build
      // happens.
      builder.built = false;
    }
    // The guard replaces properties and parentTypes but never propertyNames, so this one local
    // reference stays the builder's live set for every later duplicate check.
    ArraySet propertyNames = builder.propertyNames;
    String schemaVersionName = schemaVersionConfig.name;
    // Set.add returns false for a name already present, so a second "startAt" would throw here
    // before its config reaches the list.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // schemaVersion is not appended directly like the later properties. Its config and the
    // property list go to ListBuilderHelper.addAndCreate with the "type" name, and that result
    // goes with the builder to PropertyAdder.add.
    PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "type", 2, 0), 0, 0, builder);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel startAtConfig = new PropertyConfigParcel("startAt", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // The builder is checked again because it passed through PropertyAdder.add after the first
    // guard.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String startAtName = startAtConfig.name;
    if (!propertyNames.add(startAtName)) {
      throw new IllegalSchemaException("Property defined more than once: " + startAtName);
    }
    builder.properties.add(startAtConfig);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel endAtConfig = new PropertyConfigParcel("endAt", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String endAtName = endAtConfig.name;
    if (!propertyNames.add(endAtName)) {
      throw new IllegalSchemaException("Property defined more than once: " + endAtName);
    }
    builder.properties.add(endAtConfig);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // Unlike the three long-valued properties, distance and calorie get no
    // IntegerIndexingConfigParcel and no indexingType check.
    PropertyConfigParcel distanceConfig = new PropertyConfigParcel("distance", 3, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String distanceName = distanceConfig.name;
    if (!propertyNames.add(distanceName)) {
      throw new IllegalSchemaException("Property defined more than once: " + distanceName);
    }
    builder.properties.add(distanceConfig);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel calorieConfig = new PropertyConfigParcel("calorie", 3, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String calorieName = calorieConfig.name;
    if (!propertyNames.add(calorieName)) {
      throw new IllegalSchemaException("Property defined more than once: " + calorieName);
    }
    builder.properties.add(calorieConfig);
    return builder.build();
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument toGenericDocument(Object data) throws
      AppSearchException {
    // The cast means any other object type throws ClassCastException before a document is built.
    return toGenericDocument((MomentExerciseDataDocument) data);
  }

  public GenericDocument toGenericDocument(MomentExerciseDataDocument document) throws AppSearchException {
    GenericDocument.Builder builder = new GenericDocument.Builder(document.getNamespace(), document.getId(), SCHEMA_NAME);
    builder.setPropertyLong("schemaVersion", document.getSchemaVersion());
    String type = document.getType();
    if (type != null) {
      builder.setPropertyString("type", type);
    }
    builder.setPropertyLong("startAt", document.getStartAt());
    builder.setPropertyLong("endAt", document.getEndAt());
    // Null fields are skipped, not stored. For example, a distance of 5.2 becomes the one-element
    // array [5.2], while a null distance leaves no distance property at all.
    Double distance = document.getDistance();
    if (distance != null) {
      builder.setPropertyDouble("distance", distance);
    }
    Double calorie = document.getCalorie();
    if (calorie != null) {
      builder.setPropertyDouble("calorie", calorie);
    }
    return builder.build();
  }

  @Override
  public MomentExerciseDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    // getPropertyLong gives 0 for an absent property, so a document without startAt reads back
    // with 0 instead of failing.
    long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String type = null;
    String[] typeCopy = genericDoc.getPropertyStringArray("type");
    if (typeCopy != null && typeCopy.length != 0) {
      type = typeCopy[0];
    }
    long startAt = genericDoc.getPropertyLong("startAt");
    long endAt = genericDoc.getPropertyLong("endAt");
    Double distance = null;
    // Only the first element is kept. A null or empty array leaves distance null, matching what
    // toGenericDocument omits, so a null survives a round trip, while [5.2] reads back as 5.2.
    double[] distanceCopy = genericDoc.getPropertyDoubleArray("distance");
    if (distanceCopy != null && distanceCopy.length != 0) {
      distance = distanceCopy[0];
    }
    Double calorie = null;
    double[] calorieCopy = genericDoc.getPropertyDoubleArray("calorie");
    if (calorieCopy != null && calorieCopy.length != 0) {
      calorie = calorieCopy[0];
    }
    MomentExerciseDataDocument document = new MomentExerciseDataDocument(namespace, id, schemaVersion, type, startAt, endAt, distance, calorie);
    return document;
  }

  @Override
  public List<java.lang.Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    return Collections.emptyList();
  }
}
