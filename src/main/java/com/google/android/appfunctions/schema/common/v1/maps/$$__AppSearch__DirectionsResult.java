package com.google.android.appfunctions.schema.common.v1.maps;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import o.AppSearchSchema2;
import o.DocumentClassMap;
import o.DocumentConverter;
import o.GenericDocument2;
import o.GenericDocumentBuilder;

import p.StringPropertyBuilder;

import t.DocumentMetadata;
import t.DocumentPropertyConfig;
import t.PropertyConfig;

import u.CardinalityChecker;

/**
 * Converts DirectionsResult; routes is a repeated nested Route document list.
 */
public final class $$__AppSearch__DirectionsResult implements DocumentConverter {
  @Override
  public final AppSearchSchema2 getSchema() {
    // Builds the schema by hand from fresh collections, so no copy-on-write check is needed here.
    ArrayList expProperties = new ArrayList<>();
    LinkedHashSet expParentTypes = new LinkedHashSet<>();
    ArraySet expPropertyNames = new ArraySet<>(0);
    // config: routes
    ArraySet expDepDoc = CardinalityChecker.check(0, "cardinality", 1, 1, 3);
    DocumentPropertyConfig expDocCfg = new DocumentPropertyConfig(new ArrayList<>(expDepDoc), false);
    PropertyConfig expProp = new PropertyConfig("routes", 6, 1, "com.google.android.appfunctions.schema.common.v1.maps.Route", null, expDocCfg, null, null, null);
    // A second "routes" entry would throw here.
    if (!expPropertyNames.add(expProp.name)) {
      throw new IllegalSchemaException("Property defined more than once: " + expProp.name);
    }
    expProperties.add(expProp);
    return new AppSearchSchema2("com.google.android.appfunctions.schema.common.v1.maps.DirectionsResult", expProperties, new ArrayList<>(expParentTypes));
  }
  @Override
  public final List getDependencyDocumentClasses() {
    return StringPropertyBuilder.listOf(Route.class);
  }
  @Override
  public final GenericDocument2 toGenericDocument(Object document) {
    DirectionsResult impl = (DirectionsResult) document;
    GenericDocumentBuilder expBuilder = new GenericDocumentBuilder(impl.namespace, impl.id, "com.google.android.appfunctions.schema.common.v1.maps.DirectionsResult");
    GenericDocument2[] tmpDocs;
    int pos;
    // routes
    if (impl.routes != null) {
      tmpDocs = new GenericDocument2[impl.routes.size()];
      pos = 0;
      for (Object elm : impl.routes) {
        // Elements are cast to Route, so a list holding any other type fails with
        // ClassCastException.
        tmpDocs[pos++] = GenericDocument2.fromDocumentClass((Route) elm);
      }
      expBuilder.setPropertyDocument("routes", tmpDocs);
    }
    return expBuilder.build();
  }
  @Override
  public final Object fromGenericDocument(GenericDocument2 doc, DocumentClassMap documentClassMap) {
    DocumentMetadata expMetadata = doc.metadata;
    String expNameSpace = expMetadata.namespace;
    String expId = expMetadata.id;
    GenericDocument2[] tmpDocs;
    // routes
    java.util.List<com.google.android.appfunctions.schema.common.v1.maps.Route> expRoutes;
    tmpDocs = doc.getPropertyDocumentArray("routes");
    // A missing routes property reads back as an empty list, not null, so a null list written out
    // returns empty.
    if(tmpDocs == null) {
      expRoutes = java.util.Collections.emptyList();
    } else {
      expRoutes = new java.util.ArrayList<>(tmpDocs.length);
      for (int i = 0; i < tmpDocs.length; i++) {
        expRoutes.add((Route) tmpDocs[i].toDocumentClass(Route.class, documentClassMap));
      }
    }
    return new DirectionsResult(expNameSpace, expId, expRoutes);
  }
}
