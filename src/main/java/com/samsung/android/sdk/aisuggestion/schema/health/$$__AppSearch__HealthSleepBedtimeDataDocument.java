package com.samsung.android.sdk.aisuggestion.schema.health;

import app.appsearch.util.ValidationUtil;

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

import searchapi.ErrorMessages;
import searchapi.GenericDocument2;
import searchapi.GenericDocumentBuilder;
import searchapi.AppSearchSchema2;
import searchapi.DocumentClassMap;
import searchapi.DocumentConverter;
import searchapi.SchemaBuilder;

import schemahelpers.DocumentPropertyBuilder;

import listutil.ClassListCollector;

import searchconfig.DocumentMetadata;
import searchconfig.DocumentPropertyConfig;
import searchconfig.IndexingConfig;
import searchconfig.PropertyConfig;

/**
 * Converts HealthSleepBedtimeDataDocument to and from the generic document form stored under
 * SCHEMA_NAME, and builds the schema that describes it.
 */
public final class $$__AppSearch__HealthSleepBedtimeDataDocument implements DocumentConverter {
  public static final String SCHEMA_NAME = "ContextualInsightData:HealthSleepBedtime";

  @Override
  public AppSearchSchema2 getSchema() throws AppSearchException {
    // Properties are registered in a fixed order, and each name may appear only once; adding the
    // same name twice throws IllegalSchemaException.
    SchemaBuilder schemaBuilder = new SchemaBuilder(SCHEMA_NAME);
    schemaBuilder.setDefaults();
    // The same checks run before each property is added, so a cardinality of 2 is kept within 1 to
    // 3 and an indexing type of 0 within 0 to 1.
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    ValidationUtil.checkInRange(0, 0, 1, "indexingType");
    PropertyConfig schemaVersionConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null,
        new IndexingConfig(0), null, null);
    // A builder that was already built gets its own copies before it is changed again
    if (schemaBuilder.built) {
      schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
      schemaBuilder.linkedEntries = new LinkedHashSet<>(schemaBuilder.linkedEntries);
      schemaBuilder.built = false;
    }
    ArraySet<String> propertyNames = schemaBuilder.propertyNames;
    String schemaVersionName = schemaVersionConfig.name;
    // ArraySet.add returns false when the name is already present, and that is how a duplicate
    // property is detected.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", schemaVersionName));
    }
    // Adds the string properties and collects the nested properties of refreshDocumentAction
    schemaBuilder.addProperty(ConfigLogHelper.nextStringProperty(ListBuilderHelper.addAndStartStringProperty(
            schemaBuilder.propertyConfigs, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder,
            "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    ArraySet<String> refreshActionNested = DocumentPropertyBuilder.finishAndCreateNestedSet(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    // The nested names are copied into a new list, so later changes to the set do not reach this
    // config.
    DocumentPropertyConfig refreshActionIndexing = new DocumentPropertyConfig(new ArrayList<>(refreshActionNested), false);
    // Type 6 marks a document property, and its schema type must match the schema name that
    // PotentialActionDataDocument registers.
    PropertyConfig refreshActionConfig = new PropertyConfig("refreshDocumentAction", 6, 2,
        "ContextualInsightData:PotentialAction", null, refreshActionIndexing, null, null, null);
    // Each new property repeats the copy-on-write check, because a helper call in between may have
    // built the builder.
    if (schemaBuilder.built) {
      schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
      schemaBuilder.linkedEntries = new LinkedHashSet<>(schemaBuilder.linkedEntries);
      schemaBuilder.built = false;
    }
    String refreshActionName = refreshActionConfig.name;
    if (!propertyNames.add(refreshActionName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", refreshActionName));
    }
    // Adds contentCategory after refreshDocumentAction and collects the nested set for
    // imageContent.
    ArraySet<String> imageContentNested = DocumentPropertyBuilder.finishAndCreateNestedSet(
        ListBuilderHelper.addAndStartStringProperty(schemaBuilder.propertyConfigs, refreshActionConfig,
            "contentCategory", 2, 0), 0, 0, schemaBuilder, 0);
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig imageContentIndexing = new DocumentPropertyConfig(new ArrayList<>(imageContentNested), false);
    PropertyConfig imageContentConfig = new PropertyConfig("imageContent", 6, 2,
        "ContextualInsightData:ImageResource", null, imageContentIndexing, null, null, null);
    if (schemaBuilder.built) {
      schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
      schemaBuilder.linkedEntries = new LinkedHashSet<>(schemaBuilder.linkedEntries);
      schemaBuilder.built = false;
    }
    String imageContentName = imageContentConfig.name;
    if (!propertyNames.add(imageContentName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", imageContentName));
    }
    // The last two string properties, healthMessageDescription and recommendedBedtime, are added
    // directly without a nested set.
    schemaBuilder.addProperty(ConfigLogHelper.nextStringProperty(ListBuilderHelper.addAndStartStringProperty(
        schemaBuilder.propertyConfigs, imageContentConfig, "healthMessageDescription", 2, 0), 0, 0, schemaBuilder,
        "recommendedBedtime").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // Every name added above must match the keys read in fromGenericDocument and written in
    // toGenericDocument.
    return schemaBuilder.build();
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  /**
   * Rebuilds the typed document, and only the first value of each string property is kept. For
   * example, a stored reasonDescription of ["a","b"] comes back as "a", and a missing or empty
   * array becomes null.
   */
  @Override
  public HealthSleepBedtimeDataDocument fromGenericDocument(GenericDocument2 document,
      DocumentClassMap classMap) throws AppSearchException {
    DocumentMetadata metadata = document.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // schemaVersion is read as a long and is not checked for null, unlike the other properties.
    long schemaVersion = document.getPropertyLong("schemaVersion");
    String[] reasonDescriptions = document.getPropertyStringArray("reasonDescription");
    String noValue = null;
    String reasonDescription = reasonDescriptions != null && reasonDescriptions.length != 0 ? reasonDescriptions[0] : null;
    String[] insightMessageTitles = document.getPropertyStringArray("insightMessageTitle");
    String insightMessageTitle = insightMessageTitles != null && insightMessageTitles.length != 0 ? insightMessageTitles[0] : null;
    String[] insightMessageDescriptions = document.getPropertyStringArray("insightMessageDescription");
    String insightMessageDescription = insightMessageDescriptions != null && insightMessageDescriptions.length != 0
        ? insightMessageDescriptions[0] : null;
    PotentialActionDataDocument refreshDocumentAction;
    GenericDocument2 nested_refreshDocumentAction =
        document.getPropertyDocument("refreshDocumentAction");
    if (nested_refreshDocumentAction != null) {
      // Nested documents are converted through classMap, so PotentialActionDataDocument has to be
      // resolvable there.
      refreshDocumentAction = nested_refreshDocumentAction.toDocumentClass(PotentialActionDataDocument.class, classMap);
    } else {
      refreshDocumentAction = null;
    }
    String[] contentCategories = document.getPropertyStringArray("contentCategory");
    String contentCategory = contentCategories != null && contentCategories.length != 0 ? contentCategories[0] : null;
    ImageResourceDataDocument imageContent;
    GenericDocument2 nested_imageContent = document.getPropertyDocument("imageContent");
    if (nested_imageContent != null) {
      imageContent = nested_imageContent.toDocumentClass(ImageResourceDataDocument.class, classMap);
    } else {
      imageContent = null;
    }
    String[] healthMessageDescriptions = document.getPropertyStringArray("healthMessageDescription");
    String healthMessageDescription = healthMessageDescriptions != null && healthMessageDescriptions.length != 0
        ? healthMessageDescriptions[0] : null;
    String[] recommendedBedtimes = document.getPropertyStringArray("recommendedBedtime");
    String recommendedBedtime = recommendedBedtimes != null && recommendedBedtimes.length != 0 ? recommendedBedtimes[0] : noValue;
    // Only the fields taken by the constructor are passed in, and id, schemaVersion,
    // refreshDocumentAction and contentCategory are set afterwards as fields.
    HealthSleepBedtimeDataDocument returnDocument = new HealthSleepBedtimeDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, imageContent, healthMessageDescription, recommendedBedtime);
    returnDocument.id = id;
    returnDocument.schemaVersion = schemaVersion;
    returnDocument.refreshDocumentAction = refreshDocumentAction;
    returnDocument.contentCategory = contentCategory;
    return returnDocument;
  }

  @Override
  public GenericDocument2 toGenericDocument(Object document) throws
      AppSearchException {
    return toGenericDocument((HealthSleepBedtimeDataDocument) document);
  }

  /**
   * Null fields are left out instead of being written, so they read back as null through
   * fromGenericDocument.
   */
  public GenericDocument2 toGenericDocument(HealthSleepBedtimeDataDocument document)
      throws AppSearchException {
    GenericDocumentBuilder builder = new GenericDocumentBuilder(document.namespace, document.id, SCHEMA_NAME);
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
      builder.setPropertyDocument("refreshDocumentAction", GenericDocument2.fromDocumentClass(refreshDocumentAction));
    }
    String contentCategory = document.contentCategory;
    if (contentCategory != null) {
      builder.setPropertyString("contentCategory", contentCategory);
    }
    ImageResourceDataDocument imageContent = document.getImageContent();
    if (imageContent != null) {
      builder.setPropertyDocument("imageContent", GenericDocument2.fromDocumentClass(imageContent));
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
    // These classes are returned so their schemas are available alongside this one, because the
    // nested properties refer to them.
    return ClassListCollector.collect(AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
  }
}
