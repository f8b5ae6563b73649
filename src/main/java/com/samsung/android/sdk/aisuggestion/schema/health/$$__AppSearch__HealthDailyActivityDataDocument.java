package com.samsung.android.sdk.aisuggestion.schema.health;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ReminderListCallback;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.AppSearchSchema2;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.SchemaBuilder;

import schemasteps.DependencyCollector;
import schemasteps.DocumentPropertyBuilder;
import schemasteps.PropertyListUtil;

import collectors.ClassListCollector;

import parcels.DocumentMetadata;
import parcels.DocumentPropertyConfig;
import parcels.IndexingConfig;
import parcels.PropertyConfig;

/**
 * Converts HealthDailyActivityDataDocument to and from the
 * "ContextualInsightData:HealthDailyActivity" schema. For each of motion, time and calorie it
 * declares an ImageResource icon, a long value, a long target and a string unit, plus a heartGraph
 * image.
 */
public final class $$__AppSearch__HealthDailyActivityDataDocument implements DocumentConverter {
  public static final String SCHEMA_NAME = "ContextualInsightData:HealthDailyActivity";

  @Override
  public AppSearchSchema2 getSchema()
      throws AppSearchException {
    SchemaBuilder __builder = new SchemaBuilder(getSchemaName());
    
    __builder.init();
    // The range checks run on constant arguments, so they pass every time; they keep cardinality
    // between 1 and 3 and indexing type between 0 and 1.
    ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
    ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfig __config_schemaVersion = new PropertyConfig("schemaVersion", 2, 2, null, null, null,
        new IndexingConfig(0), null, null);
    // Copy the collections if the builder has already built a schema.
    if (__builder.built) {
      __builder.propertyConfigs = new ArrayList<>(__builder.propertyConfigs);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    ArraySet<String> __propertyNames = __builder.propertyNames;
    String __name_schemaVersion = __config_schemaVersion.name;
    // A name added twice makes add return false and stops the schema with IllegalSchemaException.
    if (!__propertyNames.add(__name_schemaVersion)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", __name_schemaVersion));
    }
    // The chained helpers add schemaVersion, reasonDescription, insightMessageTitle and
    // insightMessageDescription in that order, and return the nested name set for
    // refreshDocumentAction.
    __builder.addProperty(ListBuilderHelper.beginNextString(ReminderListCallback.addAndBeginString(__builder.propertyConfigs,
        __config_schemaVersion, "reasonDescription", 2, 0), 0, 0, __builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    ArraySet<String> __nested_refreshDocumentAction = PropertyListUtil.endAndBeginDocument(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, __builder, 0);
    ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig __documentConfig_refreshDocumentAction = new DocumentPropertyConfig(
        new ArrayList<>(__nested_refreshDocumentAction), false);
    // Type 6 marks a nested document property, here pointing to
    // "ContextualInsightData:PotentialAction".
    PropertyConfig __config_refreshDocumentAction = new PropertyConfig("refreshDocumentAction", 6, 2,
        "ContextualInsightData:PotentialAction", null, __documentConfig_refreshDocumentAction, null, null, null);
    if (__builder.built) {
      __builder.propertyConfigs = new ArrayList<>(__builder.propertyConfigs);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_refreshDocumentAction = __config_refreshDocumentAction.name;
    if (!__propertyNames.add(__name_refreshDocumentAction)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", __name_refreshDocumentAction));
    }
    // This call adds refreshDocumentAction and then the contentCategory string, and returns the
    // nested set for heartGraph.
    ArraySet<String> __nested_heartGraph = PropertyListUtil.endAndBeginDocument(
        ReminderListCallback.addAndBeginString(__builder.propertyConfigs, __config_refreshDocumentAction,
        "contentCategory", 2, 0), 0, 0, __builder, 0);
    ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig __documentConfig_heartGraph = new DocumentPropertyConfig(
        new ArrayList<>(__nested_heartGraph), false);
    // heartGraph and the three icons all point to "ContextualInsightData:ImageResource", so
    // ImageResourceDataDocument must appear among the dependency classes.
    PropertyConfig __config_heartGraph = new PropertyConfig("heartGraph", 6, 2,
        "ContextualInsightData:ImageResource", null, __documentConfig_heartGraph, null, null, null);
    if (__builder.built) {
      __builder.propertyConfigs = new ArrayList<>(__builder.propertyConfigs);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_heartGraph = __config_heartGraph.name;
    if (!__propertyNames.add(__name_heartGraph)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", __name_heartGraph));
    }
    // This adds heartGraph to the list and opens the nested set for motionTypeIcon.
    ArraySet<String> __nested_motionTypeIcon = DependencyCollector.addAndBeginDocument(__builder.propertyConfigs,
        __config_heartGraph, 0);
    ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig __documentConfig_motionTypeIcon = new DocumentPropertyConfig(
        new ArrayList<>(__nested_motionTypeIcon), false);
    PropertyConfig __config_motionTypeIcon = new PropertyConfig("motionTypeIcon", 6, 2,
        "ContextualInsightData:ImageResource", null, __documentConfig_motionTypeIcon, null, null, null);
    if (__builder.built) {
      __builder.propertyConfigs = new ArrayList<>(__builder.propertyConfigs);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_motionTypeIcon = __config_motionTypeIcon.name;
    if (!__propertyNames.add(__name_motionTypeIcon)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", __name_motionTypeIcon));
    }
    // Properties that no chained helper follows are appended here directly. Each config is added
    // exactly once: either here or as the first argument of the next helper.
    __builder.propertyConfigs.add(__config_motionTypeIcon);
    ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
    ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
    // The value and target properties are longs with indexing type 0, the same as schemaVersion.
    PropertyConfig __config_motionValue = new PropertyConfig("motionValue", 2, 2, null, null, null,
        new IndexingConfig(0), null, null);
    if (__builder.built) {
      __builder.propertyConfigs = new ArrayList<>(__builder.propertyConfigs);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_motionValue = __config_motionValue.name;
    if (!__propertyNames.add(__name_motionValue)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", __name_motionValue));
    }
    __builder.propertyConfigs.add(__config_motionValue);
    ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
    ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfig __config_motionTarget = new PropertyConfig("motionTarget", 2, 2, null, null, null,
        new IndexingConfig(0), null, null);
    if (__builder.built) {
      __builder.propertyConfigs = new ArrayList<>(__builder.propertyConfigs);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_motionTarget = __config_motionTarget.name;
    if (!__propertyNames.add(__name_motionTarget)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", __name_motionTarget));
    }
    // This adds motionTarget and the motionUnit string, and returns the nested set for
    // timeTypeIcon.
    ArraySet<String> __nested_timeTypeIcon = PropertyListUtil.endAndBeginDocument(
        ReminderListCallback.addAndBeginString(__builder.propertyConfigs, __config_motionTarget,
        "motionUnit", 2, 0), 0, 0, __builder, 0);
    ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig __documentConfig_timeTypeIcon = new DocumentPropertyConfig(
        new ArrayList<>(__nested_timeTypeIcon), false);
    PropertyConfig __config_timeTypeIcon = new PropertyConfig("timeTypeIcon", 6, 2,
        "ContextualInsightData:ImageResource", null, __documentConfig_timeTypeIcon, null, null, null);
    if (__builder.built) {
      __builder.propertyConfigs = new ArrayList<>(__builder.propertyConfigs);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_timeTypeIcon = __config_timeTypeIcon.name;
    if (!__propertyNames.add(__name_timeTypeIcon)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", __name_timeTypeIcon));
    }
    __builder.propertyConfigs.add(__config_timeTypeIcon);
    ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
    ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfig __config_timeValue = new PropertyConfig("timeValue", 2, 2, null, null, null,
        new IndexingConfig(0), null, null);
    if (__builder.built) {
      __builder.propertyConfigs = new ArrayList<>(__builder.propertyConfigs);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_timeValue = __config_timeValue.name;
    if (!__propertyNames.add(__name_timeValue)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", __name_timeValue));
    }
    __builder.propertyConfigs.add(__config_timeValue);
    ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
    ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfig __config_timeTarget = new PropertyConfig("timeTarget", 2, 2, null, null, null,
        new IndexingConfig(0), null, null);
    if (__builder.built) {
      __builder.propertyConfigs = new ArrayList<>(__builder.propertyConfigs);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_timeTarget = __config_timeTarget.name;
    if (!__propertyNames.add(__name_timeTarget)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", __name_timeTarget));
    }
    // This adds timeTarget and the timeUnit string, and returns the nested set for
    // calorieTypeIcon.
    ArraySet<String> __nested_calorieTypeIcon = PropertyListUtil.endAndBeginDocument(
        ReminderListCallback.addAndBeginString(__builder.propertyConfigs, __config_timeTarget,
        "timeUnit", 2, 0), 0, 0, __builder, 0);
    ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig __documentConfig_calorieTypeIcon = new DocumentPropertyConfig(
        new ArrayList<>(__nested_calorieTypeIcon), false);
    PropertyConfig __config_calorieTypeIcon = new PropertyConfig("calorieTypeIcon", 6, 2,
        "ContextualInsightData:ImageResource", null, __documentConfig_calorieTypeIcon, null, null, null);
    if (__builder.built) {
      __builder.propertyConfigs = new ArrayList<>(__builder.propertyConfigs);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_calorieTypeIcon = __config_calorieTypeIcon.name;
    if (!__propertyNames.add(__name_calorieTypeIcon)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", __name_calorieTypeIcon));
    }
    __builder.propertyConfigs.add(__config_calorieTypeIcon);
    ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
    ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfig __config_calorieValue = new PropertyConfig("calorieValue", 2, 2, null, null, null,
        new IndexingConfig(0), null, null);
    if (__builder.built) {
      __builder.propertyConfigs = new ArrayList<>(__builder.propertyConfigs);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_calorieValue = __config_calorieValue.name;
    if (!__propertyNames.add(__name_calorieValue)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", __name_calorieValue));
    }
    __builder.propertyConfigs.add(__config_calorieValue);
    ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
    ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfig __config_calorieTarget = new PropertyConfig("calorieTarget", 2, 2, null, null, null,
        new IndexingConfig(0), null, null);
    if (__builder.built) {
      __builder.propertyConfigs = new ArrayList<>(__builder.propertyConfigs);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_calorieTarget = __config_calorieTarget.name;
    if (!__propertyNames.add(__name_calorieTarget)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", __name_calorieTarget));
    }
    // This adds calorieTarget and the calorieUnit string, then builds the schema. calorieUnit is
    // therefore the last property.
    return DocumentPropertyBuilder.endAndBuild(
        ReminderListCallback.addAndBeginString(__builder.propertyConfigs, __config_calorieTarget,
        "calorieUnit", 2, 0), 0, 0, __builder);
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument2 toGenericDocument(Object obj
  ) throws AppSearchException {
    // A cast failure raises ClassCastException when obj is not a HealthDailyActivityDataDocument.
    return toGenericDocument((HealthDailyActivityDataDocument) obj);
  }

  public GenericDocument2 toGenericDocument(HealthDailyActivityDataDocument document
  ) throws AppSearchException {
    GenericDocumentBuilder __builder = new GenericDocumentBuilder(document.namespace, document.id, SCHEMA_NAME );

    // Primitive longs are always written, even when they are zero. Null strings and null nested
    // documents are omitted.
    __builder.putLong("schemaVersion", document.schemaVersion);
    if (document.reasonDescription != null) {
      __builder.putString("reasonDescription", document.reasonDescription);
    }
    if (document.insightMessageTitle != null) {
      __builder.putString("insightMessageTitle", document.insightMessageTitle);
    }
    if (document.insightMessageDescription != null) {
      __builder.putString("insightMessageDescription", document.insightMessageDescription);
    }
    if (document.refreshDocumentAction != null) {
      __builder.putDocument(
        "refreshDocumentAction", GenericDocument2.fromDocumentObject(document.refreshDocumentAction));
    }
    if (document.contentCategory != null) {
      __builder.putString("contentCategory", document.contentCategory);
    }
    {
      // Image fields are read through getters and stored as nested documents, each converted by
      // GenericDocument2.fromDocumentObject.
      ImageResourceDataDocument __dataFieldValue = document.getHeartGraph();
      if (__dataFieldValue != null) {
        __builder.putDocument(
          "heartGraph", GenericDocument2.fromDocumentObject(__dataFieldValue));
      }
    }
    {
      ImageResourceDataDocument __dataFieldValue = document.getMotionTypeIcon();
      if (__dataFieldValue != null) {
        __builder.putDocument(
          "motionTypeIcon", GenericDocument2.fromDocumentObject(__dataFieldValue));
      }
    }
    // The value and target are always stored as longs, so they read back as numbers even when they
    // were never set.
    __builder.putLong("motionValue", document.getMotionValue());
    __builder.putLong("motionTarget", document.getMotionTarget());
    {
      String __dataFieldValue = document.getMotionUnit();
      if (__dataFieldValue != null) {
        __builder.putString("motionUnit", __dataFieldValue);
      }
    }
    {
      ImageResourceDataDocument __dataFieldValue = document.getTimeTypeIcon();
      if (__dataFieldValue != null) {
        __builder.putDocument(
          "timeTypeIcon", GenericDocument2.fromDocumentObject(__dataFieldValue));
      }
    }
    __builder.putLong("timeValue", document.getTimeValue());
    __builder.putLong("timeTarget", document.getTimeTarget());
    {
      String __dataFieldValue = document.getTimeUnit();
      if (__dataFieldValue != null) {
        __builder.putString("timeUnit", __dataFieldValue);
      }
    }
    {
      ImageResourceDataDocument __dataFieldValue = document.getCalorieTypeIcon();
      if (__dataFieldValue != null) {
        __builder.putDocument(
          "calorieTypeIcon", GenericDocument2.fromDocumentObject(__dataFieldValue));
      }
    }
    __builder.putLong("calorieValue", document.getCalorieValue());
    __builder.putLong("calorieTarget", document.getCalorieTarget());
    {
      String __dataFieldValue = document.getCalorieUnit();
      if (__dataFieldValue != null) {
        __builder.putString("calorieUnit", __dataFieldValue);
      }
    }
    return __builder.build();
  }

  @Override
  public HealthDailyActivityDataDocument fromGenericDocument(GenericDocument2 genericDoc,
      DocumentClassMap documentClassMap) throws AppSearchException {
    DocumentMetadata __metadata = genericDoc.metadata;
    String __namespace = __metadata.namespace;
    String __id = __metadata.id;
    long __schemaVersion = genericDoc.getLong("schemaVersion");
    String __reasonDescription = null;
    String[] __reasonDescriptionArray = genericDoc.getPropertyStrings("reasonDescription");
    if (__reasonDescriptionArray != null && __reasonDescriptionArray.length != 0) {
      __reasonDescription = __reasonDescriptionArray[0];
    }
    String __insightMessageTitle = null;
    String[] __insightMessageTitleArray = genericDoc.getPropertyStrings("insightMessageTitle");
    if (__insightMessageTitleArray != null && __insightMessageTitleArray.length != 0) {
      __insightMessageTitle = __insightMessageTitleArray[0];
    }
    String __insightMessageDescription = null;
    String[] __insightMessageDescriptionArray = genericDoc.getPropertyStrings("insightMessageDescription");
    if (__insightMessageDescriptionArray != null && __insightMessageDescriptionArray.length != 0) {
      __insightMessageDescription = __insightMessageDescriptionArray[0];
    }
    PotentialActionDataDocument __refreshDocumentAction = null;
    GenericDocument2 __refreshDocumentActionGenericDocument = genericDoc.getPropertyDocument("refreshDocumentAction");
    if (__refreshDocumentActionGenericDocument != null) {
      __refreshDocumentAction = (PotentialActionDataDocument) __refreshDocumentActionGenericDocument.toDocument(PotentialActionDataDocument.class, documentClassMap);
    }
    String __contentCategory = null;
    String[] __contentCategoryArray = genericDoc.getPropertyStrings("contentCategory");
    if (__contentCategoryArray != null && __contentCategoryArray.length != 0) {
      __contentCategory = __contentCategoryArray[0];
    }
    // A missing nested image reads back as null. A present one is converted using
    // documentClassMap.
    ImageResourceDataDocument __heartGraph = null;
    GenericDocument2 __heartGraphGenericDocument = genericDoc.getPropertyDocument("heartGraph");
    if (__heartGraphGenericDocument != null) {
      __heartGraph = (ImageResourceDataDocument) __heartGraphGenericDocument.toDocument(ImageResourceDataDocument.class, documentClassMap);
    }
    ImageResourceDataDocument __motionTypeIcon = null;
    GenericDocument2 __motionTypeIconGenericDocument = genericDoc.getPropertyDocument("motionTypeIcon");
    if (__motionTypeIconGenericDocument != null) {
      __motionTypeIcon = (ImageResourceDataDocument) __motionTypeIconGenericDocument.toDocument(ImageResourceDataDocument.class, documentClassMap);
    }
    // The longs are read with no presence check, matching the unconditional putLong calls in
    // toGenericDocument.
    long __motionValue = genericDoc.getLong("motionValue");
    long __motionTarget = genericDoc.getLong("motionTarget");
    String __motionUnit = null;
    String[] __motionUnitArray = genericDoc.getPropertyStrings("motionUnit");
    // An absent or empty array maps to null; when several values are stored, only the first is
    // kept.
    if (__motionUnitArray != null && __motionUnitArray.length != 0) {
      __motionUnit = __motionUnitArray[0];
    }
    ImageResourceDataDocument __timeTypeIcon = null;
    GenericDocument2 __timeTypeIconGenericDocument = genericDoc.getPropertyDocument("timeTypeIcon");
    if (__timeTypeIconGenericDocument != null) {
      __timeTypeIcon = (ImageResourceDataDocument) __timeTypeIconGenericDocument.toDocument(ImageResourceDataDocument.class, documentClassMap);
    }
    long __timeValue = genericDoc.getLong("timeValue");
    long __timeTarget = genericDoc.getLong("timeTarget");
    String __timeUnit = null;
    String[] __timeUnitArray = genericDoc.getPropertyStrings("timeUnit");
    if (__timeUnitArray != null && __timeUnitArray.length != 0) {
      __timeUnit = __timeUnitArray[0];
    }
    ImageResourceDataDocument __calorieTypeIcon = null;
    GenericDocument2 __calorieTypeIconGenericDocument = genericDoc.getPropertyDocument("calorieTypeIcon");
    if (__calorieTypeIconGenericDocument != null) {
      __calorieTypeIcon = (ImageResourceDataDocument) __calorieTypeIconGenericDocument.toDocument(ImageResourceDataDocument.class, documentClassMap);
    }
    long __calorieValue = genericDoc.getLong("calorieValue");
    long __calorieTarget = genericDoc.getLong("calorieTarget");
    String __calorieUnit = null;
    String[] __calorieUnitArray = genericDoc.getPropertyStrings("calorieUnit");
    if (__calorieUnitArray != null && __calorieUnitArray.length != 0) {
      __calorieUnit = __calorieUnitArray[0];
    }
    // Unlike the blood pressure converter, this constructor takes refreshDocumentAction directly.
    // id, schemaVersion and contentCategory are still set afterwards.
    HealthDailyActivityDataDocument __instance = new HealthDailyActivityDataDocument(__namespace, __reasonDescription, __insightMessageTitle, __insightMessageDescription, __refreshDocumentAction, __heartGraph, __motionTypeIcon, __motionValue, __motionTarget, __motionUnit, __timeTypeIcon, __timeValue, __timeTarget, __timeUnit, __calorieTypeIcon, __calorieValue, __calorieTarget, __calorieUnit);
    __instance.id = __id;
    __instance.schemaVersion = __schemaVersion;
    __instance.contentCategory = __contentCategory;
    return __instance;
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // These are the document classes whose schemas this one depends on: PotentialAction for
    // refreshDocumentAction and ImageResource for the four image properties.
    return ClassListCollector.collect(AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
  }
}
