/*
 * Maps FindMusicItemsParams to and from a GenericDocument and builds the matching AppSearch
 * schema, with string properties "query" and "type" and a long property "maxCount". The object's
 * genre is stored under the name "type" and its limit under "maxCount", so these names must match
 * in reading, in writing and in the schema. getSchema adds the long property by editing the
 * builder's own lists directly, and it checks for a repeated name before appending.
 */
package com.google.android.appfunctions.schema.common.v1.music;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import helpers.PropertyAdder;



public final class $$__AppSearch__FindMusicItemsParams implements DocumentClassFactory {
  @Override
  public final Object fromGenericDocument(
      GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String query;
    String[] queryCopy = genericDoc.getPropertyStringArray("query");
    if (queryCopy == null || queryCopy.length == 0) {
      query = null;
    } else {
      query = queryCopy[0];
    }
    String genre;
    // The genre is read from the property named "type", the same name toGenericDocument writes it
    // under.
    String[] genreCopy = genericDoc.getPropertyStringArray("type");
    if (genreCopy == null || genreCopy.length == 0) {
      genre = null;
    } else {
      genre = genreCopy[0];
    }
    // getPropertyLong gives 0 when "maxCount" is absent, and the int cast keeps only the low 32
    // bits, so a stored 4294967297 becomes 1.
    int limit = (int) (genericDoc.getPropertyLong("maxCount"));
    return new FindMusicItemsParams(namespace, id, query, genre, limit);
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder =
        new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.music.FindMusicItemsParams");
    // Adds the "query" and "type" string properties.
    builder.addProperty(new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    PropertyAdder.add(new StringPropertyConfig.Builder("type").setCardinality(2).setTokenizerType(0), 0, 0, builder);
    // These range checks test constant values that lie inside their bounds, so they pass every
    // time.
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel maxCount =
        new PropertyConfigParcel("maxCount", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // An already built builder gets fresh copies before it is changed.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String maxCountName = maxCount.name;
    // The name is recorded before the parcel is appended, so a repeated "maxCount" throws
    // IllegalSchemaException and leaves the property list unchanged.
    if (!propertyNames.add(maxCountName)) {
      throw new IllegalSchemaException("Property defined more than once: " + maxCountName);
    }
    builder.properties.add(maxCount);
    return builder.build();
  }

  @Override
  public final GenericDocument toGenericDocument(Object dataClass) {
    FindMusicItemsParams document = (FindMusicItemsParams) dataClass;
    GenericDocument.Builder builder =
        new GenericDocument.Builder(document.getNamespace(), document.getId(), "com.google.android.appfunctions.schema.common.v1.music.FindMusicItemsParams");
    if (document.getQuery() != null) {
      builder.setPropertyString("query", document.getQuery());
    }
    if (document.getGenre() != null) {
      builder.setPropertyString("type", document.getGenre());
    }
    // maxCount is always written, even when the limit is 0, while the two strings are left out
    // when they are null.
    builder.setPropertyLong("maxCount",document.getLimit());
    return builder.build();
  }

  @Override
  public final List<Class<?>> getDependencyDocumentClasses() {
    return java.util.Collections.emptyList();
  }
}
