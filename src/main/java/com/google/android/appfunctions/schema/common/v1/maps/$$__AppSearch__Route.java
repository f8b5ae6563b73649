/*
 * Converts between the Route document class and an AppSearch GenericDocument, and builds the
 * schema for its type. A Route holds a list of nested Leg documents, a "summary" string and three
 * nested Uri values: "directionUri", "navigationUri" and "directionImageUri". Legs are stored as a
 * document array and rebuilt as a list in the same order, while the other fields are single
 * values. getSchema builds the properties as a chain, where each indexing set comes from a call
 * that receives the previous property, and only the last Uri is added to builder.properties
 * directly.
 */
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
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;

import helpers.CardinalityHelper;

public final class $$__AppSearch__Route implements DocumentClassFactory {
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext context) throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    GenericDocument[] propLegs = genericDoc.getPropertyDocumentArray("legs");
    // With no "legs" property, legs stays Collections.EMPTY_LIST, an immutable empty list, so a
    // Route saved with null legs reads back with an empty list rather than null.
    List legs = Collections.EMPTY_LIST;
    if (propLegs != null) {
      // Sized to the array length; elements keep their stored order because the loop runs from
      // index 0 upward.
      ArrayList legList = new ArrayList<>(propLegs.length);
      legs = legList;
      for (int i = 0; i < propLegs.length; i++) {
        // Each element is converted by the Leg factory under the caller's context.
        legList.add((Leg) propLegs[i].toDocumentClass(Leg.class, context));
      }
    }
    String[] propSummary = genericDoc.getPropertyStringArray("summary");
    // Only the first summary string is kept; a null or empty array yields null.
    String summary = propSummary != null && propSummary.length != 0 ? propSummary[0] : null;
    GenericDocument propDirectionUri = genericDoc.getPropertyDocument("directionUri");
    Uri directionUri = propDirectionUri != null ? (Uri) propDirectionUri.toDocumentClass(Uri.class, context) : null;
    GenericDocument propNavigationUri = genericDoc.getPropertyDocument("navigationUri");
    Uri navigationUri = propNavigationUri != null ? (Uri) propNavigationUri.toDocumentClass(Uri.class, context) : null;
    GenericDocument propDirectionImageUri = genericDoc.getPropertyDocument("directionImageUri");
    // Each of the three Uri properties is read separately, so any subset of them may be null.
    Uri directionImageUri = propDirectionImageUri != null ? (Uri) propDirectionImageUri.toDocumentClass(Uri.class, context) : null;
    // The constructor takes the Uri arguments in the order direction, navigation, then image, the
    // same order they are read.
    return new Route(namespace, id, legs, summary, directionUri, navigationUri, directionImageUri);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // Leg and Uri are listed as the nested classes this factory relies on; OpeningHours-style
    // nesting does not appear here.
    return ClassListUtil.listOf(Leg.class, Uri.class);
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.maps.Route");
    // legs passes 1 where the single-valued properties below use 2 or 3; the same 1 is the third
    // argument of legsProperty.
    ArraySet legsSet = CardinalityHelper.create(0, "cardinality", 1, 1, 3);
    PropertyConfigParcel.DocumentIndexingConfigParcel legsConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(legsSet), false);
    PropertyConfigParcel legsProperty = new PropertyConfigParcel("legs", 6, 1, "com.google.android.appfunctions.schema.common.v1.maps.Leg", null, legsConfig, null,
        null, null);
    // copy the builder's collections again once it has been built
    if (builder.built) {
      // Copies replace lists a previous build() may still share, so later properties cannot alter
      // a built schema; propertyNames is not replaced.
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String legsName = legsProperty.name;
    // Set.add returns false for a repeated name, and that becomes an IllegalSchemaException.
    if (!propertyNames.add(legsName)) {
      throw new IllegalSchemaException("Property defined more than once: " + legsName);
    }
    // adds the "summary" string property
    ArraySet directionUriSet = DocumentPropertyBuilder.build(ListBuilderHelper.addAndCreate(builder.properties, legsProperty, "summary", 2, 0), 0, 0, builder, 0);
    // Throws IllegalArgumentException unless 3 lies in 1..3; the same 3 is used for all three Uri
    // properties.
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel directionUriConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(directionUriSet), false);
    PropertyConfigParcel directionUriProperty = new PropertyConfigParcel("directionUri", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, directionUriConfig,
        null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String directionUriName = directionUriProperty.name;
    if (!propertyNames.add(directionUriName)) {
      throw new IllegalSchemaException("Property defined more than once: " + directionUriName);
    }
    // directionUriProperty is passed on here instead of being added; the set returned is used for
    // navigationUri.
    ArraySet navigationUriSet = DependencyCollector.collect(builder.properties, directionUriProperty, 0);
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel navigationUriConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(navigationUriSet), false);
    PropertyConfigParcel navigationUriProperty = new PropertyConfigParcel("navigationUri", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, navigationUriConfig,
        null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String navigationUriName = navigationUriProperty.name;
    if (!propertyNames.add(navigationUriName)) {
      throw new IllegalSchemaException("Property defined more than once: " + navigationUriName);
    }
    // navigationUriProperty feeds the set for directionImageUri, the last link in the chain.
    ArraySet directionImageUriSet = DependencyCollector.collect(builder.properties, navigationUriProperty, 0);
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel directionImageUriConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(directionImageUriSet), false);
    PropertyConfigParcel directionImageUriProperty = new PropertyConfigParcel("directionImageUri", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.Uri", null,
        directionImageUriConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String directionImageUriName = directionImageUriProperty.name;
    if (!propertyNames.add(directionImageUriName)) {
      throw new IllegalSchemaException("Property defined more than once: " + directionImageUriName);
    }
    // As the last property, directionImageUri is added directly before build().
    builder.properties.add(directionImageUriProperty);
    return builder.build();
  }

  @Override
  public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
    Route projected = (Route) obj;
    GenericDocument.Builder builder = new GenericDocument.Builder(projected.getNamespace(), projected.getId(), "com.google.android.appfunctions.schema.common.v1.maps.Route");
    List propLegs = projected.getLegs();
    if (propLegs != null) {
      // The array length is fixed from size(), and the iterator fills it from index 0, keeping the
      // list order.
      GenericDocument[] propLegsDocArray = new GenericDocument[propLegs.size()];
      Iterator iterator = propLegs.iterator();
      int propLegsDocArrayIdx = 0;
      while (iterator.hasNext()) {
        // Each element is cast to Leg, so a list holding any other type throws ClassCastException.
        propLegsDocArray[propLegsDocArrayIdx] = GenericDocument.fromDocumentClass((Leg) iterator.next());
        propLegsDocArrayIdx++;
      }
      // A null list skips this call entirely, leaving "legs" absent in the document.
      builder.setPropertyDocument("legs", propLegsDocArray);
    }
    String propSummary = projected.getSummary();
    if (propSummary != null) {
      // Written as a single string, matching the first-element read in fromGenericDocument.
      builder.setPropertyString("summary", propSummary);
    }
    Uri propDirectionUri = projected.getDirectionUri();
    if (propDirectionUri != null) {
      builder.setPropertyDocument("directionUri", GenericDocument.fromDocumentClass(propDirectionUri));
    }
    Uri propNavigationUri = projected.getNavigationUri();
    if (propNavigationUri != null) {
      builder.setPropertyDocument("navigationUri", GenericDocument.fromDocumentClass(propNavigationUri));
    }
    Uri propDirectionImageUri = projected.getDirectionImageUri();
    if (propDirectionImageUri != null) {
      // Null Uri values are skipped, leaving each absent property to read back as null.
      builder.setPropertyDocument("directionImageUri", GenericDocument.fromDocumentClass(propDirectionImageUri));
    }
    return builder.build();
  }
}
