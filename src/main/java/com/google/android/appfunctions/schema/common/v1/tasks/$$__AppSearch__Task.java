package com.google.android.appfunctions.schema.common.v1.tasks;

import app.appsearch.util.ValidationUtil;

import androidx.annotation.NonNull;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import docsearch.DocumentClassMap;
import docsearch.DocumentConverter;
import docsearch.ErrorMessages;
import docsearch.GenericDocument2;
import docsearch.GenericDocumentBuilder;
import docsearch.AppSearchSchema2;
import docsearch.SchemaBuilder;

import schemautil.DocumentPropertyBuilder;
import schemautil.PropertyAdder;
import schemautil.PropertyListUtil;
import schemautil.StringPropertyBuilder;

import parcels.DocumentMetadata;
import parcels.DocumentPropertyConfig;
import parcels.PropertyConfig;

/**
 * Converts Task to and from a generic document; several fields use stored names that differ from
 * their field names.
 */
public final class $$__AppSearch__Task implements DocumentConverter {
  @Override
  @NonNull
  public Object fromGenericDocument(
      @NonNull GenericDocument2 d, @NonNull DocumentClassMap documentClassMap) {
    DocumentMetadata metadata = d.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String __String_title;
    String[] _stringArray_title = d.getStringArray("title");
    if (_stringArray_title == null || _stringArray_title.length == 0) {
      __String_title = null;
    } else {
      __String_title = (String) _stringArray_title[0];
    }
    String __String_description;
    String[] _stringArray_description = d.getStringArray("description");
    if (_stringArray_description == null || _stringArray_description.length == 0) {
      __String_description = null;
    } else {
      __String_description = (String) _stringArray_description[0];
    }
    Boolean __Boolean_completed;
    boolean[] _booleanArray_completed = d.getBooleanArray("completed");
    if (_booleanArray_completed == null || _booleanArray_completed.length == 0) {
      __Boolean_completed = null;
    } else {
      __Boolean_completed = (Boolean) _booleanArray_completed[0];
    }
    String __String_location;
    // The location field is read from "taskCategoryId", and toGenericDocument writes it back to
    // the same name.
    String[] _stringArray_category = d.getStringArray("taskCategoryId");
    if (_stringArray_category == null || _stringArray_category.length == 0) {
      __String_location = null;
    } else {
      __String_location = (String) _stringArray_category[0];
    }
    DateTime __DateTime_dueDate;
    // The dueDate field is stored under "dateTime".
    GenericDocument2 __GenericDocument2_dateTime = d.getDocument("dateTime");
    if (__GenericDocument2_dateTime == null) {
      __DateTime_dueDate = null;
    } else {
      __DateTime_dueDate =
          __GenericDocument2_dateTime.toDocumentClass(DateTime.class, documentClassMap);
    }
    Boolean __Boolean_starred;
    // The starred field is stored under the boolean property "allDay".
    boolean[] _booleanArray_allDay = d.getBooleanArray("allDay");
    if (_booleanArray_allDay == null || _booleanArray_allDay.length == 0) {
      __Boolean_starred = null;
    } else {
      __Boolean_starred = (Boolean) _booleanArray_allDay[0];
    }
    String __String_notes;
    // The notes field is stored under "recurrenceSchedule".
    String[] _stringArray_recurrenceSchedule = d.getStringArray("recurrenceSchedule");
    if (_stringArray_recurrenceSchedule == null || _stringArray_recurrenceSchedule.length == 0) {
      __String_notes = null;
    } else {
      __String_notes = (String) _stringArray_recurrenceSchedule[0];
    }
    return new Task(namespace, id, __String_title, __String_description, __Boolean_completed,
        __String_location, __DateTime_dueDate, __Boolean_starred, __String_notes);
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    return StringPropertyBuilder.listOf(DateTime.class);
  }

