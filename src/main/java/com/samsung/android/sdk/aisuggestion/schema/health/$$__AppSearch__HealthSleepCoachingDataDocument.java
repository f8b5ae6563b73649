/*
 * Builds the AppSearch schema for the type ContextualInsightData:HealthSleepCoaching and converts
 * HealthSleepCoachingDataDocument objects to and from GenericDocuments of that type. getSchema
 * chains property configs through helper calls, recording each hand-built config's name in the
 * builder's propertyNames set so a repeat throws IllegalSchemaException. getSchema,
 * fromGenericDocument and toGenericDocument must agree on every property name, because reads and
 * writes look values up by those strings. The nested refreshDocumentAction and animalIcon values
 * pass through their own document classes, which getDependencyDocumentClasses returns alongside
 * AppDomainDataDocument.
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

import helpers.BooleanPropertyBuilder;
import helpers.DocumentPropertyBuilder;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;


public final class $$__AppSearch__HealthSleepCoachingDataDocument implements DocumentClassFactory {
  /**
   * toGenericDocument stamps this type onto every document it builds, and getSchemaName returns
   * it, so it has to match the type stored documents carry.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:HealthSleepCoaching";

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
    schemaBuilder.setDescription("");
    // These checks test constants, so they pass as written: cardinality 2 is inside 1..3 and
    // indexing type 0 is inside 0..1. They only guard the literals given to schemaVersion below.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // schemaVersion is a parcel with data type 2, AppSearch's long type, and cardinality 2,
    // optional. Integer indexing 0 leaves the value unindexed for range queries.
    PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
        new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // A builder that was already built gets its own copies before it is changed again
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    // The name set is shared by every property in this schema; add returning false is the only
    // duplicate check for the hand-built configs.
    ArraySet<String> propertyNames = schemaBuilder.propertyNames;
    String schemaVersionName = schemaVersionConfig.name;
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // Adds the string properties and collects the nested properties of refreshDocumentAction
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(
            schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder,
            "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // insightMessageDescription is an optional string with tokenizer 0. The set returned here
    // becomes refreshDocumentAction's list of nested indexed properties.
    ArraySet<String> refreshActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The set is copied into a fresh list, so the config does not change if the set changes later.
    PropertyConfigParcel.DocumentIndexingConfigParcel refreshActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshActionNested), false);
    // Data type 6 marks a document property, and ContextualInsightData:PotentialAction names the
    // schema type its values must follow.
    PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
        "ContextualInsightData:PotentialAction", null, refreshActionIndexing, null, null, null);
    // The copy step runs again here because the helper calls above may leave the builder marked as
    // built.
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String refreshActionName = refreshActionConfig.name;
    // For example, if refreshDocumentAction had already been added, add would return false and
    // this throws before a second config with that name is appended.
    if (!propertyNames.add(refreshActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
    }
    // contentCategory's chain continues with trackerName, an optional string whose tokenizer,
    // indexing and joinable types are all 0. The result goes to
    // BooleanPropertyBuilder.addAndCreateSet, whose returned set becomes animalIcon's nested
    // indexing list.
    ArraySet<String> animalIconNested = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder,
        ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(
            schemaBuilder.properties, refreshActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder,
            "trackerName").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel animalIconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(animalIconNested), false);
    // animalIcon is a document property nesting ContextualInsightData:ImageResource, optional like
    // every property here.
    PropertyConfigParcel animalIconConfig = new PropertyConfigParcel("animalIcon", 6, 2,
        "ContextualInsightData:ImageResource", null, animalIconIndexing, null, null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String animalIconName = animalIconConfig.name;
    // animalIcon is checked the same way before its config is passed on to the final helper call.
    if (!propertyNames.add(animalIconName)) {
      throw new IllegalSchemaException("Property defined more than once: " + animalIconName);
    }
    // The checked animalIcon config is passed on with healthMessageTitle, and
    // healthMessageDescription is added last as an optional string.
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(
        schemaBuilder.properties, animalIconConfig, "healthMessageTitle", 2, 0), 0, 0, schemaBuilder,
        "healthMessageDescription").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // build marks the builder as built, which is what the copy steps above test for.
    return schemaBuilder.build();
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public HealthSleepCoachingDataDocument fromGenericDocument(GenericDocument document,
      DocumentClassMappingContext classMap) throws AppSearchException {
    // namespace and id are taken from the document metadata, because the schema defines no
    // properties for them.
    GenericDocumentParcel metadata = document.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // A document without schemaVersion reads back as 0, the default getPropertyLong returns for a
    // missing long.
    long schemaVersion = document.getPropertyLong("schemaVersion");
    String[] reasonDescriptions = document.getPropertyStringArray("reasonDescription");
    String noValue = null;
    // Only the first value of each string array is kept. A null or empty array yields null; for
    // example, {"x","y"} yields "x".
    String reasonDescription = reasonDescriptions != null && reasonDescriptions.length != 0 ? reasonDescriptions[0] : null;
    String[] insightMessageTitles = document.getPropertyStringArray("insightMessageTitle");
    String insightMessageTitle = insightMessageTitles != null && insightMessageTitles.length != 0 ? insightMessageTitles[0] : null;
    String[] insightMessageDescriptions = document.getPropertyStringArray("insightMessageDescription");
    String insightMessageDescription = insightMessageDescriptions != null && insightMessageDescriptions.length != 0
        ? insightMessageDescriptions[0] : null;
    PotentialActionDataDocument refreshDocumentAction;
    GenericDocument nested_refreshDocumentAction =
        document.getPropertyDocument("refreshDocumentAction");
    // A nested document becomes a PotentialActionDataDocument through classMap only if present;
    // otherwise the field stays null.
    if (nested_refreshDocumentAction != null) {
      refreshDocumentAction = nested_refreshDocumentAction.toDocumentClass(PotentialActionDataDocument.class, classMap);
    } else {
      refreshDocumentAction = null;
    }
    String[] contentCategories = document.getPropertyStringArray("contentCategory");
    String contentCategory = contentCategories != null && contentCategories.length != 0 ? contentCategories[0] : null;
    String[] trackerNames = document.getPropertyStringArray("trackerName");
    // trackerName is read the same way as the other strings; this property does not exist in the
    // bedtime schema.
    String trackerName = trackerNames != null && trackerNames.length != 0 ? trackerNames[0] : null;
    ImageResourceDataDocument animalIcon;
    GenericDocument nested_animalIcon = document.getPropertyDocument("animalIcon");
    // animalIcon is converted into ImageResourceDataDocument only when the nested document exists.
    if (nested_animalIcon != null) {
      animalIcon = nested_animalIcon.toDocumentClass(ImageResourceDataDocument.class, classMap);
    } else {
      animalIcon = null;
    }
    String[] healthMessageTitles = document.getPropertyStringArray("healthMessageTitle");
    String healthMessageTitle = healthMessageTitles != null && healthMessageTitles.length != 0 ? healthMessageTitles[0] : null;
    String[] healthMessageDescriptions = document.getPropertyStringArray("healthMessageDescription");
    String healthMessageDescription = healthMessageDescriptions != null && healthMessageDescriptions.length != 0
        ? healthMessageDescriptions[0] : noValue;
    // The constructor takes the namespace and seven property values. id, schemaVersion,
    // refreshDocumentAction and contentCategory are set as fields afterwards, so they must remain
    // assignable.
    HealthSleepCoachingDataDocument returnDocument = new HealthSleepCoachingDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, trackerName, animalIcon, healthMessageTitle, healthMessageDescription);
    returnDocument.id = id;
    returnDocument.schemaVersion = schemaVersion;
    returnDocument.refreshDocumentAction = refreshDocumentAction;
    returnDocument.contentCategory = contentCategory;
    return returnDocument;
  }

  @Override
  public GenericDocument toGenericDocument(Object document) throws
      AppSearchException {
    // Passing any other class throws ClassCastException here, before a builder is created.
    return toGenericDocument((HealthSleepCoachingDataDocument) document);
  }

  public GenericDocument toGenericDocument(HealthSleepCoachingDataDocument document)
      throws AppSearchException {
    // namespace and id go into the builder rather than into properties, mirroring where
    // fromGenericDocument reads them from.
    GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME);
    // schemaVersion is written unconditionally, while each later value is skipped when null, so
    // null fields come back as absent properties.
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
    // The last four values come from getters, the same values the constructor receives in
    // fromGenericDocument.
    String trackerName = document.getTrackerName();
    if (trackerName != null) {
      builder.setPropertyString("trackerName", trackerName);
    }
    ImageResourceDataDocument animalIcon = document.getAnimalIcon();
    if (animalIcon != null) {
      builder.setPropertyDocument("animalIcon", GenericDocument.fromDocumentClass(animalIcon));
    }
    String healthMessageTitle = document.getHealthMessageTitle();
    if (healthMessageTitle != null) {
      builder.setPropertyString("healthMessageTitle", healthMessageTitle);
    }
    String healthMessageDescription = document.getHealthMessageDescription();
    if (healthMessageDescription != null) {
      builder.setPropertyString("healthMessageDescription", healthMessageDescription);
    }
    return builder.build();
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // The list covers the PotentialAction and ImageResource types nested in getSchema, plus
    // AppDomainDataDocument.
    return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
  }
}
