/*
 * Maps MomentTransportationDataDocument objects to and from AppSearch GenericDocuments and builds
 * their schema type. getSchema records schemaVersion's name, passes the type and
 * transportationNumber properties through helper calls, then builds the schema. toGenericDocument
 * writes schemaVersion every time and writes the two strings only when they are non-null.
 * fromGenericDocument reverses this, keeping the first string of each property and null for absent
 * ones.
 */
package com.samsung.android.sdk.aisuggestion.schema.moment;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;



public final class $$__AppSearch__MomentTransportationDataDocument implements DocumentClassFactory {
  public static final String SCHEMA_NAME = "ContextualInsightData:MomentTransportation";

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:MomentTransportation");
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // A builder that was already built copies its collections before it changes again
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // The copy guard never replaces propertyNames, so this local stays the builder's live set.
    ArraySet propertyNames = builder.propertyNames;
    String schemaVersionName = schemaVersionConfig.name;
    // A repeated schemaVersion name throws IllegalSchemaException before any config is handed to a
    // helper.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // schemaVersion's config and the list go to ListBuilderHelper.addAndCreate with "type". The
    // result, the builder and "transportationNumber" go to ConfigLogHelper.createConfigured, and
    // its returned builder is finished with fixed settings and passed to addProperty.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "type", 2, 0), 0, 0, builder, "transportationNumber").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // build runs after the helper chain, so whatever that chain added to the builder is in the
    // returned schema.
    return builder.build();
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument toGenericDocument(Object data) throws
      AppSearchException {
    // The cast means any other object type throws ClassCastException here.
    return toGenericDocument((MomentTransportationDataDocument) data);
  }

  public GenericDocument toGenericDocument(MomentTransportationDataDocument document) throws AppSearchException {
    GenericDocument.Builder builder = new GenericDocument.Builder(document.getNamespace(), document.getId(), SCHEMA_NAME);
    // schemaVersion is written even when the strings are null, so every stored document carries
    // it.
    builder.setPropertyLong("schemaVersion", document.getSchemaVersion());
    String type = document.getType();
    if (type != null) {
      builder.setPropertyString("type", type);
    }
    String transportationNumber = document.getTransportationNumber();
    // A null transportationNumber is left out, so the stored document has no such property instead
    // of an empty value.
    if (transportationNumber != null) {
      builder.setPropertyString("transportationNumber", transportationNumber);
    }
    return builder.build();
  }

  @Override
  public MomentTransportationDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    // getPropertyLong returns 0 when schemaVersion is absent.
    long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String type = null;
    String[] typeCopy = genericDoc.getPropertyStringArray("type");
    if (typeCopy != null && typeCopy.length != 0) {
      type = typeCopy[0];
    }
    String transportationNumber = null;
    String[] transportationNumberCopy = genericDoc.getPropertyStringArray("transportationNumber");
    // Only the first string is kept: ["A1","B2"] gives "A1", and a null or empty array gives null,
    // matching a null written by toGenericDocument.
    if (transportationNumberCopy != null && transportationNumberCopy.length != 0) {
      transportationNumber = transportationNumberCopy[0];
    }
    MomentTransportationDataDocument document = new MomentTransportationDataDocument(namespace, id, schemaVersion, type, transportationNumber);
    return document;
  }

  @Override
  public List<java.lang.Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    return Collections.emptyList();
  }
}