  @Override
  @NonNull
  public AppSearchSchema2 getSchema() {
    SchemaBuilder builder =
        new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.tasks.Task");
    builder.addProperty(new StringPropertyConfig.Builder("title").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    PropertyAdder.add(
        new StringPropertyConfig.Builder("description").setCardinality(2).setTokenizerType(0), 0, 0, builder);
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    PropertyConfig completedProperty =
        new PropertyConfig("completed", 4, 2, null, null, null, null, null, null);
    // A builder that shares its collections copies them before the next change
    if (builder.needsCopy) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.orderedSet = new LinkedHashSet<>(builder.orderedSet);
      builder.needsCopy = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String completedName = completedProperty.name;
    if (!propertyNames.add(completedName)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", completedName));
    }
    // Appends "completed" and the string "taskCategoryId", then returns the nested set for the
    // "dateTime" config.
    ArraySet dateTimeNested = DocumentPropertyBuilder.addAndCollect(
        ListBuilderHelper.appendAndCreate(builder.properties, completedProperty, "taskCategoryId",
            2, 0), 0, 0, builder, 0);
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig dateTimeConfig =
        new DocumentPropertyConfig(new ArrayList<>(dateTimeNested), false);
    PropertyConfig dateTimeProperty =
        new PropertyConfig("dateTime", 6, 2,
            "com.google.android.appfunctions.schema.common.v1.types.DateTime", null,
            dateTimeConfig, null, null, null);
    if (builder.needsCopy) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.orderedSet = new LinkedHashSet<>(builder.orderedSet);
      builder.needsCopy = false;
    }
    String dateTimeName = dateTimeProperty.name;
    if (!propertyNames.add(dateTimeName)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", dateTimeName));
    }
    builder.properties.add(dateTimeProperty);
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    PropertyConfig allDayProperty =
        new PropertyConfig("allDay", 4, 2, null, null, null, null, null, null);
    if (builder.needsCopy) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.orderedSet = new LinkedHashSet<>(builder.orderedSet);
      builder.needsCopy = false;
    }
    String allDayName = allDayProperty.name;
    if (!propertyNames.add(allDayName)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", allDayName));
    }
    // Appends "allDay" and the string "recurrenceSchedule" and builds the schema.
    return PropertyListUtil.addAndBuild(
        ListBuilderHelper.appendAndCreate(builder.properties, allDayProperty, "recurrenceSchedule",
            2, 0), 0, 0, builder);
  }

  @Override
  @NonNull
  public GenericDocument2 toGenericDocument(@NonNull Object customInstanceObj) {
    Task dataClass = (Task) customInstanceObj;
    GenericDocumentBuilder builder =
        new GenericDocumentBuilder(dataClass.namespace, dataClass.id,
            "com.google.android.appfunctions.schema.common.v1.tasks.Task");
    String titleValue = dataClass.title;
    if (titleValue != null) {
      builder.setString("title", new String[] {titleValue});
    }
    String descriptionValue = dataClass.description;
    if (descriptionValue != null) {
      builder.setString("description", new String[] {descriptionValue});
    }
    Boolean completedValue = dataClass.completed;
    if (completedValue != null) {
      builder.setBoolean("completed", new boolean[] {completedValue});
    }
    // Writes location under "taskCategoryId" so it reads back into location.
    String categoryValue = dataClass.location;
    if (categoryValue != null) {
      builder.setString("taskCategoryId", new String[] {categoryValue});
    }
    DateTime dueDateValue = dataClass.dueDate;
    if (dueDateValue != null) {
      GenericDocument2 __GenericDocument2_dateTime = GenericDocument2.fromObject(dueDateValue);
      builder.setDocument("dateTime", new GenericDocument2[] {__GenericDocument2_dateTime});
    }
    Boolean allDayValue = dataClass.starred;
    if (allDayValue != null) {
      builder.setBoolean("allDay", new boolean[] {allDayValue});
    }
    String recurrenceScheduleValue = dataClass.notes;
    if (recurrenceScheduleValue != null) {
      builder.setString("recurrenceSchedule", new String[] {recurrenceScheduleValue});
    }
    return builder.build();
  }
}
