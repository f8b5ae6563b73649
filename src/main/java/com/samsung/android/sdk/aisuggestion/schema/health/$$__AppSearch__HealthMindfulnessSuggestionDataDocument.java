/*
 * Maps health mindfulness suggestion documents to and from AppSearch GenericDocuments, and
 * declares their schema. The schema holds a long version, many single strings, one boolean, and
 * nested documents of PotentialAction and ImageResource types. getSchema declares them in a fixed
 * order, handing each config to a helper along with the builder's property list; the set each
 * helper returns becomes the nested-path list of the next document property. Every name is checked
 * against the builder's name set, so a duplicate aborts the schema. toGenericDocument skips null
 * values; fromGenericDocument reads them back as null, or as 0 and false for the version and the
 * boolean.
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

import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;



/**
 * Helper class for HealthMindfulnessSuggestionDataDocument to be used by AppSearch.
 */
public final class $$__AppSearch__HealthMindfulnessSuggestionDataDocument implements DocumentClassFactory {
  /** The Schema name for this converter. */
  public static final String SCHEMA_NAME = "ContextualInsightData:HealthMindfulnessSuggestion";

  /**
   * Returns the document classes this document depends on through its document properties.
   */
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // All three classes listed back the nested document properties: PotentialAction for the four
    // action properties, ImageResource for the three icons. The first class is not used by any
    // property this file reads or writes.
    return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
  }

  /**
   * Returns the Schema for HealthMindfulnessSuggestionDataDocument for use by AppSearch.
   */
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder schemaBuilder =
        new AppSearchSchema.Builder(
            "ContextualInsightData:HealthMindfulnessSuggestion");
    schemaBuilder.setDescription("");
    // checkArgumentInRange throws when its value falls outside the inclusive range; the constant 2
    // passes 1..3. The same check is repeated before each later property.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // schemaVersion is the first property declared, with an integer indexing config of 0.
    PropertyConfigParcel schemaVersionConfig =
        new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // Copy the collections if the builder was already built.
    if (schemaBuilder.built) {
      // Copying the collections keeps a schema returned by an earlier build() from seeing the
      // properties added next.
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    ArraySet<String> propertyNames = schemaBuilder.propertyNames;
    String schemaVersionName = schemaVersionConfig.name;
    // ArraySet.add returns false for a name already recorded, so declaring, say, "moodText" twice
    // throws IllegalSchemaException before anything is added.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + schemaVersionName);
    }
    // schemaVersionConfig is handed to the helper with the property list. The string properties
    // "reasonDescription" and "insightMessageTitle" are then finished with cardinality 2 and added
    // through addProperty.
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(
            schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder,
            "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // "insightMessageDescription" is declared through this helper, and the set it returns supplies
    // the nested paths indexed under refreshDocumentAction.
    ArraySet<String> refreshDocumentActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // Each document property's indexing config takes a new ArrayList copy of its set, so later
    // changes to the set cannot reach the config.
    PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionIndexing =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshDocumentActionNested), false);
    // refreshDocumentAction nests a "ContextualInsightData:PotentialAction" document; moodAction,
    // breatheAction and meditationAction below use the same type.
    PropertyConfigParcel refreshDocumentActionConfig =
        new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null,
            refreshDocumentActionIndexing, null, null, null);
    // The built check is repeated before every name is recorded, so a builder that was built in
    // the meantime is copied before it changes.
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String refreshDocumentActionName = refreshDocumentActionConfig.name;
    if (!propertyNames.add(refreshDocumentActionName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + refreshDocumentActionName);
    }
    // refreshDocumentActionConfig reaches the property list through this helper. "contentCategory"
    // and "trackerName" follow as strings with cardinality 2.
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(
                schemaBuilder.properties, refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0,
                schemaBuilder, "trackerName").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The "moodText" and "moodBgColor" configs go to this helper with the builder, and the
    // returned set becomes moodAction's nested paths.
    ArraySet<String> moodActionNested = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder,
        ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("moodText").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "moodBgColor").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel moodActionIndexing =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(moodActionNested), false);
    PropertyConfigParcel moodActionConfig =
        new PropertyConfigParcel("moodAction", 6, 2, "ContextualInsightData:PotentialAction", null,
            moodActionIndexing, null, null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String moodActionName = moodActionConfig.name;
    if (!propertyNames.add(moodActionName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + moodActionName);
    }
    // moodActionConfig goes to the collector with the property list, and the result feeds
    // moodIcon's indexing. The same collect step links breatheAction to breatheIcon and
    // meditationAction to meditationIcon.
    ArraySet<String> moodIconNested =
        DependencyCollector.collect(schemaBuilder.properties, moodActionConfig, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel moodIconIndexing =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(moodIconNested), false);
    // The three icon properties nest "ContextualInsightData:ImageResource" documents, matching the
    // ImageResourceDataDocument conversions in fromGenericDocument.
    PropertyConfigParcel moodIconConfig =
        new PropertyConfigParcel("moodIcon", 6, 2, "ContextualInsightData:ImageResource", null,
            moodIconIndexing, null, null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String moodIconName = moodIconConfig.name;
    if (!propertyNames.add(moodIconName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + moodIconName);
    }
    // moodIconConfig is handed over with "breatheText", and "breatheBgColor" is finished and
    // passed to the helper, whose returned set becomes breatheAction's nested paths.
    ArraySet<String> breatheActionNested = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder,
        ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(
            schemaBuilder.properties, moodIconConfig, "breatheText", 2, 0), 0, 0, schemaBuilder,
            "breatheBgColor").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel breatheActionIndexing =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(breatheActionNested), false);
    PropertyConfigParcel breatheActionConfig =
        new PropertyConfigParcel("breatheAction", 6, 2, "ContextualInsightData:PotentialAction", null,
            breatheActionIndexing, null, null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String breatheActionName = breatheActionConfig.name;
    if (!propertyNames.add(breatheActionName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + breatheActionName);
    }
    ArraySet<String> breatheIconNested =
        DependencyCollector.collect(schemaBuilder.properties, breatheActionConfig, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel breatheIconIndexing =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(breatheIconNested), false);
    PropertyConfigParcel breatheIconConfig =
        new PropertyConfigParcel("breatheIcon", 6, 2, "ContextualInsightData:ImageResource", null,
            breatheIconIndexing, null, null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String breatheIconName = breatheIconConfig.name;
    if (!propertyNames.add(breatheIconName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + breatheIconName);
    }
    // breatheIconConfig is appended directly, because the property declared next is a boolean with
    // no nested-path set and so no helper call to carry it.
    schemaBuilder.properties.add(breatheIconConfig);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // isMeditationSupported gets no indexing or nested config, only a name, a type code and
    // cardinality 2.
    PropertyConfigParcel isMeditationSupportedConfig =
        new PropertyConfigParcel("isMeditationSupported", 4, 2, null, null, null, null, null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String isMeditationSupportedName = isMeditationSupportedConfig.name;
    if (!propertyNames.add(isMeditationSupportedName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + isMeditationSupportedName);
    }
    // isMeditationSupportedConfig is handed over with "meditationText", and "meditationBgColor" is
    // finished and passed to the helper, whose set becomes meditationAction's nested paths.
    ArraySet<String> meditationActionNested = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder,
        ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(
            schemaBuilder.properties, isMeditationSupportedConfig, "meditationText", 2, 0), 0, 0,
            schemaBuilder, "meditationBgColor").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel meditationActionIndexing =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(meditationActionNested), false);
    PropertyConfigParcel meditationActionConfig =
        new PropertyConfigParcel("meditationAction", 6, 2, "ContextualInsightData:PotentialAction", null,
            meditationActionIndexing, null, null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String meditationActionName = meditationActionConfig.name;
    if (!propertyNames.add(meditationActionName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + meditationActionName);
    }
    ArraySet<String> meditationIconNested =
        DependencyCollector.collect(schemaBuilder.properties, meditationActionConfig, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel meditationIconIndexing =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(meditationIconNested), false);
    PropertyConfigParcel meditationIconConfig =
        new PropertyConfigParcel("meditationIcon", 6, 2, "ContextualInsightData:ImageResource", null,
            meditationIconIndexing, null, null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String meditationIconName = meditationIconConfig.name;
    if (!propertyNames.add(meditationIconName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + meditationIconName);
    }
    // meditationIcon is the last property declared, so it is appended directly before the schema
    // is built.
    schemaBuilder.properties.add(meditationIconConfig);
    return schemaBuilder.build();
  }

  /** Returns the Schema name for HealthMindfulnessSuggestionDataDocument for use by AppSearch. */
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  /**
   * Converts a HealthMindfulnessSuggestionDataDocument into a GenericDocument.
   */
  @Override
  public GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
    return toGenericDocument((com.samsung.android.sdk.aisuggestion.schema.health.HealthMindfulnessSuggestionDataDocument) dataClass);
  }

  /**
   * Creates and returns a HealthMindfulnessSuggestionDataDocument from a GenericDocument.
   */
  @Override
  public com.samsung.android.sdk.aisuggestion.schema.health.HealthMindfulnessSuggestionDataDocument fromGenericDocument(
      GenericDocument genericDoc, DocumentClassMappingContext documentClassMap)
      throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // getPropertyLong returns 0 when schemaVersion is absent.
    long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String[] reasonDescriptionValues = genericDoc.getPropertyStringArray("reasonDescription");
    // Each string property keeps only its first value, giving null for a missing or empty array;
    // ["x", "y"] yields "x".
    String reasonDescription =
        reasonDescriptionValues != null && reasonDescriptionValues.length != 0 ? reasonDescriptionValues[0] : null;
    String[] insightMessageTitleValues = genericDoc.getPropertyStringArray("insightMessageTitle");
    String insightMessageTitle =
        insightMessageTitleValues != null && insightMessageTitleValues.length != 0 ? insightMessageTitleValues[0] : null;
    String[] insightMessageDescriptionValues = genericDoc.getPropertyStringArray("insightMessageDescription");
    String insightMessageDescription =
        insightMessageDescriptionValues != null && insightMessageDescriptionValues.length != 0
            ? insightMessageDescriptionValues[0] : null;
    PotentialActionDataDocument refreshDocumentAction;
    GenericDocument refreshDocumentActionDoc = genericDoc.getPropertyDocument("refreshDocumentAction");
    // A missing nested document leaves its field null. A present one is converted with the shared
    // mapping context, so its own nested documents can resolve; the same pattern repeats for every
    // action and icon.
    if (refreshDocumentActionDoc != null) {
      refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentActionDoc.toDocumentClass(
          PotentialActionDataDocument.class, documentClassMap);
    } else {
      refreshDocumentAction = null;
    }
    String[] contentCategoryValues = genericDoc.getPropertyStringArray("contentCategory");
    String contentCategory =
        contentCategoryValues != null && contentCategoryValues.length != 0 ? contentCategoryValues[0] : null;
    String[] trackerNameValues = genericDoc.getPropertyStringArray("trackerName");
    String trackerName =
        trackerNameValues != null && trackerNameValues.length != 0 ? trackerNameValues[0] : null;
    String[] moodTextValues = genericDoc.getPropertyStringArray("moodText");
    String moodText =
        moodTextValues != null && moodTextValues.length != 0 ? moodTextValues[0] : null;
    String[] moodBgColorValues = genericDoc.getPropertyStringArray("moodBgColor");
    String moodBgColor =
        moodBgColorValues != null && moodBgColorValues.length != 0 ? moodBgColorValues[0] : null;
    PotentialActionDataDocument moodAction;
    GenericDocument moodActionDoc = genericDoc.getPropertyDocument("moodAction");
    if (moodActionDoc != null) {
      moodAction = (PotentialActionDataDocument) moodActionDoc.toDocumentClass(
          PotentialActionDataDocument.class, documentClassMap);
    } else {
      moodAction = null;
    }
    ImageResourceDataDocument moodIcon;
    GenericDocument moodIconDoc = genericDoc.getPropertyDocument("moodIcon");
    if (moodIconDoc != null) {
      moodIcon = (ImageResourceDataDocument) moodIconDoc.toDocumentClass(
          ImageResourceDataDocument.class, documentClassMap);
    } else {
      moodIcon = null;
    }
    String[] breatheTextValues = genericDoc.getPropertyStringArray("breatheText");
    String breatheText =
        breatheTextValues != null && breatheTextValues.length != 0 ? breatheTextValues[0] : null;
    String[] breatheBgColorValues = genericDoc.getPropertyStringArray("breatheBgColor");
    String breatheBgColor =
        breatheBgColorValues != null && breatheBgColorValues.length != 0 ? breatheBgColorValues[0] : null;
    PotentialActionDataDocument breatheAction;
    GenericDocument breatheActionDoc = genericDoc.getPropertyDocument("breatheAction");
    if (breatheActionDoc != null) {
      breatheAction = (PotentialActionDataDocument) breatheActionDoc.toDocumentClass(
          PotentialActionDataDocument.class, documentClassMap);
    } else {
      breatheAction = null;
    }
    ImageResourceDataDocument breatheIcon;
    GenericDocument breatheIconDoc = genericDoc.getPropertyDocument("breatheIcon");
    if (breatheIconDoc != null) {
      breatheIcon = (ImageResourceDataDocument) breatheIconDoc.toDocumentClass(
          ImageResourceDataDocument.class, documentClassMap);
    } else {
      breatheIcon = null;
    }
    // getPropertyBoolean returns false when the property is absent, so an unset flag and an
    // explicit false read back the same.
    boolean isMeditationSupported = genericDoc.getPropertyBoolean("isMeditationSupported");
    String[] meditationTextValues = genericDoc.getPropertyStringArray("meditationText");
    String meditationText =
        meditationTextValues != null && meditationTextValues.length != 0 ? meditationTextValues[0] : null;
    String[] meditationBgColorValues = genericDoc.getPropertyStringArray("meditationBgColor");
    String meditationBgColor =
        meditationBgColorValues != null && meditationBgColorValues.length != 0 ? meditationBgColorValues[0] : null;
    PotentialActionDataDocument meditationAction;
    GenericDocument meditationActionDoc = genericDoc.getPropertyDocument("meditationAction");
    if (meditationActionDoc != null) {
      meditationAction = (PotentialActionDataDocument) meditationActionDoc.toDocumentClass(
          PotentialActionDataDocument.class, documentClassMap);
    } else {
      meditationAction = null;
    }
    ImageResourceDataDocument meditationIcon;
    GenericDocument meditationIconDoc = genericDoc.getPropertyDocument("meditationIcon");
    if (meditationIconDoc != null) {
      meditationIcon = (ImageResourceDataDocument) meditationIconDoc.toDocumentClass(
          ImageResourceDataDocument.class, documentClassMap);
    } else {
      meditationIcon = null;
    }
    // The constructor takes neither id, schemaVersion, refreshDocumentAction nor contentCategory;
    // these are assigned to fields right after construction. contentCategory is read, but only
    // assigned here.
    HealthMindfulnessSuggestionDataDocument _healthMindfulnessSuggestionDataDocument =
        new HealthMindfulnessSuggestionDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, trackerName, moodText, moodBgColor, moodAction, moodIcon, breatheText, breatheBgColor, breatheAction, breatheIcon, isMeditationSupported, meditationText, meditationBgColor, meditationAction, meditationIcon);
    // The metadata id is set after construction, so the object carries its stored id even though
    // the constructor has no id parameter.
    _healthMindfulnessSuggestionDataDocument.id = id;
    _healthMindfulnessSuggestionDataDocument.schemaVersion = schemaVersion;
    _healthMindfulnessSuggestionDataDocument.refreshDocumentAction = refreshDocumentAction;
    _healthMindfulnessSuggestionDataDocument.contentCategory = contentCategory;
    return _healthMindfulnessSuggestionDataDocument;
  }

  public GenericDocument toGenericDocument(
      com.samsung.android.sdk.aisuggestion.schema.health.HealthMindfulnessSuggestionDataDocument document)
      throws AppSearchException {
    // Namespace, id and schemaVersion are read straight from fields, while most later values come
    // through getters.
    GenericDocument.Builder builder =
        new GenericDocument.Builder(
            document.namespace,
            document.id,
            SCHEMA_NAME);
    // schemaVersion and isMeditationSupported are written unconditionally; every other property is
    // skipped when null.
    builder.setPropertyLong("schemaVersion", document.schemaVersion);
    String reasonDescription =
    document.reasonDescription;
    // Skipping a null adds no property at all, and fromGenericDocument turns that absence back
    // into null.
    if (reasonDescription != null) {
      builder.setPropertyString("reasonDescription", reasonDescription);
    }
    String insightMessageTitle =
    document.insightMessageTitle;
    if (insightMessageTitle != null) {
      builder.setPropertyString("insightMessageTitle", insightMessageTitle);
    }
    String insightMessageDescription =
    document.insightMessageDescription;
    if (insightMessageDescription != null) {
      builder.setPropertyString("insightMessageDescription", insightMessageDescription);
    }
    // Nested documents are converted with GenericDocument.fromDocumentClass, so each must be an
    // instance of a registered document class such as those in getDependencyDocumentClasses.
    PotentialActionDataDocument  refreshDocumentAction =
      document.refreshDocumentAction;
    if (refreshDocumentAction != null) {
      builder.setPropertyDocument("refreshDocumentAction", 
          GenericDocument.fromDocumentClass(refreshDocumentAction));
    }
    String contentCategory =
    document.contentCategory;
    if (contentCategory != null) {
      builder.setPropertyString("contentCategory", contentCategory);
    }
    String trackerName =
    document.getTrackerName();
    if (trackerName != null) {
      builder.setPropertyString("trackerName", trackerName);
    }
    String moodText =
    document.getMoodText();
    if (moodText != null) {
      builder.setPropertyString("moodText", moodText);
    }
    String moodBgColor =
    document.getMoodBgColor();
    if (moodBgColor != null) {
      builder.setPropertyString("moodBgColor", moodBgColor);
    }
    PotentialActionDataDocument  moodAction =
      document.getMoodAction();
    if (moodAction != null) {
      builder.setPropertyDocument("moodAction", 
          GenericDocument.fromDocumentClass(moodAction));
    }
    ImageResourceDataDocument  moodIcon =
      document.getMoodIcon();
    if (moodIcon != null) {
      builder.setPropertyDocument("moodIcon", 
          GenericDocument.fromDocumentClass(moodIcon));
    }
    String breatheText =
    document.getBreatheText();
    if (breatheText != null) {
      builder.setPropertyString("breatheText", breatheText);
    }
    String breatheBgColor =
    document.getBreatheBgColor();
    if (breatheBgColor != null) {
      builder.setPropertyString("breatheBgColor", breatheBgColor);
    }
    PotentialActionDataDocument  breatheAction =
      document.getBreatheAction();
    if (breatheAction != null) {
      builder.setPropertyDocument("breatheAction", 
          GenericDocument.fromDocumentClass(breatheAction));
    }
    ImageResourceDataDocument  breatheIcon =
      document.getBreatheIcon();
    if (breatheIcon != null) {
      builder.setPropertyDocument("breatheIcon", 
          GenericDocument.fromDocumentClass(breatheIcon));
    }
    // A primitive boolean cannot be null, so this property is always present, false included.
    builder.setPropertyBoolean("isMeditationSupported", document.isMeditationSupported());
    String meditationText =
    document.getMeditationText();
    if (meditationText != null) {
      builder.setPropertyString("meditationText", meditationText);
    }
    String meditationBgColor =
    document.getMeditationBgColor();
    if (meditationBgColor != null) {
      builder.setPropertyString("meditationBgColor", meditationBgColor);
    }
    PotentialActionDataDocument  meditationAction =
      document.getMeditationAction();
    if (meditationAction != null) {
      builder.setPropertyDocument("meditationAction", 
          GenericDocument.fromDocumentClass(meditationAction));
    }
    ImageResourceDataDocument  meditationIcon =
      document.getMeditationIcon();
    if (meditationIcon != null) {
      builder.setPropertyDocument("meditationIcon", 
          GenericDocument.fromDocumentClass(meditationIcon));
    }
    // Property names written here match those declared in getSchema and read in
    // fromGenericDocument, so a rename must change all three places.
    return builder.build();
  }

}
