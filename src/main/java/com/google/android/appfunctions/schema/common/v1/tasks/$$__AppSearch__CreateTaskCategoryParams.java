/*
 * Converts CreateTaskCategoryParams objects to and from AppSearch GenericDocuments and supplies
 * the matching schema, which has a required title string and a repeated taskIds string list,
 * neither of them tokenized. fromGenericDocument and toGenericDocument use the same property names
 * and the same schema type string as getSchema, so a name change must be made in all three places
 * at once.
 */
package com.google.android.appfunctions.schema.common.v1.tasks;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;

import helpers.PropertyListUtil;


public final class $$__AppSearch__CreateTaskCategoryParams implements DocumentClassFactory {
  @Override
  @NonNull
  public Object fromGenericDocument(
      @NonNull GenericDocument d, @NonNull DocumentClassMappingContext documentClassMap) {
    GenericDocumentParcel metadata = d.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String __String_title;
    String[] _stringArray_title = d.getPropertyStringArray("title");
    // A missing or empty title array becomes null; when several values are present only the first
    // is kept.
    if (_stringArray_title == null || _stringArray_title.length == 0) {
      __String_title = null;
    } else {
      __String_title = (String) _stringArray_title[0];
    }
    List<String> __String_list_taskIds;
    String[] var_stringArray_taskIds = d.getPropertyStringArray("taskIds");
    // Arrays.asList wraps the document's array as a fixed-size list, so callers cannot add to it;
    // an absent property gives the shared immutable empty list, never null.
    if (var_stringArray_taskIds != null) {
      __String_list_taskIds = (List<String>) Arrays.asList(var_stringArray_taskIds);
    } else {
      __String_list_taskIds = Collections.EMPTY_LIST;
    }
    return new CreateTaskCategoryParams(namespace, id, __String_title, __String_list_taskIds);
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
        new AppSearchSchema.Builder(
            "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskCategoryParams");
    // Cardinality 3 is the library's required kind; tokenizer, indexing and joinable type 0 keep
    // title stored but not indexed for search or joins.
    builder.addProperty(new StringPropertyConfig.Builder("title").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // taskIds uses cardinality 1, the repeated kind, which matches the list that
    // fromGenericDocument reads.
    return PropertyListUtil.addAndBuild(
        new StringPropertyConfig.Builder("taskIds").setCardinality(1).setTokenizerType(0), 0, 0, builder);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull Object customInstanceObj) {
    CreateTaskCategoryParams dataClass = (CreateTaskCategoryParams) customInstanceObj;
    GenericDocument.Builder builder =
        new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(),
            "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskCategoryParams");
    String titleValue = dataClass.getTitle();
    // Null fields are left off the document, and the reader turns an absent title back into null
    // and absent taskIds into an empty list.
    if (titleValue != null) {
      builder.setPropertyString("title", new String[] {titleValue});
    }
    List<String> taskIdsValue = dataClass.getTaskIds();
    if (taskIdsValue != null) {
      String[] copyInt = taskIdsValue.toArray(new String[0]);
      builder.setPropertyString("taskIds", copyInt);
    }
    return builder.build();
  }
}
