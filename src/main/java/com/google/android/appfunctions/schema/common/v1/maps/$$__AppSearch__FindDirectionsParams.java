/*
 * Converts FindDirectionsParams objects to and from AppSearch GenericDocuments and builds the
 * schema for the type
 * "com.google.android.appfunctions.schema.common.v1.maps.FindDirectionsParams". The schema holds a
 * required nested Location origin, a repeated list of Location destinations, and two string
 * properties, transportationType and the repeated avoidTypes; both document properties use
 * Location, the one dependency class. getSchema works on one builder whose property list and name
 * set are shared by the helper calls. The set returned after origin feeds the destinations config,
 * so reordering the steps changes what each step receives. On write, null fields are skipped; on
 * read, absent lists become empty lists and absent single values become null.
 */
package com.google.android.appfunctions.schema.common.v1.maps;
import androidx.appsearch.exceptions.AppSearchException;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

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

import helpers.DependencyCollector;
import helpers.CardinalityHelper;
import helpers.ClassListUtil;
import helpers.DependencyCollector;



public final class $$__AppSearch__FindDirectionsParams implements DocumentClassFactory {
  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder expBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.maps.FindDirectionsParams");
    // config: origin
    ArraySet expDepDoc = CardinalityHelper.create(0, "cardinality", 3, 1, 3);
    // The set returned by CardinalityHelper.create just above becomes origin's nested document
    // config.
    PropertyConfigParcel.DocumentIndexingConfigParcel expDocCfg = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(expDepDoc), false);
    // Data type 6 with cardinality 3 declares origin as a required single Location document.
    PropertyConfigParcel expProp = new PropertyConfigParcel("origin", 6, 3, "com.google.android.appfunctions.schema.common.v1.maps.Location", null, expDocCfg, null, null, null);
    // If the builder was already built, its lists are copied and the flag is cleared before the
    // change, so the earlier built lists are left unchanged.
    if (expBuilder.built) {
      expBuilder.properties = new ArrayList<>(expBuilder.properties);
      expBuilder.parentTypes = new LinkedHashSet<>(expBuilder.parentTypes);
      expBuilder.built = false;
    }
    // A second origin name throws IllegalSchemaException here.
    if (!expBuilder.propertyNames.add(expProp.name)) {
      throw new IllegalSchemaException("Property defined more than once: " + expProp.name);
    }
    // From here on, expDepDoc holds the set that DependencyCollector.collect returns for the
    // current property list and the origin parcel, and that set, not the earlier one, builds the
    // destinations config.
    expDepDoc = DependencyCollector.collect(expBuilder.properties, expProp, 0);
    // config: destinations
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    expDocCfg = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(expDepDoc), false);
    expProp = new PropertyConfigParcel("destinations", 6, 1, "com.google.android.appfunctions.schema.common.v1.maps.Location", null, expDocCfg, null, null, null);
    if (expBuilder.built) {
      expBuilder.properties = new ArrayList<>(expBuilder.properties);
      expBuilder.parentTypes = new LinkedHashSet<>(expBuilder.parentTypes);
      expBuilder.built = false;
    }
    // A duplicate destinations name throws here, before the parcel is handed to the helper calls
    // that follow.
    if (!expBuilder.propertyNames.add(expProp.name)) {
      throw new IllegalSchemaException("Property defined more than once: " + expProp.name);
    }
    // config: transportationType, avoidTypes
    expBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(expBuilder.properties, expProp, "transportationType", 2, 0), 0, 0, expBuilder, "avoidTypes").setCardinality(1).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    return expBuilder.build();
  }
  @Override
  public final List getDependencyDocumentClasses() {
    return ClassListUtil.listOf(Location.class);
  }
  @Override
  public final GenericDocument toGenericDocument(Object document) throws AppSearchException {
    FindDirectionsParams impl = (FindDirectionsParams) document;
    // The schema type string must match the one in getSchema.
    GenericDocument.Builder expBuilder = new GenericDocument.Builder(impl.getNamespace(), impl.getId(), "com.google.android.appfunctions.schema.common.v1.maps.FindDirectionsParams");
    String[] tmpStrs;
    GenericDocument[] tmpDocs;
    int pos;
    // origin
    if (impl.getOrigin() != null) {
      // The nested Location goes through its own factory, and a null origin is skipped.
      expBuilder.setPropertyDocument("origin", GenericDocument.fromDocumentClass(impl.getOrigin()));
    }
    // destinations
    if (impl.getDestinations() != null) {
      // The array is sized from the list and filled in iteration order, so destinations keep their
      // order.
      tmpDocs = new GenericDocument[impl.getDestinations().size()];
      pos = 0;
      for (Object elm : impl.getDestinations()) {
        // Each element is cast to Location, so an element of any other type throws
        // ClassCastException.
        tmpDocs[pos++] = GenericDocument.fromDocumentClass((Location) elm);
      }
      expBuilder.setPropertyDocument("destinations", tmpDocs);
    }
    // transportationType
    if (impl.getTravelMode() != null) {
      // A non-null travel mode is stored as a one-element transportationType array.
      tmpStrs = new String[1];
      tmpStrs[0] = impl.getTravelMode();
      expBuilder.setPropertyString("transportationType", tmpStrs);
    }
    // avoidTypes
    if (impl.getAvoidTypes() != null) {
      // toArray(new String[0]) returns an array sized to the list, so every avoid type is stored
      // in list order, and an empty list stores an empty array.
      expBuilder.setPropertyString("avoidTypes", (String[]) impl.getAvoidTypes().toArray(new String[0]));
    }
    return expBuilder.build();
  }
  @Override
  public final Object fromGenericDocument(GenericDocument doc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    // Namespace and id come from the metadata so they survive the round trip.
    GenericDocumentParcel expMetadata = doc.metadata;
    String expNameSpace = expMetadata.namespace;
    String expId = expMetadata.id;
    String[] tmpStrs;
    GenericDocument expDocOrigin;
    // origin
    com.google.android.appfunctions.schema.common.v1.maps.Location expOrigin;
    GenericDocument[] tmpDocs;
    expDocOrigin = doc.getPropertyDocument("origin");
    if (expDocOrigin == null) {
      expOrigin = null;
    } else {
      // The nested document is turned back into a Location with the caller's mapping context.
      expOrigin = (Location) expDocOrigin.toDocumentClass(Location.class, documentClassMap);
    }
    // destinations
    java.util.List<com.google.android.appfunctions.schema.common.v1.maps.Location> expDestinations;
    tmpDocs = doc.getPropertyDocumentArray("destinations");
    // A missing destinations property becomes an immutable empty list rather than null.
    if(tmpDocs == null) {
      expDestinations = java.util.Collections.emptyList();
    } else {
      expDestinations = new java.util.ArrayList<>(tmpDocs.length);
      for (int i = 0; i < tmpDocs.length; i++) {
        expDestinations.add((Location) tmpDocs[i].toDocumentClass(Location.class, documentClassMap));
      }
    }
    // transportationType
    java.lang.String expTransportationType;
    tmpStrs = doc.getPropertyStringArray("transportationType");
    // A missing or empty array gives null, and otherwise only the first value is kept.
    if(tmpStrs == null || tmpStrs.length == 0) {
      expTransportationType = null;
    } else {
      expTransportationType = tmpStrs[0];
    }
    // avoidTypes
    java.util.List<java.lang.String> expAvoidTypes;
    tmpStrs = doc.getPropertyStringArray("avoidTypes");
    // Only a missing array becomes Collections.emptyList(); a stored empty array passes through as
    // an empty list from Arrays.asList.
    if(tmpStrs == null) {
      expAvoidTypes = java.util.Collections.emptyList();
    } else {
      // Arrays.asList wraps the array in a fixed-size list, so adding or removing elements later
      // throws UnsupportedOperationException.
      expAvoidTypes = java.util.Arrays.asList(tmpStrs);
    }
    return new FindDirectionsParams(expNameSpace, expId, expOrigin, expDestinations, expTransportationType, expAvoidTypes);
  }
}
