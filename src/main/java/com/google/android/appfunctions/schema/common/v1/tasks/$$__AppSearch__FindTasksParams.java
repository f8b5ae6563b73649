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

import schemautil.DependencyCollector;
import schemautil.PropertyAdder;
import schemautil.StringPropertyBuilder;

import parcels.DocumentMetadata;
import parcels.DocumentPropertyConfig;
import parcels.IndexingConfig;
import parcels.PropertyConfig;

/**
 * Converts FindTasksParams to and from a generic document; field names differ from stored property
 * names.
 */
public final class $$__AppSearch__FindTasksParams implements DocumentConverter {
  @Override
  @NonNull
  public Object fromGenericDocument(
      @NonNull GenericDocument2 d, @NonNull DocumentClassMap documentClassMap) {
    DocumentMetadata metadata = d.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String __String_query;
    String[] _stringArray_query = d.getStringArray("query");
    if (_stringArray_query == null || _stringArray_query.length == 0) {
      __String_query = null;
    } else {
      __String_query = (String) _stringArray_query[0];
    }
    Boolean __Boolean_completed;
    boolean[] _booleanArray_completed = d.getBooleanArray("completed");
    if (_booleanArray_completed == null || _booleanArray_completed.length == 0) {
      __Boolean_completed = null;
    } else {
      __Boolean_completed = (Boolean) _booleanArray_completed[0];
    }
    DateTime __DateTime_dueAfter;
    // The dueAfter field is stored under "startTime", so reading and writing must both use that
    // name.
    GenericDocument2 __GenericDocument2_dueAfter = d.getDocument("startTime");
    if (__GenericDocument2_dueAfter == null) {
      __DateTime_dueAfter = null;
    } else {
      __DateTime_dueAfter =
          __GenericDocument2_dueAfter.toDocumentClass(DateTime.class, documentClassMap);
    }
    DateTime __DateTime_dueBefore;
    // The dueBefore field is stored under "endTime".
    GenericDocument2 __GenericDocument2_dueBefore = d.getDocument("endTime");
    if (__GenericDocument2_dueBefore == null) {
      __DateTime_dueBefore = null;
    } else {
      __DateTime_dueBefore =
          __GenericDocument2_dueBefore.toDocumentClass(DateTime.class, documentClassMap);
    }
    String __String_category;
    // The category field is stored under "taskCategoryId".
    String[] _stringArray_category = d.getStringArray("taskCategoryId");
    if (_stringArray_category == null || _stringArray_category.length == 0) {
      __String_category = null;
    } else {
      __String_category = (String) _stringArray_category[0];
    }
    // The long is cast to int and wraps if it is larger than Integer.MAX_VALUE.
    int __int_maxCount = (int) d.getLong("maxCount");
    return new FindTasksParams(namespace, id, __String_query, __Boolean_completed,
        __DateTime_dueAfter, __DateTime_dueBefore, __String_category, __int_maxCount);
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
        new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.tasks.FindTasksParams");
    builder.addProperty(new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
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
    // Adds "completed" and returns the nested set for the "startTime" document config.
    ArraySet dueAfterNested =
        DependencyCollector.addAndCollect(builder.properties, completedProperty, 0);
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig dueAfterConfig =
        new DocumentPropertyConfig(new ArrayList<>(dueAfterNested), false);
    PropertyConfig dueAfterProperty =
        new PropertyConfig("startTime", 6, 2,
            "com.google.android.appfunctions.schema.common.v1.types.DateTime", null,
            dueAfterConfig, null, null, null);
    if (builder.needsCopy) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.orderedSet = new LinkedHashSet<>(builder.orderedSet);
      builder.needsCopy = false;
    }
    String dueAfterName = dueAfterProperty.name;
    if (!propertyNames.add(dueAfterName)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", dueAfterName));
    }
    // Adds "startTime" and returns the nested set for the "endTime" config, so the order of these
    // steps matters.
    ArraySet dueBeforeNested =
        DependencyCollector.addAndCollect(builder.properties, dueAfterProperty, 0);
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig dueBeforeConfig =
        new DocumentPropertyConfig(new ArrayList<>(dueBeforeNested), false);
    PropertyConfig dueBeforeProperty =
        new PropertyConfig("endTime", 6, 2,
            "com.google.android.appfunctions.schema.common.v1.types.DateTime", null,
            dueBeforeConfig, null, null, null);
    if (builder.needsCopy) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.orderedSet = new LinkedHashSet<>(builder.orderedSet);
      builder.needsCopy = false;
    }
    String dueBeforeName = dueBeforeProperty.name;
    if (!propertyNames.add(dueBeforeName)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", dueBeforeName));
    }
    // Appends "endTime" and the string "taskCategoryId" before "maxCount" is defined.
    PropertyAdder.add(
        ListBuilderHelper.appendAndCreate(builder.properties, dueBeforeProperty, "taskCategoryId",
            2, 0), 0, 0, builder);
    ValidationUtil.checkInRange(3, 1, 3, "cardinality");
    ValidationUtil.checkInRange(0, 0, 1, "indexingType");
    PropertyConfig maxCountProperty =
        new PropertyConfig("maxCount", 2, 3, null, null, null, new IndexingConfig(0), null, null);
    if (builder.needsCopy) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.orderedSet = new LinkedHashSet<>(builder.orderedSet);
      builder.needsCopy = false;
    }
    String maxCountName = maxCountProperty.name;
    if (!propertyNames.add(maxCountName)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", maxCountName));
    }
    builder.properties.add(maxCountProperty);
    return builder.build();
  }

  @Override
  @NonNull
  public GenericDocument2 toGenericDocument(@NonNull Object customInstanceObj) {
    FindTasksParams dataClass = (FindTasksParams) customInstanceObj;
    GenericDocumentBuilder builder =
        new GenericDocumentBuilder(dataClass.namespace, dataClass.id,
            "com.google.android.appfunctions.schema.common.v1.tasks.FindTasksParams");
    String queryValue = dataClass.query;
    if (queryValue != null) {
      builder.setString("query", new String[] {queryValue});
    }
    Boolean completedValue = dataClass.completed;
    if (completedValue != null) {
      builder.setBoolean("completed", new boolean[] {completedValue});
    }
    DateTime dueAfterValue = dataClass.dueAfter;
    if (dueAfterValue != null) {
      GenericDocument2 __GenericDocument2_dueAfter = GenericDocument2.fromObject(dueAfterValue);
      builder.setDocument("startTime", new GenericDocument2[] {__GenericDocument2_dueAfter});
    }
    DateTime dueBeforeValue = dataClass.dueBefore;
    if (dueBeforeValue != null) {
      GenericDocument2 __GenericDocument2_dueBefore = GenericDocument2.fromObject(dueBeforeValue);
      builder.setDocument("endTime", new GenericDocument2[] {__GenericDocument2_dueBefore});
    }
    String categoryValue = dataClass.category;
    if (categoryValue != null) {
      builder.setString("taskCategoryId", new String[] {categoryValue});
    }
    int maxCountValue = dataClass.limit;
    // The limit field is always written, unlike the optional fields above, since an int cannot be
    // null.
    builder.setLong("maxCount", new long[] {maxCountValue});
    return builder.build();
  }
}
