/*
 * Maps an UpdateTaskParams object to an AppSearch GenericDocument and back, and builds the schema
 * for it: a "taskId" string plus six nested patch documents. fromGenericDocument and
 * toGenericDocument must use the same property name for each field. Three fields are stored under
 * names unlike their own: dueDatePatch under "dateTime", starredPatch under "allDay" and
 * locationPatch under "recurrenceSchedule". getSchema registers the seven names in order, passing
 * each document config to the next step to get the nested-property set of the one after it.
 * getDependencyDocumentClasses lists the four distinct nested classes.
 */
package com.google.android.appfunctions.schema.common.v1.tasks;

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

import com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField;
import com.google.android.appfunctions.schema.common.v1.types.SetDateTimeNullableField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;
import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;


/**
 * Converts UpdateTaskParams to and from a GenericDocument typed by the fully qualified class
 * name; the stored property names differ from the field names for three patches, so both
 * directions must be changed together.
 */
public final class $$__AppSearch__UpdateTaskParams implements DocumentClassFactory {
  /**
   * Reads metadata, then each property in constructor order, and leaves every absent property null
   * rather than failing.
   */
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;

    String taskId = null;
    String[] retVal_2 = genericDoc.getPropertyStringArray("taskId");
    // Only the first string counts: ["t1", "t2"] gives "t1", while a missing or empty array leaves
    // taskId null.
    if (retVal_2 != null && retVal_2.length != 0) {
      taskId = retVal_2[0];
    }
    SetStringField titlePatch_2 = null;
    GenericDocument titlePatch = genericDoc.getPropertyDocument("title");
    if (titlePatch != null) {
      titlePatch_2 = (SetStringField) titlePatch.toDocumentClass(SetStringField.class,
          documentClassMap);
    }
    SetStringNullableField descriptionPatch_2 = null;
    GenericDocument descriptionPatch = genericDoc.getPropertyDocument("description");
    if (descriptionPatch != null) {
      // description and recurrenceSchedule both convert to SetStringNullableField, so changing
      // that class affects both properties.
      descriptionPatch_2 = (SetStringNullableField) descriptionPatch.toDocumentClass(SetStringNullableField.class,
          documentClassMap);
    }
    SetBooleanNullableField completedPatch_2 = null;
    GenericDocument completedPatch = genericDoc.getPropertyDocument("completed");
    if (completedPatch != null) {
      // completed and allDay share SetBooleanNullableField, so the class alone cannot tell which
      // patch a nested document came from; only the property name can.
      completedPatch_2 = (SetBooleanNullableField) completedPatch.toDocumentClass(SetBooleanNullableField.class,
          documentClassMap);
    }
    SetDateTimeNullableField dueDatePatch_2 = null;
    // The due-date patch is read from "dateTime", which is the same name toGenericDocument writes
    // it under.
    GenericDocument dueDatePatch = genericDoc.getPropertyDocument("dateTime");
    if (dueDatePatch != null) {
      dueDatePatch_2 = (SetDateTimeNullableField) dueDatePatch.toDocumentClass(SetDateTimeNullableField.class,
          documentClassMap);
    }
    SetBooleanNullableField starredPatch_2 = null;
    // The starred patch is read from "allDay", which matches the write side.
    GenericDocument starredPatch = genericDoc.getPropertyDocument("allDay");
    if (starredPatch != null) {
      starredPatch_2 = (SetBooleanNullableField) starredPatch.toDocumentClass(SetBooleanNullableField.class,
          documentClassMap);
    }
    SetStringNullableField locationPatch_2 = null;
    // The location patch is read from "recurrenceSchedule", which matches the write side.
    GenericDocument locationPatch = genericDoc.getPropertyDocument("recurrenceSchedule");
    if (locationPatch != null) {
      locationPatch_2 = (SetStringNullableField) locationPatch.toDocumentClass(SetStringNullableField.class,
          documentClassMap);
    }
    // Positional constructor arguments: after namespace, id and taskId come title, description,
    // completed, due date, starred and location, and swapping two patches of the same type would
    // compile without error.
    UpdateTaskParams document_1  = new UpdateTaskParams(namespace, id, taskId, titlePatch_2, descriptionPatch_2, completedPatch_2, dueDatePatch_2, starredPatch_2, locationPatch_2);

