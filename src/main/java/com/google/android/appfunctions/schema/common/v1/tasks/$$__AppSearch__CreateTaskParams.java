package com.google.android.appfunctions.schema.common.v1.tasks;

import app.appsearch.util.ValidationUtil;

import androidx.annotation.NonNull;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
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

import schemautil.DependencyCollector;
import schemautil.PropertyAdder;
import schemautil.PropertyListUtil;
import schemautil.StringPropertyBuilder;

import parcels.DocumentMetadata;
import parcels.DocumentPropertyConfig;
import parcels.PropertyConfig;

/**
 * Converts CreateTaskParams to and from a generic document; every field is optional and stored as
 * an array of at most one value.
 */
public final class $$__AppSearch__CreateTaskParams implements DocumentConverter {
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
      // Unboxing to Boolean keeps null distinct from false, so an unset flag survives the round
      // trip.
      __Boolean_completed = (Boolean) _booleanArray_completed[0];
    }
    DateTime __DateTime_dateTime;
    GenericDocument2 __GenericDocument2_dateTime = d.getDocument("dateTime");
    if (__GenericDocument2_dateTime == null) {
      __DateTime_dateTime = null;
    } else {
      // The nested document is turned back into DateTime through the class map, which must know
      // DateTime.
      __DateTime_dateTime =
          __GenericDocument2_dateTime.toDocumentClass(DateTime.class, documentClassMap);
    }
    Boolean __Boolean_allDay;
    boolean[] _booleanArray_allDay = d.getBooleanArray("allDay");
    if (_booleanArray_allDay == null || _booleanArray_allDay.length == 0) {
      __Boolean_allDay = null;
    } else {
      __Boolean_allDay = (Boolean) _booleanArray_allDay[0];
    }
    String __String_recurrenceSchedule;
    String[] _stringArray_recurrenceSchedule = d.getStringArray("recurrenceSchedule");
    if (_stringArray_recurrenceSchedule == null || _stringArray_recurrenceSchedule.length == 0) {
      __String_recurrenceSchedule = null;
    } else {
      __String_recurrenceSchedule = (String) _stringArray_recurrenceSchedule[0];
    }
    String __String_externalId;
    String[] _stringArray_externalId = d.getStringArray("externalId");
    if (_stringArray_externalId == null || _stringArray_externalId.length == 0) {
      __String_externalId = null;
    } else {
      __String_externalId = (String) _stringArray_externalId[0];
    }
    String __String_taskCategoryId;
    String[] _stringArray_taskCategoryId = d.getStringArray("taskCategoryId");
    if (_stringArray_taskCategoryId == null || _stringArray_taskCategoryId.length == 0) {
      __String_taskCategoryId = null;
    } else {
      __String_taskCategoryId = (String) _stringArray_taskCategoryId[0];
    }
    return new CreateTaskParams(namespace, id, __String_title, __String_description,
        __Boolean_completed, __DateTime_dateTime, __Boolean_allDay, __String_recurrenceSchedule,
        __String_externalId, __String_taskCategoryId);
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    // DateTime is listed because "dateTime" is a nested document of that type and its schema must
    // be set alongside this one.
    return StringPropertyBuilder.listOf(DateTime.class);
  }

  @Override
  @NonNull
  public AppSearchSchema2 getSchema() {
    SchemaBuilder builder =
        new SchemaBuilder(
            "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams");
    builder.addProperty(new StringPropertyConfig.Builder("title").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    PropertyAdder.add(
        new StringPropertyConfig.Builder("description").setCardinality(2).setTokenizerType(0), 0, 0, builder);
    // Cardinality 2 is checked against the allowed range 1 to 3 before the property is created.
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    PropertyConfig completedProperty =
        new PropertyConfig("completed", 4, 2, null, null, null, null, null, null);
    // A builder that shares its collections copies them before the next change
    if (builder.needsCopy) {
      // Copying both collections before adding keeps a schema already built from this builder
      // unchanged.
      builder.properties = new ArrayList<>(builder.properties);
      builder.orderedSet = new LinkedHashSet<>(builder.orderedSet);
      builder.needsCopy = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String completedName = completedProperty.name;
    // A name already present throws IllegalSchemaException, so each property name appears once per
    // schema.
    if (!propertyNames.add(completedName)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", completedName));
    }
    // Adds "completed" to the list and yields the nested-property set used for the "dateTime"
    // document config.
    ArraySet dateTimeNested =
        DependencyCollector.addAndCollect(builder.properties, completedProperty, 0);
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    // The nested set is copied into a new list so later changes to it do not reach the config.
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
    // "dateTime" is added only after its name passes the duplicate check, so a failure leaves the
    // list untouched.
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
    // Appends "allDay", then the string properties "recurrenceSchedule", "externalId" and
    // "taskCategoryId", and builds the schema.
    builder.addProperty(ConfigLogHelper.addAndCreate(ListBuilderHelper.appendAndCreate(builder.properties,
            allDayProperty, "recurrenceSchedule", 2, 0), 0, 0, builder, "externalId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    return PropertyListUtil.addAndBuild(new StringPropertyConfig.Builder("taskCategoryId").setCardinality(2).setTokenizerType(0), 0, 0, builder);
  }

  @Override
  @NonNull
  public GenericDocument2 toGenericDocument(@NonNull Object customInstanceObj) {
    CreateTaskParams dataClass = (CreateTaskParams) customInstanceObj;
    GenericDocumentBuilder builder =
        new GenericDocumentBuilder(dataClass.namespace, dataClass.id,
            "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams");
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
    DateTime dateTimeValue = dataClass.dateTime;
    if (dateTimeValue != null) {
      // The DateTime is converted to its own generic document and stored under "dateTime" as a
      // one-element array.
      GenericDocument2 __GenericDocument2_dateTime = GenericDocument2.fromObject(dateTimeValue);
      builder.setDocument("dateTime", new GenericDocument2[] {__GenericDocument2_dateTime});
    }
    Boolean allDayValue = dataClass.allDay;
    if (allDayValue != null) {
      builder.setBoolean("allDay", new boolean[] {allDayValue});
    }
    String recurrenceScheduleValue = dataClass.recurrenceSchedule;
    if (recurrenceScheduleValue != null) {
      builder.setString("recurrenceSchedule", new String[] {recurrenceScheduleValue});
    }
    String externalIdValue = dataClass.externalId;
    if (externalIdValue != null) {
      builder.setString("externalId", new String[] {externalIdValue});
    }
    String taskCategoryIdValue = dataClass.taskCategoryId;
    if (taskCategoryIdValue != null) {
      builder.setString("taskCategoryId", new String[] {taskCategoryIdValue});
    }
    return builder.build();
  }
}
