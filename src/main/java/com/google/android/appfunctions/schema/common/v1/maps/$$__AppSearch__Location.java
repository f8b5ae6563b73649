package com.google.android.appfunctions.schema.common.v1.maps;
import androidx.appsearch.exceptions.AppSearchException;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import com.google.android.appfunctions.schema.common.v1.types.Uri;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DependencyCollector;

import helpers.CardinalityHelper;

public final class $$__AppSearch__Location implements DocumentClassFactory {
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext context) throws AppSearchException {
    // Namespace and id come from the document metadata rather than from properties, and go
    // straight into the Location constructor.
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    GenericDocument propUri = genericDoc.getPropertyDocument("placeUri");
    // A missing "placeUri" gives null here and stays null; the context is passed on so the nested
    // Uri is mapped under the same context.
    Uri uri = propUri != null ? (Uri) propUri.toDocumentClass(Uri.class, context) : null;
    GenericDocument propLatLng = genericDoc.getPropertyDocument("latLng");
    LatLng latLng = propLatLng != null ? (LatLng) propLatLng.toDocumentClass(LatLng.class, context) : null;
    return new Location(namespace, id, uri, latLng);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    return ClassListUtil.listOf(Uri.class, LatLng.class);
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.maps.Location");
    ArraySet uriSet = CardinalityHelper.create(0, "cardinality", 2, 1, 3);
    // The set is copied into a new ArrayList, so later changes to uriSet do not reach the indexing
    // config.
    PropertyConfigParcel.DocumentIndexingConfigParcel uriConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(uriSet), false);
    PropertyConfigParcel uriProperty = new PropertyConfigParcel("placeUri", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, uriConfig, null,
        null, null);
    // copy the builder's collections again once it has been built
    if (builder.built) {
      // Fresh copies replace lists that an earlier build() may still hold, so later additions
      // cannot alter an already built schema; propertyNames is not replaced, so the local alias
      // taken below stays valid.
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String uriName = uriProperty.name;
    // Set.add returns false when the name is already present, which turns a duplicate into an
    // IllegalSchemaException.
    if (!propertyNames.add(uriName)) {
      throw new IllegalSchemaException("Property defined more than once: " + uriName);
    }
    // uriProperty is handed to DependencyCollector.collect with builder.properties instead of
    // being added here; only latLngProperty is added directly, further down.
    ArraySet latLngSet = DependencyCollector.collect(builder.properties, uriProperty, 0);
    // Throws IllegalArgumentException unless 2 lies in 1..3; that same 2 is the third constructor
    // argument of latLngProperty.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel latLngConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(latLngSet), false);
    PropertyConfigParcel latLngProperty = new PropertyConfigParcel("latLng", 6, 2, "com.google.android.appfunctions.schema.common.v1.maps.LatLng", null, latLngConfig,
        null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String latLngName = latLngProperty.name;
    if (!propertyNames.add(latLngName)) {
      throw new IllegalSchemaException("Property defined more than once: " + latLngName);
    }
    builder.properties.add(latLngProperty);
    return builder.build();
  }

  @Override
  public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
    Location projected = (Location) obj;
    GenericDocument.Builder builder = new GenericDocument.Builder(projected.getNamespace(), projected.getId(), "com.google.android.appfunctions.schema.common.v1.maps.Location");
    Uri propUri = projected.getUri();
    // Skipping null leaves "placeUri" unset, which fromGenericDocument reads back as a null Uri.
    if (propUri != null) {
      builder.setPropertyDocument("placeUri", GenericDocument.fromDocumentClass(propUri));
    }
    LatLng propLatLng = projected.getLatLng();
    if (propLatLng != null) {
      builder.setPropertyDocument("latLng", GenericDocument.fromDocumentClass(propLatLng));
    }
    return builder.build();
  }
}
