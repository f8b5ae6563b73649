package com.google.android.appfunctions.schema.common.v1.maps;

import androidx.appsearch.exceptions.IllegalSchemaException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import o.AppSearchSchema2;
import o.DocumentClassMap;
import o.DocumentConverter;
import o.GenericDocument2;
import o.GenericDocumentBuilder;
import o.SchemaBuilder;

import t.DocumentMetadata;
import t.PropertyConfig;

import app.appsearch.util.ValidationUtil;

/**
 * Converts LatLng as two double properties with no nested types, so there are no dependencies.
 */
public final class $$__AppSearch__LatLng implements DocumentConverter {
  @Override
  public final AppSearchSchema2 getSchema() {
    SchemaBuilder expBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.maps.LatLng");
    PropertyConfig expProp;
    // config: latitude
    ValidationUtil.validateRange(3, 1, 3, "cardinality");
    // Doubles get no indexing config, only the 1..3 cardinality check.
    expProp = new PropertyConfig("latitude", 3, 3, null, null, null, null, null, null);
    // Copy-on-write guard before the first mutation of the builder's lists.
    if (expBuilder.needsCopy) {
      expBuilder.properties = new ArrayList<>(expBuilder.properties);
      expBuilder.parentTypes = new LinkedHashSet<>(expBuilder.parentTypes);
      expBuilder.needsCopy = false;
    }
    if (!expBuilder.propertyNames.add(expProp.name)) {
      throw new IllegalSchemaException("Property defined more than once: " + expProp.name);
    }
    expBuilder.properties.add(expProp);
    // config: longitude
    ValidationUtil.validateRange(3, 1, 3, "cardinality");
    expProp = new PropertyConfig("longitude", 3, 3, null, null, null, null, null, null);
    if (expBuilder.needsCopy) {
      expBuilder.properties = new ArrayList<>(expBuilder.properties);
      expBuilder.parentTypes = new LinkedHashSet<>(expBuilder.parentTypes);
      expBuilder.needsCopy = false;
    }
    // A repeated name throws instead of being added a second time.
    if (!expBuilder.propertyNames.add(expProp.name)) {
      throw new IllegalSchemaException("Property defined more than once: " + expProp.name);
    }
    expBuilder.properties.add(expProp);
    return expBuilder.build();
  }
  @Override
  public final List getDependencyDocumentClasses() {
    return Collections.EMPTY_LIST;
  }
  @Override
  public final GenericDocument2 toGenericDocument(Object document) {
    LatLng impl = (LatLng) document;
    GenericDocumentBuilder expBuilder = new GenericDocumentBuilder(impl.namespace, impl.id, "com.google.android.appfunctions.schema.common.v1.maps.LatLng");
    // latitude
    expBuilder.setPropertyDouble("latitude", impl.latitude);
    // longitude
    expBuilder.setPropertyDouble("longitude", impl.longitude);
    return expBuilder.build();
  }
  @Override
  public final Object fromGenericDocument(GenericDocument2 doc, DocumentClassMap documentClassMap) {
    DocumentMetadata expMetadata = doc.metadata;
    String expNameSpace = expMetadata.namespace;
    String expId = expMetadata.id;
    // latitude
    double expLatitude = doc.getPropertyDouble("latitude");
    // longitude
    double expLongitude = doc.getPropertyDouble("longitude");
    return new LatLng(expNameSpace, expId, expLatitude, expLongitude);
  }
}
