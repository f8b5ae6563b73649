/*
 * Maps Task objects to and from AppSearch documents and builds the Task schema with a required
 * title and optional description, completed, taskCategoryId, dateTime, allDay and
 * recurrenceSchedule. Several fields are stored under document names that differ from the Java
 * field: location under taskCategoryId, dueDate under dateTime, starred under allDay and notes
 * under recurrenceSchedule. The reader and the writer use the same pairing, so a change to one
 * needs the same change in the other and in getSchema. getSchema extends one builder step by step
 * with duplicate-name checks, and DateTime is a dependency because dateTime nests one.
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

import androidx.annotation.NonNull;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;
import helpers.PropertyListUtil;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;
import helpers.PropertyListUtil;


public final class $$__AppSearch__Task implements DocumentClassFactory {
  @Override
  @NonNull
  public Object fromGenericDocument(
      @NonNull GenericDocument d, @NonNull DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = d.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String __String_title;
    String[] _stringArray_title = d.getPropertyStringArray("title");
    // Every single-valued property follows this pattern: a null or empty array gives null, and
    // otherwise element 0 is used.
    if (_stringArray_title == null || _stringArray_title.length == 0) {
      __String_title = null;
    } else {
      __String_title = (String) _stringArray_title[0];
    }
    String __String_description;
    String[] _stringArray_description = d.getPropertyStringArray("description");
    if (_stringArray_description == null || _stringArray_description.length == 0) {
      __String_description = null;
    } else {
      __String_description = (String) _stringArray_description[0];
    }
    Boolean __Boolean_completed;
    boolean[] _booleanArray_completed = d.getPropertyBooleanArray("completed");
    if (_booleanArray_completed == null || _booleanArray_completed.length == 0) {
      __Boolean_completed = null;
    } else {
      __Boolean_completed = (Boolean) _booleanArray_completed[0];
    }
    String __String_location;
    // The location field is filled from the taskCategoryId property.
    String[] _stringArray_category = d.getPropertyStringArray("taskCategoryId");
    if (_stringArray_category == null || _stringArray_category.length == 0) {
      __String_location = null;
    } else {
      __String_location = (String) _stringArray_category[0];
    }
    DateTime __DateTime_dueDate;
    // dueDate comes from the nested dateTime document, converted through the mapping context; an
    // absent document yields null.
    GenericDocument __GenericDocument2_dateTime = d.getPropertyDocument("dateTime");
    if (__GenericDocument2_dateTime == null) {
      __DateTime_dueDate = null;
    } else {
      __DateTime_dueDate =
          __GenericDocument2_dateTime.toDocumentClass(DateTime.class, documentClassMap);
    }
    Boolean __Boolean_starred;
    // starred comes from allDay, and an absent flag stays null instead of false.
    boolean[] _booleanArray_allDay = d.getPropertyBooleanArray("allDay");
    if (_booleanArray_allDay == null || _booleanArray_allDay.length == 0) {
      __Boolean_starred = null;
    } else {
      __Boolean_starred = (Boolean) _booleanArray_allDay[0];
    }
    String __String_notes;
    // notes comes from recurrenceSchedule.
    String[] _stringArray_recurrenceSchedule = d.getPropertyStringArray("recurrenceSchedule");
    if (_stringArray_recurrenceSchedule == null || _stringArray_recurrenceSchedule.length == 0) {
      __String_notes = null;
    } else {
      __String_notes = (String) _stringArray_recurrenceSchedule[0];
    }
    // Argument order must follow the Task constructor, because adjacent String and Boolean
    // parameters could be swapped without a compile error.
    return new Task(namespace, id, __String_title, __String_description, __Boolean_completed,
        __String_location, __DateTime_dueDate, __Boolean_starred, __String_notes);
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    return ClassListUtil.listOf(DateTime.class);
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder =
        new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.tasks.Task");
    // title is required (cardinality 3) and unindexed.
    builder.addProperty(new StringPropertyConfig.Builder("title").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    PropertyAdder.add(
        new StringPropertyConfig.Builder("description").setCardinality(2).setTokenizerType(0), 0, 0, builder);
    // Optional cardinality 2 is range-checked because the boolean parcel for completed is built
    // directly.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel completedProperty =
        new PropertyConfigParcel("completed", 4, 2, null, null, null, null, null, null);
    // A builder that shares its collections copies them before the next change
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String completedName = completedProperty.name;
    // A duplicate name throws IllegalSchemaException before any list change.
    if (!propertyNames.add(completedName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + completedName);
    }
    // completed and the taskCategoryId name pass through ListBuilderHelper and
    // DocumentPropertyBuilder, and the returned set becomes dateTime's list of nested indexing
    // paths.
    ArraySet dateTimeNested = DocumentPropertyBuilder.build(
        ListBuilderHelper.addAndCreate(builder.properties, completedProperty, "taskCategoryId",
            2, 0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel dateTimeConfig =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(dateTimeNested), false);
    // Data type 6 with the DateTime schema type makes dateTime an optional nested DateTime
    // document.
    PropertyConfigParcel dateTimeProperty =
        new PropertyConfigParcel("dateTime", 6, 2,
            "com.google.android.appfunctions.schema.common.v1.types.DateTime", null,
            dateTimeConfig, null, null, null);
    // The properties list is copied again if the builder has been built, so this append never
    // reaches a list that a finished schema holds.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String dateTimeName = dateTimeProperty.name;
    if (!propertyNames.add(dateTimeName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + dateTimeName);
    }
    // The name is registered before the append, so a duplicate leaves the list unchanged.
    builder.properties.add(dateTimeProperty);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // allDay is an optional boolean, set up like completed.
    PropertyConfigParcel allDayProperty =
        new PropertyConfigParcel("allDay", 4, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String allDayName = allDayProperty.name;
    if (!propertyNames.add(allDayName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + allDayName);
    }
    // allDay and the recurrenceSchedule name go through ListBuilderHelper, and addAndBuild's
    // result is the schema returned to the caller.
    return PropertyListUtil.addAndBuild(
        ListBuilderHelper.addAndCreate(builder.properties, allDayProperty, "recurrenceSchedule",
            2, 0), 0, 0, builder);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull Object customInstanceObj) throws AppSearchException {
    Task dataClass = (Task) customInstanceObj;
    // The schema type string must match the one in getSchema for the document to fit this schema.
    GenericDocument.Builder builder =
        new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(),
            "com.google.android.appfunctions.schema.common.v1.tasks.Task");
    String titleValue = dataClass.getTitle();
    if (titleValue != null) {
      // Null values are skipped, and each written value is a one-element array to match the
      // reader's use of element 0.
      builder.setPropertyString("title", new String[] {titleValue});
    }
    String descriptionValue = dataClass.getDescription();
    if (descriptionValue != null) {
      builder.setPropertyString("description", new String[] {descriptionValue});
    }
    Boolean completedValue = dataClass.getCompleted();
    if (completedValue != null) {
      builder.setPropertyBoolean("completed", new boolean[] {completedValue});
    }
    // location is written under taskCategoryId, the same pairing the reader uses.
    String categoryValue = dataClass.getLocation();
    if (categoryValue != null) {
      builder.setPropertyString("taskCategoryId", new String[] {categoryValue});
    }
    DateTime dueDateValue = dataClass.getDueDate();
    if (dueDateValue != null) {
      // The DateTime is converted through its own factory, and any AppSearchException from that
      // propagates.
      GenericDocument __GenericDocument2_dateTime = GenericDocument.fromDocumentClass(dueDateValue);
      builder.setPropertyDocument("dateTime", new GenericDocument[] {__GenericDocument2_dateTime});
    }
    Boolean allDayValue = dataClass.getStarred();
    if (allDayValue != null) {
      builder.setPropertyBoolean("allDay", new boolean[] {allDayValue});
    }
    String recurrenceScheduleValue = dataClass.getNotes();
    if (recurrenceScheduleValue != null) {
      builder.setPropertyString("recurrenceSchedule", new String[] {recurrenceScheduleValue});
    }
    return builder.build();
  }
}
