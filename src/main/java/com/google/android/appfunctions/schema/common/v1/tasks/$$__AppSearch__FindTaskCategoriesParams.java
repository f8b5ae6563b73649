/*
 * Converts FindTaskCategoriesParams to and from AppSearch documents and builds a schema with an
 * optional query string and a required maxCount long. maxCount is written on every conversion and
 * read back with no presence check, so each document this class writes carries it, and one without
 * it reads as 0.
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
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;



public final class $$__AppSearch__FindTaskCategoriesParams implements DocumentClassFactory {
  @Override
  @NonNull
  public Object fromGenericDocument(
      @NonNull GenericDocument d, @NonNull DocumentClassMappingContext documentClassMap) {
    GenericDocumentParcel metadata = d.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String __String_query;
    String[] _stringArray_query = d.getPropertyStringArray("query");
    if (_stringArray_query == null || _stringArray_query.length == 0) {
      __String_query = null;
    } else {
      __String_query = (String) _stringArray_query[0];
    }
    // getPropertyLong returns 0 when maxCount is absent, and the int cast keeps only the low 32
    // bits, so 4294967297 becomes 1.
    int __int_maxCount = (int) d.getPropertyLong("maxCount");
    return new FindTaskCategoriesParams(namespace, id, __String_query, __int_maxCount);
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
            "com.google.android.appfunctions.schema.common.v1.tasks.FindTaskCategoriesParams");
    // query is optional (cardinality 2), untokenized and unindexed.
    builder.addProperty(new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // Required cardinality 3 and integer indexing type 0 are range-checked here because the parcel
    // below is built without the typed builder that would check them.
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Data type 2 is the library's long type; IntegerIndexingConfigParcel(0) leaves maxCount
    // unindexed, so it cannot serve in numeric range queries.
    PropertyConfigParcel maxCountProperty =
        new PropertyConfigParcel("maxCount", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // A builder that shares its collections copies them before the next change
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String maxCountName = maxCountProperty.name;
    // A duplicate name throws before maxCount is appended, which keeps properties and
    // propertyNames in step.
    if (!propertyNames.add(maxCountName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + maxCountName);
    }
    builder.properties.add(maxCountProperty);
    return builder.build();
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull Object customInstanceObj) {
    FindTaskCategoriesParams dataClass = (FindTaskCategoriesParams) customInstanceObj;
    GenericDocument.Builder builder =
        new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(),
            "com.google.android.appfunctions.schema.common.v1.tasks.FindTaskCategoriesParams");
    String queryValue = dataClass.getQuery();
    if (queryValue != null) {
      builder.setPropertyString("query", new String[] {queryValue});
    }
    int maxCountValue = dataClass.getLimit();
    // The int widens to a long without loss and is always written, even when it is 0, which
    // satisfies the required cardinality.
    builder.setPropertyLong("maxCount", new long[] {maxCountValue});
    return builder.build();
  }
}