    return document_1;
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // SetStringNullableField and SetBooleanNullableField each serve two properties but appear only
    // once, so the list holds four classes for six nested properties.
    List list = new ArrayList<>();
    list.add(SetStringField.class);
    list.add(SetStringNullableField.class);
    list.add(SetBooleanNullableField.class);
    list.add(SetDateTimeNullableField.class);
    return list;
  }

  @Override
  public final AppSearchSchema getSchema() {
    // This type name must equal the one toGenericDocument gives GenericDocument.Builder.
    AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskParams");
    // STRING: taskId
    ArraySet titleNestedProperties = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("taskId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    // DOCUMENT: title
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The set from the taskId step is copied into a new list to become the title config's nested
    // properties; each later step gets its set from the step before it in the same way.
    PropertyConfigParcel.DocumentIndexingConfigParcel titleIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(titleNestedProperties), false);
    // Each document config names its nested class by full class name, and that class must agree
    // with the class fromGenericDocument converts the property into.
    PropertyConfigParcel titlePropertyConfig = new PropertyConfigParcel("title", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetStringField", null,
        titleIndexingConfig, null, null, null);
    // A schema that was already built shares its collections, so copy them before changing
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    // One name set is shared by all six registrations below, so each property name may appear only
    // once in the whole schema.
    ArraySet propertyNames = schemaBuilder.propertyNames;
    String titleName = titlePropertyConfig.name;
    // add returns false on a repeat, so registering "title" twice throws "Property defined more
    // than once: title".
    if (!propertyNames.add(titleName)) {
      throw new IllegalSchemaException("Property defined more than once: " + titleName);
    }
    // The title config goes to the helper along with the current properties, and the set it
    // returns feeds the description config.
    ArraySet descriptionNestedProperties = DependencyCollector.collect(schemaBuilder.properties, titlePropertyConfig, 0);
    // DOCUMENT: description
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel descriptionIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(descriptionNestedProperties), false);
    PropertyConfigParcel descriptionPropertyConfig = new PropertyConfigParcel("description", 6, 2,
        "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField", null, descriptionIndexingConfig, null, null,
        null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String descriptionName = descriptionPropertyConfig.name;
    if (!propertyNames.add(descriptionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + descriptionName);
    }
    // The description config is passed on in the same way and yields the nested-property set for
    // "completed".
    ArraySet completedNestedProperties = DependencyCollector.collect(schemaBuilder.properties, descriptionPropertyConfig, 0);
    // DOCUMENT: completed
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel completedIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(completedNestedProperties), false);
    PropertyConfigParcel completedPropertyConfig = new PropertyConfigParcel("completed", 6, 2,
        "com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField", null, completedIndexingConfig, null, null,
        null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String completedName = completedPropertyConfig.name;
    if (!propertyNames.add(completedName)) {
      throw new IllegalSchemaException("Property defined more than once: " + completedName);
    }
    // The completed config yields the set for the "dateTime" config, the property read into
    // dueDatePatch.
    ArraySet dateTimeNestedProperties = DependencyCollector.collect(schemaBuilder.properties, completedPropertyConfig, 0);
    // DOCUMENT: dateTime
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel dateTimeIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(dateTimeNestedProperties), false);
    PropertyConfigParcel dateTimePropertyConfig = new PropertyConfigParcel("dateTime", 6, 2,
        "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeNullableField", null, dateTimeIndexingConfig, null, null,
        null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String dateTimeName = dateTimePropertyConfig.name;
    if (!propertyNames.add(dateTimeName)) {
      throw new IllegalSchemaException("Property defined more than once: " + dateTimeName);
    }
    // The dateTime config yields the set for "allDay", the property read into starredPatch.
    ArraySet allDayNestedProperties = DependencyCollector.collect(schemaBuilder.properties, dateTimePropertyConfig, 0);
    // DOCUMENT: allDay
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel allDayIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(allDayNestedProperties), false);
    PropertyConfigParcel allDayPropertyConfig = new PropertyConfigParcel("allDay", 6, 2,
        "com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField", null, allDayIndexingConfig, null, null,
        null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String allDayName = allDayPropertyConfig.name;
    if (!propertyNames.add(allDayName)) {
      throw new IllegalSchemaException("Property defined more than once: " + allDayName);
    }
    // The allDay config yields the set for "recurrenceSchedule", the last document property.
    ArraySet recurrenceScheduleNestedProperties = DependencyCollector.collect(schemaBuilder.properties, allDayPropertyConfig, 0);
    // DOCUMENT: recurrenceSchedule
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel recurrenceScheduleIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(recurrenceScheduleNestedProperties), false);
    PropertyConfigParcel recurrenceSchedulePropertyConfig = new PropertyConfigParcel("recurrenceSchedule", 6, 2,
        "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField", null, recurrenceScheduleIndexingConfig, null, null,
        null);
    // The unshare guard comes before every registration, so the properties list is always a
    // private copy before it is changed.
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String recurrenceScheduleName = recurrenceSchedulePropertyConfig.name;
    if (!propertyNames.add(recurrenceScheduleName)) {
      throw new IllegalSchemaException("Property defined more than once: " + recurrenceScheduleName);
    }
    // Only the final config is appended to the properties list directly here.
    schemaBuilder.properties.add(recurrenceSchedulePropertyConfig);
    return schemaBuilder.build();
  }

  /**
   * Writes taskId and each non-null patch; a null patch is left out, and reading the document back
   * yields null for it.
   */
  @Override
  public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
    UpdateTaskParams sampleObj = (UpdateTaskParams) obj;
    GenericDocument.Builder builder = new GenericDocument.Builder(sampleObj.getNamespace(), sampleObj.getId(), "com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskParams");
    String taskId_2 = sampleObj.getTaskId();
    // A null taskId is simply left out, and fromGenericDocument then restores it as null.
    if (taskId_2 != null) {
      builder.setPropertyString("taskId",taskId_2);
    }

    SetStringField titlePatch_2 = sampleObj.getTitlePatch();
    if (titlePatch_2 != null) {
      builder.setPropertyDocument("title",GenericDocument.fromDocumentClass(titlePatch_2));
    }

    SetStringNullableField descriptionPatch_2 = sampleObj.getDescriptionPatch();
    if (descriptionPatch_2 != null) {
      builder.setPropertyDocument("description",GenericDocument.fromDocumentClass(descriptionPatch_2));
    }

    SetBooleanNullableField completedPatch_2 = sampleObj.getCompletedPatch();
    if (completedPatch_2 != null) {
      builder.setPropertyDocument("completed",GenericDocument.fromDocumentClass(completedPatch_2));
    }

    SetDateTimeNullableField dueDatePatch_2 = sampleObj.getDueDatePatch();
    if (dueDatePatch_2 != null) {
      // Written under "dateTime", the same name fromGenericDocument reads for dueDatePatch;
      // renaming it on one side only would lose the patch on a round trip.
      builder.setPropertyDocument("dateTime",GenericDocument.fromDocumentClass(dueDatePatch_2));
    }

    SetBooleanNullableField starredPatch_2 = sampleObj.getStarredPatch();
    if (starredPatch_2 != null) {
      // Written under "allDay" to match the read side.
      builder.setPropertyDocument("allDay",GenericDocument.fromDocumentClass(starredPatch_2));
    }

    SetStringNullableField locationPatch_2 = sampleObj.getLocationPatch();
    if (locationPatch_2 != null) {
      // Written under "recurrenceSchedule" to match the read side.
      builder.setPropertyDocument("recurrenceSchedule",GenericDocument.fromDocumentClass(locationPatch_2));
    }

    return builder.build();
  }
}
