/*
 * Converts FindPlacesParams objects to and from AppSearch GenericDocuments and supplies the schema
 * for the type "com.google.android.appfunctions.schema.common.v1.maps.FindPlacesParams". The
 * schema has an optional string, query, an optional nested Location document, locationBias, and a
 * required long, maxCount, which makes Location the one dependency class. getSchema passes the set
 * returned after query was added into locationBias's nested config and then appends maxCount. Each
 * step sits behind the same rebuilt-builder and duplicate-name guards. The two conversion methods
 * use the same property names, so a rename must be made in all three methods.
 */
package com.google.android.appfunctions.schema.common.v1.maps;
import androidx.appsearch.exceptions.AppSearchException;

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

import helpers.BooleanPropertyBuilder;
import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;



public final class $$__AppSearch__FindPlacesParams implements DocumentClassFactory {
  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder expBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.maps.FindPlacesParams");
    // config: query
    ArraySet expDepDoc = BooleanPropertyBuilder.addAndCreateSet(expBuilder, new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    // config: locationBias
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The nested config is built from a copy of the set the helper returned while query was added.
    PropertyConfigParcel.DocumentIndexingConfigParcel expDocCfg = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(expDepDoc), false);
    // Data type 6 with cardinality 2 declares locationBias as an optional single Location
    // document.
    PropertyConfigParcel expProp = new PropertyConfigParcel("locationBias", 6, 2, "com.google.android.appfunctions.schema.common.v1.maps.Location", null, expDocCfg, null, null, null);
    // If the builder was already built, its lists are copied and the flag is cleared first, so the
    // earlier built lists are not changed.
    if (expBuilder.built) {
      expBuilder.properties = new ArrayList<>(expBuilder.properties);
      expBuilder.parentTypes = new LinkedHashSet<>(expBuilder.parentTypes);
      expBuilder.built = false;
    }
    // A duplicate locationBias name throws here.
    if (!expBuilder.propertyNames.add(expProp.name)) {
      throw new IllegalSchemaException("Property defined more than once: " + expProp.name);
    }
    // The parcel is appended only after the name check passes, so a failed check leaves the list
    // as it was.
    expBuilder.properties.add(expProp);
    // config: maxCount
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    // These checks throw IllegalArgumentException if cardinality 3 or indexing type 0 leaves its
    // range, before the maxCount parcel is made.
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // expProp is reused: data type 2 with cardinality 3 and integer indexing config 0 makes
    // maxCount a required long.
    expProp = new PropertyConfigParcel("maxCount", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // This guard runs again, because the builder could have been marked built since the previous
    // step.
    if (expBuilder.built) {
      expBuilder.properties = new ArrayList<>(expBuilder.properties);
      expBuilder.parentTypes = new LinkedHashSet<>(expBuilder.parentTypes);
      expBuilder.built = false;
    }
    // A duplicate maxCount name throws before it is appended.
    if (!expBuilder.propertyNames.add(expProp.name)) {
      throw new IllegalSchemaException("Property defined more than once: " + expProp.name);
    }
    expBuilder.properties.add(expProp);
    return expBuilder.build();
  }
  @Override
  public final List getDependencyDocumentClasses() {
    return ClassListUtil.listOf(Location.class);
  }
  @Override
  public final GenericDocument toGenericDocument(Object document) throws AppSearchException {
    FindPlacesParams impl = (FindPlacesParams) document;
    // The schema type string must match the one in getSchema.
    GenericDocument.Builder expBuilder = new GenericDocument.Builder(impl.getNamespace(), impl.getId(), "com.google.android.appfunctions.schema.common.v1.maps.FindPlacesParams");
    String[] tmpStrs;
    // query
    if (impl.getQuery() != null) {
      // A non-null query is stored as a one-element array, and a null one leaves the property
      // unset.
      tmpStrs = new String[1];
      tmpStrs[0] = impl.getQuery();
      expBuilder.setPropertyString("query", tmpStrs);
    }
    // locationBias
    if (impl.getLocation() != null) {
      // The nested Location goes through its own factory, and null is skipped.
      expBuilder.setPropertyDocument("locationBias", GenericDocument.fromDocumentClass(impl.getLocation()));
    }
    // maxCount
    expBuilder.setPropertyLong("maxCount", impl.getRadius());
    // maxCount above is written with no null check, so it is always present in the built document.
    return expBuilder.build();
  }
  @Override
  public final Object fromGenericDocument(GenericDocument doc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    // Namespace and id come from the document metadata.
    GenericDocumentParcel expMetadata = doc.metadata;
    String expNameSpace = expMetadata.namespace;
    String expId = expMetadata.id;
    String[] tmpStrs;
    GenericDocument expDocLocationBias;
    // query
    java.lang.String expQuery;
    tmpStrs = doc.getPropertyStringArray("query");
    // A missing or empty array gives null, and otherwise only the first value is kept.
    if(tmpStrs == null || tmpStrs.length == 0) {
      expQuery = null;
    } else {
      expQuery = tmpStrs[0];
    }
    // locationBias
    com.google.android.appfunctions.schema.common.v1.maps.Location expLocationBias;
    expDocLocationBias = doc.getPropertyDocument("locationBias");
    // A missing nested document leaves locationBias null.
    if (expDocLocationBias == null) {
      expLocationBias = null;
    } else {
      expLocationBias = (Location) expDocLocationBias.toDocumentClass(Location.class, documentClassMap);
    }
    // maxCount
    int expMaxCount = (int)doc.getPropertyLong("maxCount");
    // maxCount was narrowed from long to int just above, and an absent value reads as 0 from
    // getPropertyLong.
    return new FindPlacesParams(expNameSpace, expId, expQuery, expLocationBias, expMaxCount);
  }
}
