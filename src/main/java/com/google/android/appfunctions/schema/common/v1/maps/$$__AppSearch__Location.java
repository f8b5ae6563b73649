package com.google.android.appfunctions.schema.common.v1.maps;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import checks.ArgumentChecks;

import com.google.android.appfunctions.schema.common.v1.types.Uri;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import core.AppSearchSchema2;
import core.DocumentClassMap;
import core.DocumentConverter;
import core.ErrorMessages;
import core.GenericDocument2;
import core.GenericDocumentBuilder;
import core.SchemaBuilder;

import helpers.ClassListUtil;
import helpers.DependencyCollector;

import props.DocumentMetadata;
import props.DocumentPropertyConfig;
import props.PropertyConfig;

import util.CardinalityHelper;

public final class $$__AppSearch__Location implements DocumentConverter {
  /**
   * Converts between a Location object and its generic document form; property names used here
   * must match those declared in getSchema.
   */
  @Override
  public final Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap context) {
    DocumentMetadata metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    GenericDocument2 propUri = genericDoc.getDocument("placeUri");
    // A missing "placeUri" document yields a null Uri rather than an error.
    Uri uri = propUri != null ? (Uri) propUri.toDocumentObject(Uri.class, context) : null;
    GenericDocument2 propLatLng = genericDoc.getDocument("latLng");
    LatLng latLng = propLatLng != null ? (LatLng) propLatLng.toDocumentObject(LatLng.class, context) : null;
    return new Location(namespace, id, uri, latLng);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // Both nested document types must be listed, or their schemas will not be registered alongside
    // this one.
    return ClassListUtil.listOf(Uri.class, LatLng.class);
  }

  @Override
  public final AppSearchSchema2 getSchema() {
    SchemaBuilder builder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.maps.Location");
    ArraySet uriSet = CardinalityHelper.create(0, "cardinality", 2, 1, 3);
    DocumentPropertyConfig uriConfig = new DocumentPropertyConfig(new ArrayList<>(uriSet), false);
    PropertyConfig uriProperty = new PropertyConfig("placeUri", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, uriConfig, null,
        null, null);
    // copy the builder's collections again once it has been built
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.linkedSet = new LinkedHashSet<>(builder.linkedSet);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String uriName = uriProperty.name;
    if (!propertyNames.add(uriName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", uriName));
    }
    // Passing uriProperty here appears to be how placeUri reaches builder.properties, since only
    // latLng is added explicitly below.
    ArraySet latLngSet = DependencyCollector.collect(builder.properties, uriProperty, 0);
    ArgumentChecks.checkArgumentInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig latLngConfig = new DocumentPropertyConfig(new ArrayList<>(latLngSet), false);
    PropertyConfig latLngProperty = new PropertyConfig("latLng", 6, 2, "com.google.android.appfunctions.schema.common.v1.maps.LatLng", null, latLngConfig,
        null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.linkedSet = new LinkedHashSet<>(builder.linkedSet);
      builder.built = false;
    }
    String latLngName = latLngProperty.name;
    // Reuses the name set fetched earlier, so a duplicate across any two properties is rejected.
    if (!propertyNames.add(latLngName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", latLngName));
    }
    builder.properties.add(latLngProperty);
    return builder.build();
  }

  @Override
  public final GenericDocument2 toGenericDocument(Object obj) {
    // obj must be a Location; anything else fails the cast with ClassCastException.
    Location projected = (Location) obj;
    GenericDocumentBuilder builder = new GenericDocumentBuilder(projected.a, projected.b, "com.google.android.appfunctions.schema.common.v1.maps.Location");
    Uri propUri = projected.c;
    // Null fields are omitted, so a round trip reads them back as null.
    if (propUri != null) {
      builder.putDocument("placeUri", GenericDocument2.fromObject(propUri));
    }
    LatLng propLatLng = projected.d;
    if (propLatLng != null) {
      builder.putDocument("latLng", GenericDocument2.fromObject(propLatLng));
    }
    return builder.build();
  }
}
