/*
 * Converts DirectionsResult objects to and from AppSearch GenericDocuments and builds the schema
 * for the type "com.google.android.appfunctions.schema.common.v1.maps.DirectionsResult", whose one
 * property, routes, is a repeated list of nested Route documents. getSchema fills a property list
 * and a name set itself and calls the AppSearchSchema constructor directly. Route is the one
 * dependency class, because each list element is converted through its own factory in both
 * directions.
 */
package com.google.android.appfunctions.schema.common.v1.maps;
import androidx.appsearch.exceptions.AppSearchException;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;

import helpers.CardinalityHelper;
import helpers.ClassListUtil;


public final class $$__AppSearch__DirectionsResult implements DocumentClassFactory {
  @Override
  public final AppSearchSchema getSchema() {
    ArrayList expProperties = new ArrayList<>();
    LinkedHashSet expParentTypes = new LinkedHashSet<>();
    // The name set exists only to catch duplicate property names while the list is filled.
    ArraySet expPropertyNames = new ArraySet<>(0);
    // config: routes
    ArraySet expDepDoc = CardinalityHelper.create(0, "cardinality", 1, 1, 3);
    PropertyConfigParcel.DocumentIndexingConfigParcel expDocCfg = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(expDepDoc), false);
    // Data type 6 with cardinality 1 declares routes as a repeated document property of the Route
    // schema type.
    PropertyConfigParcel expProp = new PropertyConfigParcel("routes", 6, 1, "com.google.android.appfunctions.schema.common.v1.maps.Route", null, expDocCfg, null, null, null);
    if (!expPropertyNames.add(expProp.name)) {
      throw new IllegalSchemaException("Property defined more than once: " + expProp.name);
    }
    expProperties.add(expProp);
    // The parent types set is never filled, so the constructor receives an empty list.
    return new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.maps.DirectionsResult", expProperties, new ArrayList<>(expParentTypes));
  }
  @Override
  public final List getDependencyDocumentClasses() {
    return ClassListUtil.listOf(Route.class);
  }
  @Override
  public final GenericDocument toGenericDocument(Object document) throws AppSearchException {
    DirectionsResult impl = (DirectionsResult) document;
    GenericDocument.Builder expBuilder = new GenericDocument.Builder(impl.getNamespace(), impl.getId(), "com.google.android.appfunctions.schema.common.v1.maps.DirectionsResult");
    GenericDocument[] tmpDocs;
    int pos;
    // routes
    if (impl.getRoutes() != null) {
      // The array is sized from the list and pos fills it in iteration order, so routes keep their
      // order: three routes fill slots 0, 1 and 2.
      tmpDocs = new GenericDocument[impl.getRoutes().size()];
      pos = 0;
      for (Object elm : impl.getRoutes()) {
        // Each element is cast to Route, so an element of another type throws ClassCastException.
        tmpDocs[pos++] = GenericDocument.fromDocumentClass((Route) elm);
      }
      expBuilder.setPropertyDocument("routes", tmpDocs);
    }
    return expBuilder.build();
  }
  @Override
  public final Object fromGenericDocument(GenericDocument doc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel expMetadata = doc.metadata;
    String expNameSpace = expMetadata.namespace;
    String expId = expMetadata.id;
    GenericDocument[] tmpDocs;
    // routes
    java.util.List<com.google.android.appfunctions.schema.common.v1.maps.Route> expRoutes;
    tmpDocs = doc.getPropertyDocumentArray("routes");
    // A missing property gives an immutable empty list, so the constructor never receives null
    // routes.
    if(tmpDocs == null) {
      expRoutes = java.util.Collections.emptyList();
    } else {
      // The list is presized to the array length, and each nested document is turned back into a
      // Route with the shared mapping context, in stored order.
      expRoutes = new java.util.ArrayList<>(tmpDocs.length);
      for (int i = 0; i < tmpDocs.length; i++) {
        expRoutes.add((Route) tmpDocs[i].toDocumentClass(Route.class, documentClassMap));
      }
    }
    return new DirectionsResult(expNameSpace, expId, expRoutes);
  }
}
