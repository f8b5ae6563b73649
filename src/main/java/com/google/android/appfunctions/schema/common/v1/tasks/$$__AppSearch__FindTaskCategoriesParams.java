package com.google.android.appfunctions.schema.common.v1.tasks;

import app.appsearch.util.ValidationUtil;

import androidx.annotation.NonNull;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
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

import parcels.DocumentMetadata;
import parcels.IndexingConfig;
import parcels.PropertyConfig;

/**
 * Converts FindTaskCategoriesParams to and from a generic document with an optional query and a
 * required count.
 */
public final class $$__AppSearch__FindTaskCategoriesParams implements DocumentConverter {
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
    // getLong returns a long; the cast to int keeps the low 32 bits, so a stored value above
    // Integer.MAX_VALUE wraps.
    int __int_maxCount = (int) d.getLong("maxCount");
    return new FindTaskCategoriesParams(namespace, id, __String_query, __int_maxCount);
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
        new SchemaBuilder(
            "com.google.android.appfunctions.schema.common.v1.tasks.FindTaskCategoriesParams");
    builder.addProperty(new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // Cardinality 3 is checked against the range 1 to 3, and indexing type 0 against the range 0
    // to 1.
    ValidationUtil.checkInRange(3, 1, 3, "cardinality");
    ValidationUtil.checkInRange(0, 0, 1, "indexingType");
    // "maxCount" is a long property with indexing config 0, matching the setLong call on write.
    PropertyConfig maxCountProperty =
        new PropertyConfig("maxCount", 2, 3, null, null, null, new IndexingConfig(0), null, null);
    // A builder that shares its collections copies them before the next change
    if (builder.needsCopy) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.orderedSet = new LinkedHashSet<>(builder.orderedSet);
      builder.needsCopy = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String maxCountName = maxCountProperty.name;
    if (!propertyNames.add(maxCountName)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", maxCountName));
    }
    // Appended after the duplicate check so a repeated name never reaches the property list.
    builder.properties.add(maxCountProperty);
    return builder.build();
  }

  @Override
  @NonNull
  public GenericDocument2 toGenericDocument(@NonNull Object customInstanceObj) {
    FindTaskCategoriesParams dataClass = (FindTaskCategoriesParams) customInstanceObj;
    GenericDocumentBuilder builder =
        new GenericDocumentBuilder(dataClass.namespace, dataClass.id,
            "com.google.android.appfunctions.schema.common.v1.tasks.FindTaskCategoriesParams");
    String queryValue = dataClass.query;
    if (queryValue != null) {
      builder.setString("query", new String[] {queryValue});
    }
    // The limit field is stored under the property name "maxCount"; an int always widens to long
    // without loss.
    int maxCountValue = dataClass.limit;
    builder.setLong("maxCount", new long[] {maxCountValue});
    return builder.build();
  }
}
