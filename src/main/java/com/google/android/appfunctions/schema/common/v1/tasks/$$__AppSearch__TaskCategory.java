package com.google.android.appfunctions.schema.common.v1.tasks;

import app.appsearch.util.ValidationUtil;

import androidx.annotation.NonNull;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import docsearch.DocumentClassMap;
import docsearch.DocumentConverter;
import docsearch.ErrorMessages;
import docsearch.GenericDocument2;
import docsearch.GenericDocumentBuilder;
import docsearch.AppSearchSchema2;
import docsearch.SchemaBuilder;

import schemautil.PropertyAdder;

import parcels.DocumentMetadata;
import parcels.PropertyConfig;

/**
 * Converts TaskCategory to and from a generic document with a title, a repeated task id list and a
 * flag.
 */
public final class $$__AppSearch__TaskCategory implements DocumentConverter {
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
    List<String> __String_list_taskIds;
    String[] var_stringArray_taskIds = d.getStringArray("taskIds");
    if (var_stringArray_taskIds != null) {
      __String_list_taskIds = (List<String>) Arrays.asList(var_stringArray_taskIds);
    } else {
      // An absent "taskIds" reads back as an empty list, never null.
      __String_list_taskIds = Collections.EMPTY_LIST;
    }
    Boolean __Boolean_isReadOnly;
    boolean[] _booleanArray_isReadOnly = d.getBooleanArray("isReadOnly");
    if (_booleanArray_isReadOnly == null || _booleanArray_isReadOnly.length == 0) {
      __Boolean_isReadOnly = null;
    } else {
      __Boolean_isReadOnly = (Boolean) _booleanArray_isReadOnly[0];
    }
    // isReadOnly may be null when the property was not written.
    return new TaskCategory(namespace, id, __String_title, __String_list_taskIds,
        __Boolean_isReadOnly);
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    return Collections.EMPTY_LIST;
  }

  @Override
  @NonNull
  public AppSearchSchema2 getSchema() {
    SchemaBuilder builder =
        new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory");
    builder.addProperty(new StringPropertyConfig.Builder("title").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    PropertyAdder.add(
        new StringPropertyConfig.Builder("taskIds").setCardinality(1).setTokenizerType(0), 0, 0, builder);
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    PropertyConfig isReadOnlyProperty =
        new PropertyConfig("isReadOnly", 4, 2, null, null, null, null, null, null);
    // A builder that shares its collections copies them before the next change
    if (builder.needsCopy) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.orderedSet = new LinkedHashSet<>(builder.orderedSet);
      builder.needsCopy = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String isReadOnlyName = isReadOnlyProperty.name;
    if (!propertyNames.add(isReadOnlyName)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", isReadOnlyName));
    }
    builder.properties.add(isReadOnlyProperty);
    return builder.build();
  }

  @Override
  @NonNull
  public GenericDocument2 toGenericDocument(@NonNull Object customInstanceObj) {
    TaskCategory dataClass = (TaskCategory) customInstanceObj;
    GenericDocumentBuilder builder =
        new GenericDocumentBuilder(dataClass.namespace, dataClass.id,
            "com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory");
    String titleValue = dataClass.title;
    if (titleValue != null) {
      builder.setString("title", new String[] {titleValue});
    }
    List<String> taskIdsValue = dataClass.taskIds;
    if (taskIdsValue != null) {
      String[] copyInt = taskIdsValue.toArray(new String[0]);
      builder.setString("taskIds", copyInt);
    }
    // The expanded field is stored under "isReadOnly" and is read back into the same constructor
    // slot.
    Boolean isReadOnlyValue = dataClass.expanded;
    if (isReadOnlyValue != null) {
      builder.setBoolean("isReadOnly", new boolean[] {isReadOnlyValue});
    }
    return builder.build();
  }
}
