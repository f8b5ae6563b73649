/*
 * Builds the AppSearch schema for the type ContextualInsightData:HealthSleepBedtime and converts
 * HealthSleepBedtimeDataDocument objects to and from GenericDocuments of that type. getSchema adds
 * one long property, several string properties and two nested document properties. It records each
 * hand-built config's name in the builder's propertyNames set, so a repeated name throws
 * IllegalSchemaException. getSchema, fromGenericDocument and toGenericDocument all look values up
 * by the same property-name strings, so a rename must be made in all three. The nested
 * refreshDocumentAction and imageContent values pass through their own document classes, which
 * getDependencyDocumentClasses returns.
 */
package com.samsung.android.sdk.aisuggestion.schema.health;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DocumentPropertyBuilder;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;


public final class $$__AppSearch__HealthSleepBedtimeDataDocument implements DocumentClassFactory {
  /**
   * getSchemaName returns this, and toGenericDocument writes it as the type of each document it
   * builds, so changing it changes which stored documents belong to this schema.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:HealthSleepBedtime";

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
    schemaBuilder.setDescription("");
    // Both checks test literals, so they pass as written: 2 lies in the cardinality range 1..3 and
    // 0 in the integer indexing range 0..1. They only matter if someone edits the literals given
    // to the schemaVersion config below.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // schemaVersion is built directly as a parcel. Data type 2 is AppSearch's long type and
    // cardinality 2 is optional; integer indexing 0 means the value is stored but not
    // range-indexed.
    PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
        new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // A builder that was already built gets its own copies before it is changed again
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    // propertyNames holds every name added so far. add returns false on a repeat, and that is how
    // a duplicate is caught before its config reaches the properties list.
    ArraySet<String> propertyNames = schemaBuilder.propertyNames;
    String schemaVersionName = schemaVersionConfig.name;
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // Adds the string properties and collects the nested properties of refreshDocumentAction
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(
            schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder,
            "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // insightMessageDescription is set up as an optional string with tokenizer 0. The set the
    // helper returns feeds refreshDocumentAction's nested indexing config on the next lines.
    ArraySet<String> refreshActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The set is copied into a new list, so later changes to the set do not reach this config; the
    // false flag is passed alongside it.
    PropertyConfigParcel.DocumentIndexingConfigParcel refreshActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshActionNested), false);
    // Data type 6 is AppSearch's document type, and the fourth argument names
    // ContextualInsightData:PotentialAction as the nested schema type.
    PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
        "ContextualInsightData:PotentialAction", null, refreshActionIndexing, null, null, null);
    // The same copy step is repeated before each hand-built property, so it holds however the
    // earlier helper calls left the flag.
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String refreshActionName = refreshActionConfig.name;
    // For example, a second property named refreshDocumentAction would make add return false and
    // throw here, before any config with that name is appended.
    if (!propertyNames.add(refreshActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
    }
    // The now-checked refreshDocumentAction config is passed on together with the next name,
    // contentCategory. The returned set becomes imageContent's nested indexing list, the same as
    // for refreshDocumentAction.
    ArraySet<String> imageContentNested = DocumentPropertyBuilder.build(
        ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshActionConfig,
            "contentCategory", 2, 0), 0, 0, schemaBuilder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel imageContentIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(imageContentNested), false);
    // imageContent nests ContextualInsightData:ImageResource with optional cardinality, and its
    // name is checked just below like the others.
    PropertyConfigParcel imageContentConfig = new PropertyConfigParcel("imageContent", 6, 2,
        "ContextualInsightData:ImageResource", null, imageContentIndexing, null, null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String imageContentName = imageContentConfig.name;
    if (!propertyNames.add(imageContentName)) {
      throw new IllegalSchemaException("Property defined more than once: " + imageContentName);
    }
    // The checked imageContent config is passed on with healthMessageDescription.
    // recommendedBedtime is added last as an optional string with tokenizer, indexing and joinable
    // type all 0.
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(
        schemaBuilder.properties, imageContentConfig, "healthMessageDescription", 2, 0), 0, 0, schemaBuilder,
        "recommendedBedtime").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // build marks the builder as built, which is why each copy step above tests that flag before
    // changing the lists.
    return schemaBuilder.build();
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public HealthSleepBedtimeDataDocument fromGenericDocument(GenericDocument document,
      DocumentClassMappingContext classMap) throws AppSearchException {
    // namespace and id come from the document metadata, not from properties, because they are not
    // in the schema's property list.
    GenericDocumentParcel metadata = document.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // getPropertyLong gives 0 when schemaVersion is absent, so a document stored without it reads
    // back as version 0.
    long schemaVersion = document.getPropertyLong("schemaVersion");
    String[] reasonDescriptions = document.getPropertyStringArray("reasonDescription");
    String noValue = null;
    // Each string property keeps only its first value, and a missing or empty array gives null.
    // For example, {"a","b"} yields "a" and {} yields null.
    String reasonDescription = reasonDescriptions != null && reasonDescriptions.length != 0 ? reasonDescriptions[0] : null;
    String[] insightMessageTitles = document.getPropertyStringArray("insightMessageTitle");
    String insightMessageTitle = insightMessageTitles != null && insightMessageTitles.length != 0 ? insightMessageTitles[0] : null;
    String[] insightMessageDescriptions = document.getPropertyStringArray("insightMessageDescription");
    String insightMessageDescription = insightMessageDescriptions != null && insightMessageDescriptions.length != 0
        ? insightMessageDescriptions[0] : null;
    PotentialActionDataDocument refreshDocumentAction;
    GenericDocument nested_refreshDocumentAction =
        document.getPropertyDocument("refreshDocumentAction");
    // A nested document is converted through classMap only when it is present; otherwise the field
    // stays null rather than becoming an empty object.
    if (nested_refreshDocumentAction != null) {
      refreshDocumentAction = nested_refreshDocumentAction.toDocumentClass(PotentialActionDataDocument.class, classMap);
    } else {
      refreshDocumentAction = null;
    }
    String[] contentCategories = document.getPropertyStringArray("contentCategory");
    String contentCategory = contentCategories != null && contentCategories.length != 0 ? contentCategories[0] : null;
    ImageResourceDataDocument imageContent;
    GenericDocument nested_imageContent = document.getPropertyDocument("imageContent");
    if (nested_imageContent != null) {
      imageContent = nested_imageContent.toDocumentClass(ImageResourceDataDocument.class, classMap);
    } else {
      imageContent = null;
    }
    String[] healthMessageDescriptions = document.getPropertyStringArray("healthMessageDescription");
    String healthMessageDescription = healthMessageDescriptions != null && healthMessageDescriptions.length != 0
        ? healthMessageDescriptions[0] : null;
    String[] recommendedBedtimes = document.getPropertyStringArray("recommendedBedtime");
    // noValue is null, so a missing recommendedBedtime reads as null, the same as the other
    // strings.
    String recommendedBedtime = recommendedBedtimes != null && recommendedBedtimes.length != 0 ? recommendedBedtimes[0] : noValue;
    // Six values plus the namespace go through the constructor. id, schemaVersion,
    // refreshDocumentAction and contentCategory are assigned as fields afterwards, so those four
    // must stay writable.
    HealthSleepBedtimeDataDocument returnDocument = new HealthSleepBedtimeDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, imageContent, healthMessageDescription, recommendedBedtime);
    returnDocument.id = id;
    returnDocument.schemaVersion = schemaVersion;
    returnDocument.refreshDocumentAction = refreshDocumentAction;
    returnDocument.contentCategory = contentCategory;
    return returnDocument;
  }

  @Override
  public GenericDocument toGenericDocument(Object document) throws
      AppSearchException {
    // A document of any other class fails this cast with ClassCastException before anything is
    // built.
    return toGenericDocument((HealthSleepBedtimeDataDocument) document);
  }

  public GenericDocument toGenericDocument(HealthSleepBedtimeDataDocument document)
      throws AppSearchException {
    // The builder takes namespace, id and SCHEMA_NAME, so the GenericDocument carries the same
    // identity that fromGenericDocument reads back from metadata.
    GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME);
    // schemaVersion is always written, even when it is 0. Every later property is skipped when
    // null, so null fields round-trip as absent properties.
    builder.setPropertyLong("schemaVersion", document.schemaVersion);
    String reasonDescription = document.reasonDescription;
    if (reasonDescription != null) {
      builder.setPropertyString("reasonDescription", reasonDescription);
    }
    String insightMessageTitle = document.insightMessageTitle;
    if (insightMessageTitle != null) {
      builder.setPropertyString("insightMessageTitle", insightMessageTitle);
    }
    String insightMessageDescription = document.insightMessageDescription;
    if (insightMessageDescription != null) {
      builder.setPropertyString("insightMessageDescription", insightMessageDescription);
    }
    PotentialActionDataDocument refreshDocumentAction = document.refreshDocumentAction;
    if (refreshDocumentAction != null) {
      builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
    }
    String contentCategory = document.contentCategory;
    if (contentCategory != null) {
      builder.setPropertyString("contentCategory", contentCategory);
    }
    // These four values are read through getters rather than fields; they match the ones passed to
    // the constructor in fromGenericDocument.
    ImageResourceDataDocument imageContent = document.getImageContent();
    if (imageContent != null) {
      builder.setPropertyDocument("imageContent", GenericDocument.fromDocumentClass(imageContent));
    }
    String healthMessageDescription = document.getHealthMessageDescription();
    if (healthMessageDescription != null) {
      builder.setPropertyString("healthMessageDescription", healthMessageDescription);
    }
    String recommendedBedtime = document.getRecommendedBedtime();
    if (recommendedBedtime != null) {
      builder.setPropertyString("recommendedBedtime", recommendedBedtime);
    }
    return builder.build();
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // The list covers the two nested schema types named in getSchema, PotentialAction and
    // ImageResource, plus AppDomainDataDocument.
    return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
  }
}
