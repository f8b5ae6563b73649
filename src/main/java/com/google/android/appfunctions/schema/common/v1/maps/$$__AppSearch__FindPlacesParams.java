package com.google.android.appfunctions.schema.common.v1.maps;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import o.AppSearchSchema2;
import o.DocumentClassMap;
import o.DocumentConverter;
import o.GenericDocument2;
import o.GenericDocumentBuilder;
import o.SchemaBuilder;

import p.BooleanPropertyBuilder;
import p.StringPropertyBuilder;

import t.DocumentMetadata;
import t.DocumentPropertyConfig;
import t.IndexingConfig;
import t.PropertyConfig;

import app.appsearch.util.ValidationUtil;

/**
 * Converts FindPlacesParams with an optional query, an optional locationBias Location and an int
 * maxCount.
 */
public final class $$__AppSearch__FindPlacesParams implements DocumentConverter {
  @Override
  public final AppSearchSchema2 getSchema() {
    SchemaBuilder expBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.maps.FindPlacesParams");
    // config: query
    ArraySet expDepDoc = BooleanPropertyBuilder.create(expBuilder, new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    // config: locationBias
    ValidationUtil.validateRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig expDocCfg = new DocumentPropertyConfig(new ArrayList<>(expDepDoc), false);
    // locationBias uses cardinality 2, unlike the 3 used for maxCount; both pass the 1..3 range
    // check.
    PropertyConfig expProp = new PropertyConfig("locationBias", 6, 2, "com.google.android.appfunctions.schema.common.v1.maps.Location", null, expDocCfg, null, null, null);
    // Copy-on-write guard so earlier built schemas are not altered.
    if (expBuilder.needsCopy) {
      expBuilder.properties = new ArrayList<>(expBuilder.properties);
      expBuilder.parentTypes = new LinkedHashSet<>(expBuilder.parentTypes);
      expBuilder.needsCopy = false;
    }
    if (!expBuilder.propertyNames.add(expProp.name)) {
      throw new IllegalSchemaException("Property defined more than once: " + expProp.name);
    }
    expBuilder.properties.add(expProp);
    // config: maxCount
    ValidationUtil.validateRange(3, 1, 3, "cardinality");
    ValidationUtil.validateRange(0, 0, 1, "indexingType");
    expProp = new PropertyConfig("maxCount", 2, 3, null, null, null, new IndexingConfig(0), null, null);
    // The same guard is repeated before each mutation, because build may mark the lists shared
    // again.
    if (expBuilder.needsCopy) {
      expBuilder.properties = new ArrayList<>(expBuilder.properties);
      expBuilder.parentTypes = new LinkedHashSet<>(expBuilder.parentTypes);
      expBuilder.needsCopy = false;
    }
    // Adding maxCount twice throws.
    if (!expBuilder.propertyNames.add(expProp.name)) {
      throw new IllegalSchemaException("Property defined more than once: " + expProp.name);
    }
    expBuilder.properties.add(expProp);
    return expBuilder.build();
  }
  @Override
  public final List getDependencyDocumentClasses() {
    return StringPropertyBuilder.listOf(Location.class);
  }
  @Override
  public final GenericDocument2 toGenericDocument(Object document) {
    FindPlacesParams impl = (FindPlacesParams) document;
    GenericDocumentBuilder expBuilder = new GenericDocumentBuilder(impl.namespace, impl.id, "com.google.android.appfunctions.schema.common.v1.maps.FindPlacesParams");
    String[] tmpStrs;
    // query
    if (impl.query != null) {
      tmpStrs = new String[1];
      tmpStrs[0] = impl.query;
      expBuilder.setPropertyString("query", tmpStrs);
    }
    // locationBias
    if (impl.locationBias != null) {
      // A null locationBias leaves the property unset and reads back as null.
      expBuilder.setPropertyDocument("locationBias", GenericDocument2.fromDocumentClass(impl.locationBias));
    }
    // maxCount
    expBuilder.setPropertyLong("maxCount", impl.maxCount);
    return expBuilder.build();
  }
  @Override
  public final Object fromGenericDocument(GenericDocument2 doc, DocumentClassMap documentClassMap) {
    DocumentMetadata expMetadata = doc.metadata;
    String expNameSpace = expMetadata.namespace;
    String expId = expMetadata.id;
    String[] tmpStrs;
    GenericDocument2 expDocLocationBias;
    // query
    java.lang.String expQuery;
    tmpStrs = doc.getPropertyStringArray("query");
    if(tmpStrs == null || tmpStrs.length == 0) {
      expQuery = null;
    } else {
      expQuery = tmpStrs[0];
    }
    // locationBias
    com.google.android.appfunctions.schema.common.v1.maps.Location expLocationBias;
    expDocLocationBias = doc.getPropertyDocument("locationBias");
    if (expDocLocationBias == null) {
      expLocationBias = null;
    } else {
      expLocationBias = (Location) expDocLocationBias.toDocumentClass(Location.class, documentClassMap);
    }
    // maxCount
    int expMaxCount = (int)doc.getPropertyLong("maxCount");
    return new FindPlacesParams(expNameSpace, expId, expQuery, expLocationBias, expMaxCount);
  }
}
