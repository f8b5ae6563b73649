package com.google.android.appfunctions.schema.common.v1.maps;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import checks.ArgumentChecks;

import com.google.android.appfunctions.schema.common.v1.types.Uri;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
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
import helpers.DocumentPropertyBuilder;

import props.DocumentMetadata;
import props.DocumentPropertyConfig;
import props.PropertyConfig;

import util.CardinalityHelper;

/**
 * Converts Route, whose "legs" property is a repeated document and whose other properties hold at
 * most one value each.
 */
public final class $$__AppSearch__Route implements DocumentConverter {
  @Override
  public final Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap context) {
    DocumentMetadata metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    GenericDocument2[] propLegs = genericDoc.getDocumentArray("legs");
    // A missing legs array gives an immutable empty list, not null, so callers must not add to it.
    List legs = Collections.EMPTY_LIST;
    if (propLegs != null) {
      ArrayList legList = new ArrayList<>(propLegs.length);
      legs = legList;
      for (int i = 0; i < propLegs.length; i++) {
        // Each element is converted in order, so the order of legs is preserved.
        legList.add((Leg) propLegs[i].toDocumentObject(Leg.class, context));
      }
    }
    String[] propSummary = genericDoc.getStringArray("summary");
    String summary = propSummary != null && propSummary.length != 0 ? propSummary[0] : null;
    GenericDocument2 propDirectionUri = genericDoc.getDocument("directionUri");
    Uri directionUri = propDirectionUri != null ? (Uri) propDirectionUri.toDocumentObject(Uri.class, context) : null;
    GenericDocument2 propNavigationUri = genericDoc.getDocument("navigationUri");
    Uri navigationUri = propNavigationUri != null ? (Uri) propNavigationUri.toDocumentObject(Uri.class, context) : null;
    GenericDocument2 propDirectionImageUri = genericDoc.getDocument("directionImageUri");
    Uri directionImageUri = propDirectionImageUri != null ? (Uri) propDirectionImageUri.toDocumentObject(Uri.class, context) : null;
    return new Route(namespace, id, legs, summary, directionUri, navigationUri, directionImageUri);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    return ClassListUtil.listOf(Leg.class, Uri.class);
  }

  @Override
  public final AppSearchSchema2 getSchema() {
    SchemaBuilder builder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.maps.Route");
    // Cardinality 1 is used only for legs, the one repeated property; the Uri properties use 3.
    ArraySet legsSet = CardinalityHelper.create(0, "cardinality", 1, 1, 3);
    DocumentPropertyConfig legsConfig = new DocumentPropertyConfig(new ArrayList<>(legsSet), false);
    PropertyConfig legsProperty = new PropertyConfig("legs", 6, 1, "com.google.android.appfunctions.schema.common.v1.maps.Leg", null, legsConfig, null,
        null, null);
    // copy the builder's collections again once it has been built
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.linkedSet = new LinkedHashSet<>(builder.linkedSet);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String legsName = legsProperty.name;
    if (!propertyNames.add(legsName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", legsName));
    }
    // adds the "summary" string property
    ArraySet directionUriSet = DocumentPropertyBuilder.build(ListBuilderHelper.addAndCreate(builder.properties, legsProperty, "summary", 2, 0), 0, 0, builder, 0);
    ArgumentChecks.checkArgumentInRange(3, 1, 3, "cardinality");
    DocumentPropertyConfig directionUriConfig = new DocumentPropertyConfig(new ArrayList<>(directionUriSet), false);
    PropertyConfig directionUriProperty = new PropertyConfig("directionUri", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, directionUriConfig,
        null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.linkedSet = new LinkedHashSet<>(builder.linkedSet);
      builder.built = false;
    }
    String directionUriName = directionUriProperty.name;
    if (!propertyNames.add(directionUriName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", directionUriName));
    }
    ArraySet navigationUriSet = DependencyCollector.collect(builder.properties, directionUriProperty, 0);
    ArgumentChecks.checkArgumentInRange(3, 1, 3, "cardinality");
    DocumentPropertyConfig navigationUriConfig = new DocumentPropertyConfig(new ArrayList<>(navigationUriSet), false);
    PropertyConfig navigationUriProperty = new PropertyConfig("navigationUri", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, navigationUriConfig,
        null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.linkedSet = new LinkedHashSet<>(builder.linkedSet);
      builder.built = false;
    }
    String navigationUriName = navigationUriProperty.name;
    if (!propertyNames.add(navigationUriName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", navigationUriName));
    }
    // navigationUri is added to the properties through this call before directionImageUri is set
    // up.
    ArraySet directionImageUriSet = DependencyCollector.collect(builder.properties, navigationUriProperty, 0);
    ArgumentChecks.checkArgumentInRange(3, 1, 3, "cardinality");
    DocumentPropertyConfig directionImageUriConfig = new DocumentPropertyConfig(new ArrayList<>(directionImageUriSet), false);
    PropertyConfig directionImageUriProperty = new PropertyConfig("directionImageUri", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.Uri", null,
        directionImageUriConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.linkedSet = new LinkedHashSet<>(builder.linkedSet);
      builder.built = false;
    }
    String directionImageUriName = directionImageUriProperty.name;
    if (!propertyNames.add(directionImageUriName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", directionImageUriName));
    }
    // directionImageUri is the last property and is added explicitly.
    builder.properties.add(directionImageUriProperty);
    return builder.build();
  }

  @Override
  public final GenericDocument2 toGenericDocument(Object obj) {
    Route projected = (Route) obj;
    GenericDocumentBuilder builder = new GenericDocumentBuilder(projected.a, projected.b, "com.google.android.appfunctions.schema.common.v1.maps.Route");
    List propLegs = projected.c;
    // A null legs list writes nothing, and reading it back gives an empty list, so null and empty
    // are not kept apart.
    if (propLegs != null) {
      // The array is sized from size() and then filled by the iterator, so the list must not
      // change while it is converted.
      GenericDocument2[] propLegsDocArray = new GenericDocument2[propLegs.size()];
      Iterator iterator = propLegs.iterator();
      int propLegsDocArrayIdx = 0;
      while (iterator.hasNext()) {
        propLegsDocArray[propLegsDocArrayIdx] = GenericDocument2.fromObject((Leg) iterator.next());
        propLegsDocArrayIdx++;
      }
      builder.putDocument("legs", propLegsDocArray);
    }
    String propSummary = projected.d;
    if (propSummary != null) {
      builder.putString("summary", propSummary);
    }
    Uri propDirectionUri = projected.e;
    if (propDirectionUri != null) {
      builder.putDocument("directionUri", GenericDocument2.fromObject(propDirectionUri));
    }
    Uri propNavigationUri = projected.f;
    if (propNavigationUri != null) {
      builder.putDocument("navigationUri", GenericDocument2.fromObject(propNavigationUri));
    }
    Uri propDirectionImageUri = projected.g;
    if (propDirectionImageUri != null) {
      builder.putDocument("directionImageUri", GenericDocument2.fromObject(propDirectionImageUri));
    }
    return builder.build();
  }
}
