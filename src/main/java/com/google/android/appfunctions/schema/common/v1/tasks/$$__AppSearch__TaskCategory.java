/*
 * Converts TaskCategory objects to and from AppSearch documents and supplies their schema: a
 * required title, a repeated taskIds list and an optional isReadOnly flag. fromGenericDocument
 * turns absent single values into null and an absent list into an empty list, while
 * toGenericDocument omits null fields, so a null taskIds list comes back from a round trip as an
 * empty list. getSchema adds the string properties through builders and adds the boolean through a
 * directly built parcel after a duplicate-name check.
 */
package com.google.android.appfunctions.schema.common.v1.tasks;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.PropertyAdder;


public final class $$__AppSearch__TaskCategory implements DocumentClassFactory {
  @Override
  @NonNull
  public Object fromGenericDocument(
      @NonNull GenericDocument d, @NonNull DocumentClassMappingContext documentClassMap) {
    GenericDocumentParcel metadata = d.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String __String_title;
    String[] _stringArray_title = d.getPropertyStringArray("title");
    // A null or empty title array gives null, and otherwise the first value is used.
    if (_stringArray_title == null || _stringArray_title.length == 0) {
      __String_title = null;
    } else {
      __String_title = (String) _stringArray_title[0];
    }
    List<String> __String_list_taskIds;
    String[] var_stringArray_taskIds = d.getPropertyStringArray("taskIds");
    // Arrays.asList returns a fixed-size list backed by the document's array; an absent property
    // gives the shared immutable empty list.
    if (var_stringArray_taskIds != null) {
      __String_list_taskIds = (List<String>) Arrays.asList(var_stringArray_taskIds);
    } else {
      __String_list_taskIds = Collections.EMPTY_LIST;
    }
    Boolean __Boolean_isReadOnly;
    boolean[] _booleanArray_isReadOnly = d.getPropertyBooleanArray("isReadOnly");
    // An absent or empty isReadOnly array yields null rather than false.
    if (_booleanArray_isReadOnly == null || _booleanArray_isReadOnly.length == 0) {
      __Boolean_isReadOnly = null;
    } else {
      __Boolean_isReadOnly = (Boolean) _booleanArray_isReadOnly[0];
    }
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
  public AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder =
        new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory");
    // title is required (cardinality 3), untokenized and unindexed.
    builder.addProperty(new StringPropertyConfig.Builder("title").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // taskIds uses cardinality 1, the repeated kind, which matches the list form read and written
    // here.
    PropertyAdder.add(
        new StringPropertyConfig.Builder("taskIds").setCardinality(1).setTokenizerType(0), 0, 0, builder);
    // Cardinality 2 is range-checked because the parcel below is built without the typed builder.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // Data type 4 is the library's boolean type, and cardinality 2 makes isReadOnly optional.
    PropertyConfigParcel isReadOnlyProperty =
        new PropertyConfigParcel("isReadOnly", 4, 2, null, null, null, null, null, null);
    // A builder that shares its collections copies them before the next change
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String isReadOnlyName = isReadOnlyProperty.name;
    // A name already in propertyNames makes add return false and the schema is rejected before the
    // list changes.
    if (!propertyNames.add(isReadOnlyName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + isReadOnlyName);
    }
    // The property is appended only after its name is registered, keeping the list and the name
    // set in step.
    builder.properties.add(isReadOnlyProperty);
    return builder.build();
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull Object customInstanceObj) {
    TaskCategory dataClass = (TaskCategory) customInstanceObj;
    GenericDocument.Builder builder =
        new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(),
            "com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory");
    String titleValue = dataClass.getTitle();
    if (titleValue != null) {
      builder.setPropertyString("title", new String[] {titleValue});
    }
    List<String> taskIdsValue = dataClass.getTaskIds();
    if (taskIdsValue != null) {
      // toArray copies the list into a fresh array, so later changes to the object's list do not
      // reach the document.
      String[] copyInt = taskIdsValue.toArray(new String[0]);
      builder.setPropertyString("taskIds", copyInt);
    }
    Boolean isReadOnlyValue = dataClass.getExpanded();
    // The flag is written only when non-null, matching the null the reader returns for an absent
    // value.
    if (isReadOnlyValue != null) {
      builder.setPropertyBoolean("isReadOnly", new boolean[] {isReadOnlyValue});
    }
    return builder.build();
  }
}
