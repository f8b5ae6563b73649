/*
 * Converts LatLng objects to and from AppSearch GenericDocuments and builds the schema for the
 * type "com.google.android.appfunctions.schema.common.v1.maps.LatLng", which has two required
 * double properties, latitude and longitude. No nested document types are involved, so the
 * dependency list is empty. Both coordinates are written and read with no null checks, so a stored
 * document round-trips to the same two doubles along with its namespace and id.
 */
package com.google.android.appfunctions.schema.common.v1.maps;

import androidx.appsearch.exceptions.IllegalSchemaException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;



public final class $$__AppSearch__LatLng implements DocumentClassFactory {
  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder expBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.maps.LatLng");
    // One parcel variable serves both properties, and each is fully added before it is reassigned.
    PropertyConfigParcel expProp;
    // config: latitude
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    // Data type 3 with cardinality 3 makes latitude a required double, with no indexing config
    // passed.
    expProp = new PropertyConfigParcel("latitude", 3, 3, null, null, null, null, null, null);
    // If the builder was already built, its lists are copied and the flag is cleared before the
    // change, so the earlier built lists are left as they were.
    if (expBuilder.built) {
      expBuilder.properties = new ArrayList<>(expBuilder.properties);
      expBuilder.parentTypes = new LinkedHashSet<>(expBuilder.parentTypes);
      expBuilder.built = false;
    }
    // A second latitude name throws IllegalSchemaException before it is appended.
    if (!expBuilder.propertyNames.add(expProp.name)) {
      throw new IllegalSchemaException("Property defined more than once: " + expProp.name);
    }
    expBuilder.properties.add(expProp);
    // config: longitude
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    // longitude uses the same data type and cardinality as latitude, behind the same guards.
    expProp = new PropertyConfigParcel("longitude", 3, 3, null, null, null, null, null, null);
    if (expBuilder.built) {
      expBuilder.properties = new ArrayList<>(expBuilder.properties);
      expBuilder.parentTypes = new LinkedHashSet<>(expBuilder.parentTypes);
      expBuilder.built = false;
    }
    if (!expBuilder.propertyNames.add(expProp.name)) {
      throw new IllegalSchemaException("Property defined more than once: " + expProp.name);
    }
    expBuilder.properties.add(expProp);
    return expBuilder.build();
  }
  @Override
  public final List getDependencyDocumentClasses() {
    // Neither property nests another document class, so no dependency is listed.
    return Collections.EMPTY_LIST;
  }
  @Override
  public final GenericDocument toGenericDocument(Object document) {
    LatLng impl = (LatLng) document;
    // The schema type string must match the one in getSchema.
    GenericDocument.Builder expBuilder = new GenericDocument.Builder(impl.getNamespace(), impl.getId(), "com.google.android.appfunctions.schema.common.v1.maps.LatLng");
    // latitude
    expBuilder.setPropertyDouble("latitude", impl.getLatitude());
    // longitude
    expBuilder.setPropertyDouble("longitude", impl.getLongitude());
    // Both doubles are written unconditionally, so a value of 0.0 is stored as 0.0 rather than
    // skipped.
    return expBuilder.build();
  }
  @Override
  public final Object fromGenericDocument(GenericDocument doc, DocumentClassMappingContext documentClassMap) {
    GenericDocumentParcel expMetadata = doc.metadata;
    String expNameSpace = expMetadata.namespace;
    String expId = expMetadata.id;
    // latitude
    double expLatitude = doc.getPropertyDouble("latitude");
    // longitude
    double expLongitude = doc.getPropertyDouble("longitude");
    // getPropertyDouble returns 0.0 when a property is absent, so a document missing a coordinate
    // yields 0.0 for it.
    return new LatLng(expNameSpace, expId, expLatitude, expLongitude);
  }
}
