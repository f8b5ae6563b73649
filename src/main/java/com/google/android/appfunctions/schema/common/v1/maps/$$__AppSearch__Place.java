/*
 * Converts between the Place document class and an AppSearch GenericDocument, and builds the
 * schema for its type. A Place holds a nested Uri under "uri", the strings "name", "address" and
 * "description", and a nested OpeningHours under "openingHours". Strings are stored as single
 * values and read back as the first array element, while the nested documents go through their own
 * document classes, which getDependencyDocumentClasses lists. Names and the schema type string
 * must agree across the three methods for a document to round trip.
 */
package com.google.android.appfunctions.schema.common.v1.maps;
import androidx.appsearch.exceptions.AppSearchException;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import com.google.android.appfunctions.schema.common.v1.types.Uri;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;

import helpers.CardinalityHelper;

public final class $$__AppSearch__Place implements DocumentClassFactory {
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext context) throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    GenericDocument propUri = genericDoc.getPropertyDocument("uri");
    // A missing "uri" stays null; otherwise the nested document is mapped to a Uri under the
    // caller's context.
    Uri uri = propUri != null ? (Uri) propUri.toDocumentClass(Uri.class, context) : null;
    String[] propName = genericDoc.getPropertyStringArray("name");
    // Only the first string is kept: a stored ["Cafe", "Bar"] gives "Cafe", while a null or empty
    // array gives null.
    String name = propName != null && propName.length != 0 ? propName[0] : null;
    String[] propAddress = genericDoc.getPropertyStringArray("address");
    // The same first-element rule applies, so an empty "address" array reads as null rather than
    // an empty string.
    String address = propAddress != null && propAddress.length != 0 ? propAddress[0] : null;
    String[] propDescription = genericDoc.getPropertyStringArray("description");
    String description = propDescription != null && propDescription.length != 0 ? propDescription[0] : null;
    GenericDocument propOpeningHours = genericDoc.getPropertyDocument("openingHours");
    OpeningHours openingHours = propOpeningHours != null ? (OpeningHours) propOpeningHours.toDocumentClass(OpeningHours.class, context) : null;
    return new Place(namespace, id, uri, name, address, description, openingHours);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    return ClassListUtil.listOf(Uri.class, OpeningHours.class);
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.maps.Place");
    // Here 3 is passed, unlike the 2 used for openingHours below; it matches the third constructor
    // argument of uriProperty.
    ArraySet uriSet = CardinalityHelper.create(0, "cardinality", 3, 1, 3);
    PropertyConfigParcel.DocumentIndexingConfigParcel uriConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(uriSet), false);
    PropertyConfigParcel uriProperty = new PropertyConfigParcel("uri", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, uriConfig, null,
        null, null);
    // copy the builder's collections again once it has been built
    if (builder.built) {
      // Copies replace lists an earlier build() may still hold, so adding properties cannot change
      // a schema already built; propertyNames stays the same object.
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String uriName = uriProperty.name;
    // Set.add returns false for a name seen before, turning a duplicate into an
    // IllegalSchemaException.
    if (!propertyNames.add(uriName)) {
      throw new IllegalSchemaException("Property defined more than once: " + uriName);
    }
    // adds the "name", "address" and "description" string properties
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, uriProperty, "name", 3, 0), 0, 0, builder, "address").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The indexing set for openingHours is the result of this DocumentPropertyBuilder call, so
    // this line must run before openingHoursConfig is built.
    ArraySet openingHoursSet = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("description").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
    // Throws IllegalArgumentException unless 2 lies in 1..3; the same 2 is passed to the
    // openingHours constructor.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel openingHoursConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(openingHoursSet), false);
    PropertyConfigParcel openingHoursProperty = new PropertyConfigParcel("openingHours", 6, 2, "com.google.android.appfunctions.schema.common.v1.maps.OpeningHours",
        null, openingHoursConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String openingHoursName = openingHoursProperty.name;
    if (!propertyNames.add(openingHoursName)) {
      throw new IllegalSchemaException("Property defined more than once: " + openingHoursName);
    }
    // openingHours is the last property and is added directly before build().
    builder.properties.add(openingHoursProperty);
    return builder.build();
  }

  @Override
  public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
    Place projected = (Place) obj;
    // The type string matches the one in getSchema, so the document fits the declared schema.
    GenericDocument.Builder builder = new GenericDocument.Builder(projected.getNamespace(), projected.getId(), "com.google.android.appfunctions.schema.common.v1.maps.Place");
    Uri propUri = projected.getUri();
    if (propUri != null) {
      builder.setPropertyDocument("uri", GenericDocument.fromDocumentClass(propUri));
    }
    String propName = projected.getName();
    if (propName != null) {
      // A single string is written; fromGenericDocument reads it back as the first element.
      builder.setPropertyString("name", propName);
    }
    String propAddress = projected.getAddress();
    if (propAddress != null) {
      builder.setPropertyString("address", propAddress);
    }
    String propDescription = projected.getPhoneNumber();
    if (propDescription != null) {
      builder.setPropertyString("description", propDescription);
    }
    OpeningHours propOpeningHours = projected.getOpeningHours();
    // A null OpeningHours is skipped, and the absent property reads back as null.
    if (propOpeningHours != null) {
      builder.setPropertyDocument("openingHours", GenericDocument.fromDocumentClass(propOpeningHours));
    }
    return builder.build();
  }
}
