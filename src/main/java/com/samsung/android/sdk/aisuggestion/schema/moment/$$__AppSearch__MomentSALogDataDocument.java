/*
 * Maps MomentSALogDataDocument objects to and from AppSearch GenericDocuments and builds the
 * schema they are stored under. getSchema records schemaVersion's name and passes four string
 * properties through helper calls in two pairs. It then appends three long properties with integer
 * indexing, checking each name for duplicates first. Conversion to a document writes schemaVersion
 * every time and every other field only when non-null. Conversion back keeps the first value of
 * each property and turns absent ones into null, so nullable counts keep their null after a round
 * trip.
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



public final class $$__AppSearch__MomentSALogDataDocument implements DocumentClassFactory {
  /**
   * This string names both the builder in getSchema and the schema type of every document built
   * here, so the two stay in step.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:MomentSALog";

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:MomentSALog");
    // These calls check the literal values 2 in 1..3 and 0 in 0..1, matching the numbers passed to
    // the parcel below.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // A builder that was already built copies its collections before it changes again
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // This local stays the builder's live name set for every duplicate check below, because the
    // copy guard never replaces propertyNames.
    ArraySet propertyNames = builder.propertyNames;
    String schemaVersionName = schemaVersionConfig.name;
    // A name already in the set makes add return false and stops the whole method with
    // IllegalSchemaException.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // schemaVersion's config and the property list go to ListBuilderHelper.addAndCreate with
    // "variation". The result, the builder and "category" go to ConfigLogHelper.createConfigured,
    // whose returned builder is finished with fixed settings and passed to addProperty.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "variation", 2, 0), 0, 0, builder, "category").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // This pair starts from a new StringPropertyConfig.Builder for clusteringType instead of the
    // property list. The helper also receives the builder and the momentsFailReason name, and its
    // result gets the same four settings before addProperty.
    builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("clusteringType").setCardinality(2).setTokenizerType(0), 0, 0, builder, "momentsFailReason").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Each of the three count properties gets an IntegerIndexingConfigParcel, then goes through
    // the copy guard and the duplicate check before properties.add.
    PropertyConfigParcel momentsCountPerWeekConfig = new PropertyConfigParcel("momentsCountPerWeek", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // The flag is checked again because the helpers and addProperty have taken the builder since
    // the first guard.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String momentsCountPerWeekName = momentsCountPerWeekConfig.name;
    // If a helper had already recorded this name, add would return false and the method would
    // throw before appending anything.
    if (!propertyNames.add(momentsCountPerWeekName)) {
      throw new IllegalSchemaException("Property defined more than once: " + momentsCountPerWeekName);
    }
    builder.properties.add(momentsCountPerWeekConfig);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel momentsCountPerDayConfig = new PropertyConfigParcel("momentsCountPerDay", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String momentsCountPerDayName = momentsCountPerDayConfig.name;
    if (!propertyNames.add(momentsCountPerDayName)) {
      throw new IllegalSchemaException("Property defined more than once: " + momentsCountPerDayName);
    }
    builder.properties.add(momentsCountPerDayConfig);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel dcimImageCountPerDayConfig = new PropertyConfigParcel("dcimImageCountPerDay", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String dcimImageCountPerDayName = dcimImageCountPerDayConfig.name;
    if (!propertyNames.add(dcimImageCountPerDayName)) {
      throw new IllegalSchemaException("Property defined more than once: " + dcimImageCountPerDayName);
    }
    builder.properties.add(dcimImageCountPerDayConfig);
    // The schema is built only after every recorded name has passed its check, so a repeated name
    // means no schema is returned.
    return builder.build();
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument toGenericDocument(Object data) throws
      AppSearchException {
    // The cast means any other object type throws ClassCastException before any property is read.
    return toGenericDocument((MomentSALogDataDocument) data);
  }

  public GenericDocument toGenericDocument(MomentSALogDataDocument document) throws AppSearchException {
    GenericDocument.Builder builder = new GenericDocument.Builder(document.getNamespace(), document.getId(), SCHEMA_NAME);
    builder.setPropertyLong("schemaVersion", document.getSchemaVersion());
    String variation = document.getVariation();
    if (variation != null) {
      builder.setPropertyString("variation", variation);
    }
    String category = document.getCategory();
    if (category != null) {
      builder.setPropertyString("category", category);
    }
    String clusteringType = document.getClusteringType();
    if (clusteringType != null) {
      builder.setPropertyString("clusteringType", clusteringType);
    }
    String momentsFailReason = document.getMomentsFailReason();
    if (momentsFailReason != null) {
      builder.setPropertyString("momentsFailReason", momentsFailReason);
    }
    // The counts are boxed Longs. A null count leaves the property out, while 0 is written as [0],
    // so "not recorded" and zero stay distinct in storage.
    Long momentsCountPerWeek = document.getMomentsCountPerWeek();
    if (momentsCountPerWeek != null) {
      builder.setPropertyLong("momentsCountPerWeek", momentsCountPerWeek);
    }
    Long momentsCountPerDay = document.getMomentsCountPerDay();
    if (momentsCountPerDay != null) {
      builder.setPropertyLong("momentsCountPerDay", momentsCountPerDay);
    }
    Long dcimImageCountPerDay = document.getDcimImageCountPerDay();
    if (dcimImageCountPerDay != null) {
      builder.setPropertyLong("dcimImageCountPerDay", dcimImageCountPerDay);
    }
    return builder.build();
  }

  @Override
  public MomentSALogDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    // schemaVersion is read with getPropertyLong, so an absent value comes back as 0, unlike the
    // count fields below.
    long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String variation = null;
    String[] variationCopy = genericDoc.getPropertyStringArray("variation");
    if (variationCopy != null && variationCopy.length != 0) {
      variation = variationCopy[0];
    }
    String category = null;
    String[] categoryCopy = genericDoc.getPropertyStringArray("category");
    if (categoryCopy != null && categoryCopy.length != 0) {
      category = categoryCopy[0];
    }
    String clusteringType = null;
    String[] clusteringTypeCopy = genericDoc.getPropertyStringArray("clusteringType");
    if (clusteringTypeCopy != null && clusteringTypeCopy.length != 0) {
      clusteringType = clusteringTypeCopy[0];
    }
    String momentsFailReason = null;
    String[] momentsFailReasonCopy = genericDoc.getPropertyStringArray("momentsFailReason");
    if (momentsFailReasonCopy != null && momentsFailReasonCopy.length != 0) {
      momentsFailReason = momentsFailReasonCopy[0];
    }
    Long momentsCountPerWeek = null;
    // Reading the array lets absence show: a null or empty array gives a null count, while [4]
    // gives 4 and [4, 9] still gives only 4.
    long[] momentsCountPerWeekCopy = genericDoc.getPropertyLongArray("momentsCountPerWeek");
    if (momentsCountPerWeekCopy != null && momentsCountPerWeekCopy.length != 0) {
      momentsCountPerWeek = momentsCountPerWeekCopy[0];
    }
    Long momentsCountPerDay = null;
    long[] momentsCountPerDayCopy = genericDoc.getPropertyLongArray("momentsCountPerDay");
    if (momentsCountPerDayCopy != null && momentsCountPerDayCopy.length != 0) {
      momentsCountPerDay = momentsCountPerDayCopy[0];
    }
    Long dcimImageCountPerDay = null;
    long[] dcimImageCountPerDayCopy = genericDoc.getPropertyLongArray("dcimImageCountPerDay");
    if (dcimImageCountPerDayCopy != null && dcimImageCountPerDayCopy.length != 0) {
      dcimImageCountPerDay = dcimImageCountPerDayCopy[0];
    }
    // The arguments follow the constructor's parameter order, so two same-typed values in swapped
    // positions would compile but mix up fields.
    MomentSALogDataDocument document = new MomentSALogDataDocument(namespace, id, schemaVersion, variation, category, clusteringType, momentsFailReason, momentsCountPerWeek, momentsCountPerDay, dcimImageCountPerDay);
    return document;
  }

  @Override
  public List<java.lang.Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // The schema references no other document classes.
    return Collections.emptyList();
  }
}
