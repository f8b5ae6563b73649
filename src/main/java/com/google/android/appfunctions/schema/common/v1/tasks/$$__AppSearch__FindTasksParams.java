/*
 * Maps FindTasksParams to and from AppSearch documents and builds their schema: optional query and
 * taskCategoryId strings, an optional completed flag, two optional DateTime documents named
 * startTime and endTime, and a required maxCount long. The fields dueAfter, dueBefore and category
 * are stored under the document names startTime, endTime and taskCategoryId, so the reader, the
 * writer and the schema must keep those names in step. getSchema passes one builder through every
 * step, registering each name in propertyNames and keeping the properties list unshared before
 * each change. DateTime is reported as a dependency for the two nested properties.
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

import helpers.DependencyCollector;
import helpers.PropertyAdder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.PropertyAdder;


public final class $$__AppSearch__FindTasksParams implements DocumentClassFactory {
  @Override
  @NonNull
  public Object fromGenericDocument(
      @NonNull GenericDocument d, @NonNull DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = d.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String __String_query;
    String[] _stringArray_query = d.getPropertyStringArray("query");
    if (_stringArray_query == null || _stringArray_query.length == 0) {
      __String_query = null;
    } else {
      // A null or empty query array gives null; otherwise only the first value is used.
      __String_query = (String) _stringArray_query[0];
    }
    Boolean __Boolean_completed;
    boolean[] _booleanArray_completed = d.getPropertyBooleanArray("completed");
    if (_booleanArray_completed == null || _booleanArray_completed.length == 0) {
      __Boolean_completed = null;
    } else {
      // Boxing keeps an absent completed flag as null, distinct from false.
      __Boolean_completed = (Boolean) _booleanArray_completed[0];
    }
    DateTime __DateTime_dueAfter;
    // dueAfter is read from the startTime property; a missing document leaves it null instead of
    // failing.
    GenericDocument __GenericDocument2_dueAfter = d.getPropertyDocument("startTime");
    if (__GenericDocument2_dueAfter == null) {
      __DateTime_dueAfter = null;
    } else {
      __DateTime_dueAfter =
          __GenericDocument2_dueAfter.toDocumentClass(DateTime.class, documentClassMap);
    }
    DateTime __DateTime_dueBefore;
    // dueBefore is read from endTime in the same way; both conversions use documentClassMap to
    // find the DateTime factory and may throw AppSearchException.
    GenericDocument __GenericDocument2_dueBefore = d.getPropertyDocument("endTime");
    if (__GenericDocument2_dueBefore == null) {
      __DateTime_dueBefore = null;
    } else {
      __DateTime_dueBefore =
          __GenericDocument2_dueBefore.toDocumentClass(DateTime.class, documentClassMap);
    }
    String __String_category;
    // The category value is stored under taskCategoryId; a null or empty array yields null.
    String[] _stringArray_category = d.getPropertyStringArray("taskCategoryId");
    if (_stringArray_category == null || _stringArray_category.length == 0) {
      __String_category = null;
    } else {
      __String_category = (String) _stringArray_category[0];
    }
    // maxCount reads as 0 when absent, and the cast drops the upper 32 bits, so 4294967296 becomes
    // 0.
    int __int_maxCount = (int) d.getPropertyLong("maxCount");
    return new FindTasksParams(namespace, id, __String_query, __Boolean_completed,
        __DateTime_dueAfter, __DateTime_dueBefore, __String_category, __int_maxCount);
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
        new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.tasks.FindTasksParams");
    // query is optional, untokenized and unindexed.
    builder.addProperty(new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // Cardinality 2 (optional) is range-checked because the boolean parcel below is built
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
    // A name that is already registered makes ArraySet.add return false, and the schema is
    // rejected before any list change.
    if (!propertyNames.add(completedName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + completedName);
    }
    // The returned set is copied into a list and supplies the nested paths of startTime's document
    // indexing config.
    ArraySet dueAfterNested =
        DependencyCollector.collect(builder.properties, completedProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel dueAfterConfig =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(dueAfterNested), false);
    // Data type 6 with the DateTime schema type links startTime to the declared dependency;
    // cardinality 2 keeps it optional.
    PropertyConfigParcel dueAfterProperty =
        new PropertyConfigParcel("startTime", 6, 2,
            "com.google.android.appfunctions.schema.common.v1.types.DateTime", null,
            dueAfterConfig, null, null, null);
    // The built check comes again because each direct mutation of builder.properties must work on
    // an unshared list.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String dueAfterName = dueAfterProperty.name;
    if (!propertyNames.add(dueAfterName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + dueAfterName);
    }
    // endTime gets its own set from the same helper, this time given startTime, and it is then
    // configured like startTime.
    ArraySet dueBeforeNested =
        DependencyCollector.collect(builder.properties, dueAfterProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel dueBeforeConfig =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(dueBeforeNested), false);
    PropertyConfigParcel dueBeforeProperty =
        new PropertyConfigParcel("endTime", 6, 2,
            "com.google.android.appfunctions.schema.common.v1.types.DateTime", null,
            dueBeforeConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String dueBeforeName = dueBeforeProperty.name;
    if (!propertyNames.add(dueBeforeName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + dueBeforeName);
    }
    // endTime and the taskCategoryId name go through ListBuilderHelper, and PropertyAdder finishes
    // the result as an optional string property.
    PropertyAdder.add(
        ListBuilderHelper.addAndCreate(builder.properties, dueBeforeProperty, "taskCategoryId",
            2, 0), 0, 0, builder);
    // maxCount is required (3) with integer indexing type 0, and both values are range-checked
    // before the parcel is built.
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Data type 2 is the long type; indexing type 0 keeps maxCount out of numeric search.
    PropertyConfigParcel maxCountProperty =
        new PropertyConfigParcel("maxCount", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String maxCountName = maxCountProperty.name;
    if (!propertyNames.add(maxCountName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + maxCountName);
    }
    // maxCount is appended after its name is registered and is the last property before build().
    builder.properties.add(maxCountProperty);
    return builder.build();
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull Object customInstanceObj) throws AppSearchException {
    // The cast throws ClassCastException if the object is not a FindTasksParams.
    FindTasksParams dataClass = (FindTasksParams) customInstanceObj;
    GenericDocument.Builder builder =
        new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(),
            "com.google.android.appfunctions.schema.common.v1.tasks.FindTasksParams");
    String queryValue = dataClass.getQuery();
    if (queryValue != null) {
      builder.setPropertyString("query", new String[] {queryValue});
    }
    Boolean completedValue = dataClass.getCompleted();
    if (completedValue != null) {
      builder.setPropertyBoolean("completed", new boolean[] {completedValue});
    }
    DateTime dueAfterValue = dataClass.getDueAfter();
    // A null DateTime leaves startTime off the document, and the reader turns that back into a
    // null dueAfter.
    if (dueAfterValue != null) {
      GenericDocument __GenericDocument2_dueAfter = GenericDocument.fromDocumentClass(dueAfterValue);
      builder.setPropertyDocument("startTime", new GenericDocument[] {__GenericDocument2_dueAfter});
    }
    DateTime dueBeforeValue = dataClass.getDueBefore();
    if (dueBeforeValue != null) {
      GenericDocument __GenericDocument2_dueBefore = GenericDocument.fromDocumentClass(dueBeforeValue);
      builder.setPropertyDocument("endTime", new GenericDocument[] {__GenericDocument2_dueBefore});
    }
    String categoryValue = dataClass.getCategory();
    if (categoryValue != null) {
      builder.setPropertyString("taskCategoryId", new String[] {categoryValue});
    }
    int maxCountValue = dataClass.getLimit();
    // The limit is always written as a long, so documents from this method satisfy the required
    // cardinality.
    builder.setPropertyLong("maxCount", new long[] {maxCountValue});
    return builder.build();
  }
}
