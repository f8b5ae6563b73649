/*
 * Converts between a FindPersonsParams object and an AppSearch GenericDocument, and supplies its
 * schema: an optional query string and a required long maxCount, with no nested documents. Both
 * conversion methods use the same two property names, and namespace and id travel in the document
 * metadata.
 */
package com.google.android.appfunctions.schema.common.v1.persons;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.DocumentClassFactory;


public final class $$__AppSearch__FindPersonsParams implements DocumentClassFactory {
  @Override
  public final Object fromGenericDocument(GenericDocument document, DocumentClassMappingContext documentClassMap) {
    GenericDocumentParcel metadata = document.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String prop0;
    // Only the first stored query value is kept; a missing or empty array gives null.
    String[] v0 = document.getPropertyStringArray("query");
    if (v0 == null || v0.length == 0) {
      prop0 = (String) null;
    } else {
      prop0 = (String) v0[0];
    }
    // getPropertyLong yields 0 when maxCount is absent. The int cast keeps only the low 32 bits,
    // so a stored 4294967301 (2^32 + 5) reads back as 5.
    int prop1 = (int) document.getPropertyLong("maxCount");
    return new FindPersonsParams(namespace, id, prop0, prop1);
  }

  /**
   * Nothing is nested, so there are no dependency classes.
   */
  @Override
  public final List getDependencyDocumentClasses() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.persons.FindPersonsParams");
    builder.addProperty(new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // Checks the maxCount cardinality 3 (required) against 1 to 3, and its indexing type 0 (none)
    // against 0 to 1. Either check throws IllegalArgumentException when out of range.
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Declares maxCount as data type 2 (long), required, with integer indexing type 0, so it is
    // not indexed for range queries.
    PropertyConfigParcel prop1 = new PropertyConfigParcel("maxCount", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // Copy the collections of an already built builder before changing them
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet definedProperties = builder.propertyNames;
    String name1 = prop1.name;
    if (!definedProperties.add(name1)) {
      // A name already recorded, for example by the query property added above, stops schema
      // building with IllegalSchemaException.
      throw new IllegalSchemaException("Property defined more than once: " + name1);
    }
    builder.properties.add(prop1);
    return builder.build();
  }

  @Override
  public final GenericDocument toGenericDocument(Object dataClass) {
    FindPersonsParams obj = (FindPersonsParams) dataClass;
    GenericDocument.Builder builder = new GenericDocument.Builder(obj.getNamespace(), obj.getId(), "com.google.android.appfunctions.schema.common.v1.persons.FindPersonsParams");
    if (obj.getQuery() != null) {
      builder.setPropertyString("query", obj.getQuery());
    }
    // Unlike query, maxCount has no null check and is set on every call.
    builder.setPropertyLong("maxCount", obj.getMaxResults());
    return builder.build();
  }
}
