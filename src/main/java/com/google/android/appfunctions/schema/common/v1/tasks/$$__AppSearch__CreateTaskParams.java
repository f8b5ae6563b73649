/*
 * Maps CreateTaskParams to and from AppSearch documents and builds its schema from string
 * properties (title, description, recurrenceSchedule, externalId, taskCategoryId), boolean
 * properties (completed, allDay) and a nested DateTime document named dateTime.
 * fromGenericDocument reads each property by name and passes the values to the constructor in a
 * fixed order, and toGenericDocument writes them back under the same names, skipping nulls.
 * getSchema extends one builder step by step: it registers each new name in the builder's
 * propertyNames set and keeps the properties list unshared before changing it. DateTime is
 * reported as a dependency so that the nested property's schema type can be resolved.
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
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.PropertyAdder;
import helpers.PropertyListUtil;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.PropertyAdder;
import helpers.PropertyListUtil;


public final class $$__AppSearch__CreateTaskParams implements DocumentClassFactory {
  @Override
  @NonNull
  public Object fromGenericDocument(
      @NonNull GenericDocument d, @NonNull DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = d.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String __String_title;
    String[] _stringArray_title = d.getPropertyStringArray("title");
    // Every single-valued property follows this pattern: a null or empty array becomes null, and
    // otherwise element 0 is used and any later values are ignored.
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
      // Boxing into Boolean keeps an unset flag as null rather than turning it into false.
      __Boolean_completed = (Boolean) _booleanArray_completed[0];
    }
    DateTime __DateTime_dateTime;
    GenericDocument __GenericDocument2_dateTime = d.getPropertyDocument("dateTime");
    // A present nested document is converted back into a DateTime through the mapping context,
    // which finds the factory for that class; this call is the reason the method declares
    // AppSearchException.
    if (__GenericDocument2_dateTime == null) {
      __DateTime_dateTime = null;
    } else {
      __DateTime_dateTime =
          __GenericDocument2_dateTime.toDocumentClass(DateTime.class, documentClassMap);
    }
    Boolean __Boolean_allDay;
    boolean[] _booleanArray_allDay = d.getPropertyBooleanArray("allDay");
    if (_booleanArray_allDay == null || _booleanArray_allDay.length == 0) {
      __Boolean_allDay = null;
    } else {
      __Boolean_allDay = (Boolean) _booleanArray_allDay[0];
    }
    String __String_recurrenceSchedule;
    String[] _stringArray_recurrenceSchedule = d.getPropertyStringArray("recurrenceSchedule");
    if (_stringArray_recurrenceSchedule == null || _stringArray_recurrenceSchedule.length == 0) {
      __String_recurrenceSchedule = null;
    } else {
      __String_recurrenceSchedule = (String) _stringArray_recurrenceSchedule[0];
    }
    String __String_externalId;
    String[] _stringArray_externalId = d.getPropertyStringArray("externalId");
    if (_stringArray_externalId == null || _stringArray_externalId.length == 0) {
      __String_externalId = null;
    } else {
      __String_externalId = (String) _stringArray_externalId[0];
    }
    String __String_taskCategoryId;
    String[] _stringArray_taskCategoryId = d.getPropertyStringArray("taskCategoryId");
    if (_stringArray_taskCategoryId == null || _stringArray_taskCategoryId.length == 0) {
      __String_taskCategoryId = null;
    } else {
      __String_taskCategoryId = (String) _stringArray_taskCategoryId[0];
    }
    // Argument order must match the constructor exactly, because several parameters are Strings
    // and a swap would still compile while mixing up fields.
    return new CreateTaskParams(namespace, id, __String_title, __String_description,
        __Boolean_completed, __DateTime_dateTime, __Boolean_allDay, __String_recurrenceSchedule,
        __String_externalId, __String_taskCategoryId);
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    // DateTime is listed because dateTime is declared below as a document property with the
    // DateTime schema type.
    return ClassListUtil.listOf(DateTime.class);
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder =
        new AppSearchSchema.Builder(
            "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams");
    // title is required (cardinality 3), and with tokenizer, indexing and joinable type 0 it is
    // stored but not indexed.
    builder.addProperty(new StringPropertyConfig.Builder("title").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // description is optional (cardinality 2) and untokenized.
    PropertyAdder.add(
        new StringPropertyConfig.Builder("description").setCardinality(2).setTokenizerType(0), 0, 0, builder);
    // The parcel below is built directly rather than through a typed builder, so the optional
    // cardinality 2 is checked here against the library's 1 to 3 range.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // Data type 4 is the library's boolean type; cardinality 2 makes completed optional.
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
    // ArraySet.add returns false for a name that is already present, so a repeated name throws
    // here before the properties list is touched.
    if (!propertyNames.add(completedName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + completedName);
    }
    // The set returned here is copied into a list and becomes the nested-path list in dateTime's
    // document indexing config.
    ArraySet dateTimeNested =
        DependencyCollector.collect(builder.properties, completedProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel dateTimeConfig =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(dateTimeNested), false);
    // Data type 6 is the document type, and the schema type string ties dateTime to the DateTime
    // schema reported as a dependency; cardinality 2 keeps it optional.
    PropertyConfigParcel dateTimeProperty =
        new PropertyConfigParcel("dateTime", 6, 2,
            "com.google.android.appfunctions.schema.common.v1.types.DateTime", null,
            dateTimeConfig, null, null, null);
    // The built check is repeated before each direct change, so no mutation ever lands on a list
    // that a finished schema still holds.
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
    // The name is registered before the property is appended, so a duplicate leaves the list
    // unchanged.
    builder.properties.add(dateTimeProperty);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // allDay is an optional boolean, set up in the same way as completed.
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
    // allDay and the recurrenceSchedule name are passed to ListBuilderHelper, the result goes
    // through ConfigLogHelper with the externalId name, and that builder is then made optional,
    // untokenized and unindexed before it is added.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties,
            allDayProperty, "recurrenceSchedule", 2, 0), 0, 0, builder, "externalId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // taskCategoryId, optional and untokenized, comes last, and whatever addAndBuild returns
    // becomes this method's schema.
    return PropertyListUtil.addAndBuild(new StringPropertyConfig.Builder("taskCategoryId").setCardinality(2).setTokenizerType(0), 0, 0, builder);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull Object customInstanceObj) throws AppSearchException {
    CreateTaskParams dataClass = (CreateTaskParams) customInstanceObj;
    // The schema type string must equal the one in getSchema so that the document matches this
    // schema.
    GenericDocument.Builder builder =
        new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(),
            "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams");
    String titleValue = dataClass.getTitle();
    // Only non-null values are written, each in a one-element array, which mirrors the reader
    // taking element 0.
    if (titleValue != null) {
      builder.setPropertyString("title", new String[] {titleValue});
    }
    String descriptionValue = dataClass.getDescription();
    if (descriptionValue != null) {
      builder.setPropertyString("description", new String[] {descriptionValue});
    }
    Boolean completedValue = dataClass.getCompleted();
    if (completedValue != null) {
      // The Boolean is unboxed into the array only after the null check, so no
      // NullPointerException can occur here.
      builder.setPropertyBoolean("completed", new boolean[] {completedValue});
    }
    DateTime dateTimeValue = dataClass.getDueDate();
    if (dateTimeValue != null) {
      // fromDocumentClass converts the DateTime through its own factory; its AppSearchException
      // propagates to the caller.
      GenericDocument __GenericDocument2_dateTime = GenericDocument.fromDocumentClass(dateTimeValue);
      builder.setPropertyDocument("dateTime", new GenericDocument[] {__GenericDocument2_dateTime});
    }
    Boolean allDayValue = dataClass.getStarred();
    if (allDayValue != null) {
      builder.setPropertyBoolean("allDay", new boolean[] {allDayValue});
    }
    String recurrenceScheduleValue = dataClass.getLocation();
    if (recurrenceScheduleValue != null) {
      builder.setPropertyString("recurrenceSchedule", new String[] {recurrenceScheduleValue});
    }
    String externalIdValue = dataClass.getNotes();
    if (externalIdValue != null) {
      builder.setPropertyString("externalId", new String[] {externalIdValue});
    }
    String taskCategoryIdValue = dataClass.getTag();
    if (taskCategoryIdValue != null) {
      builder.setPropertyString("taskCategoryId", new String[] {taskCategoryIdValue});
    }
    return builder.build();
  }
}
