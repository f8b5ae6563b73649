/*
 * Maps HealthDailyActivityDataDocument objects to and from AppSearch GenericDocuments under
 * ContextualInsightData:HealthDailyActivity, and builds the matching schema. getSchema adds
 * properties in sequence to one AppSearchSchema.Builder, and each config passes a duplicate-name
 * check against the builder's propertyNames set before it is used. The schema, toGenericDocument
 * and fromGenericDocument share the property names, so a rename must touch all three. Beyond the
 * common insight fields, there is a heartGraph image and three groups (motion, time and calorie),
 * each with an image icon, a long value, a long target and a string unit. Nested image and action
 * documents are converted through GenericDocument with their own document classes.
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

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyListUtil;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyListUtil;


public final class $$__AppSearch__HealthDailyActivityDataDocument implements DocumentClassFactory {
  /**
   * Serves both as the schema type name and as the schema type of each GenericDocument built by
   * toGenericDocument, which keeps stored documents tied to this schema.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:HealthDailyActivity";

  /**
   * The order of steps matters. Each property's config is made, guarded by the copy block, checked
   * for a duplicate name, and only then appended or passed to the next helper. The last
   * addAndBuild call returns the schema, so a property added after it would be lost.
   */
  @Override
  public AppSearchSchema getSchema()
      throws AppSearchException {
    AppSearchSchema.Builder __builder = new AppSearchSchema.Builder(getSchemaName());
    
    __builder.setDescription("");
    // These range checks take constants: 2 is within 1..3 and 0 is within 0..1, so they pass as
    // written. A value moved outside those bounds makes Preconditions throw
    // IllegalArgumentException.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel __config_schemaVersion = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
        new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // Copy the collections if the builder has already built a schema.
    if (__builder.built) {
      // Fresh copies replace the lists, so anything still holding the old properties and
      // parentTypes collections does not see the additions that follow. Clearing built lets later
      // guards skip the copy.
      __builder.properties = new ArrayList<>(__builder.properties);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    // The builder's name set is shared by every duplicate check below, and the copy block does not
    // replace it. A name used by an earlier property, such as schemaVersion, is still present when
    // later names are added.
    ArraySet<String> __propertyNames = __builder.propertyNames;
    String __name_schemaVersion = __config_schemaVersion.name;
    // ArraySet.add returns false for a name that is already present. That stops the whole schema
    // with IllegalSchemaException naming the property.
    if (!__propertyNames.add(__name_schemaVersion)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + __name_schemaVersion);
    }
    // The helpers get the property list, the schemaVersion config and the names reasonDescription
    // and insightMessageTitle. The returned StringPropertyConfig builder is finished with
    // cardinality 2 and zero tokenizer, indexing and joinable settings before addProperty.
    __builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(__builder.properties,
        __config_schemaVersion, "reasonDescription", 2, 0), 0, 0, __builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The returned name set becomes refreshDocumentAction's nested property list. It is copied
    // into a new ArrayList below, so changes to the set afterwards do not reach the config.
    ArraySet<String> __nested_refreshDocumentAction = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, __builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel __documentConfig_refreshDocumentAction = new PropertyConfigParcel.DocumentIndexingConfigParcel(
        new ArrayList<>(__nested_refreshDocumentAction), false);
    // refreshDocumentAction refers to the ContextualInsightData:PotentialAction schema.
    // fromGenericDocument reads it back as a PotentialActionDataDocument.
    PropertyConfigParcel __config_refreshDocumentAction = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
        "ContextualInsightData:PotentialAction", null, __documentConfig_refreshDocumentAction, null, null, null);
    // The guard is repeated before every property, so whichever step first finds built set makes
    // the copy.
    if (__builder.built) {
      __builder.properties = new ArrayList<>(__builder.properties);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_refreshDocumentAction = __config_refreshDocumentAction.name;
    if (!__propertyNames.add(__name_refreshDocumentAction)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + __name_refreshDocumentAction);
    }
    // The helper call takes the property list, the refreshDocumentAction config and the name
    // contentCategory. Its returned name set is used as heartGraph's nested property list.
    ArraySet<String> __nested_heartGraph = DocumentPropertyBuilder.build(
        ListBuilderHelper.addAndCreate(__builder.properties, __config_refreshDocumentAction,
        "contentCategory", 2, 0), 0, 0, __builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel __documentConfig_heartGraph = new PropertyConfigParcel.DocumentIndexingConfigParcel(
        new ArrayList<>(__nested_heartGraph), false);
    // heartGraph, motionTypeIcon, timeTypeIcon and calorieTypeIcon all refer to
    // ContextualInsightData:ImageResource. Each is read back as an ImageResourceDataDocument.
    PropertyConfigParcel __config_heartGraph = new PropertyConfigParcel("heartGraph", 6, 2,
        "ContextualInsightData:ImageResource", null, __documentConfig_heartGraph, null, null, null);
    if (__builder.built) {
      __builder.properties = new ArrayList<>(__builder.properties);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_heartGraph = __config_heartGraph.name;
    if (!__propertyNames.add(__name_heartGraph)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + __name_heartGraph);
    }
    // DependencyCollector receives the property list and the heartGraph config. Its result is
    // copied into motionTypeIcon's nested property list.
    ArraySet<String> __nested_motionTypeIcon = DependencyCollector.collect(__builder.properties,
        __config_heartGraph, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel __documentConfig_motionTypeIcon = new PropertyConfigParcel.DocumentIndexingConfigParcel(
        new ArrayList<>(__nested_motionTypeIcon), false);
    PropertyConfigParcel __config_motionTypeIcon = new PropertyConfigParcel("motionTypeIcon", 6, 2,
        "ContextualInsightData:ImageResource", null, __documentConfig_motionTypeIcon, null, null, null);
    if (__builder.built) {
      __builder.properties = new ArrayList<>(__builder.properties);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_motionTypeIcon = __config_motionTypeIcon.name;
    if (!__propertyNames.add(__name_motionTypeIcon)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + __name_motionTypeIcon);
    }
    // motionTypeIcon, motionValue, timeTypeIcon, timeValue, calorieTypeIcon and calorieValue are
    // appended straight to the properties list instead of through addProperty. The copy guard and
    // duplicate check therefore have to come first, or the config would land in a list a built
    // schema still holds.
    __builder.properties.add(__config_motionTypeIcon);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // motionValue, motionTarget, timeValue, timeTarget, calorieValue and calorieTarget share the
    // config shape of schemaVersion, with an IntegerIndexingConfigParcel of 0. All of them are
    // read back with getPropertyLong.
    PropertyConfigParcel __config_motionValue = new PropertyConfigParcel("motionValue", 2, 2, null, null, null,
        new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (__builder.built) {
      __builder.properties = new ArrayList<>(__builder.properties);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_motionValue = __config_motionValue.name;
    if (!__propertyNames.add(__name_motionValue)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + __name_motionValue);
    }
    __builder.properties.add(__config_motionValue);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel __config_motionTarget = new PropertyConfigParcel("motionTarget", 2, 2, null, null, null,
        new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (__builder.built) {
      __builder.properties = new ArrayList<>(__builder.properties);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_motionTarget = __config_motionTarget.name;
    if (!__propertyNames.add(__name_motionTarget)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + __name_motionTarget);
    }
    // motionTarget's config goes to the helper together with the name motionUnit. The returned set
    // becomes the nested list for timeTypeIcon.
    ArraySet<String> __nested_timeTypeIcon = DocumentPropertyBuilder.build(
        ListBuilderHelper.addAndCreate(__builder.properties, __config_motionTarget,
        "motionUnit", 2, 0), 0, 0, __builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel __documentConfig_timeTypeIcon = new PropertyConfigParcel.DocumentIndexingConfigParcel(
        new ArrayList<>(__nested_timeTypeIcon), false);
    PropertyConfigParcel __config_timeTypeIcon = new PropertyConfigParcel("timeTypeIcon", 6, 2,
        "ContextualInsightData:ImageResource", null, __documentConfig_timeTypeIcon, null, null, null);
    if (__builder.built) {
      __builder.properties = new ArrayList<>(__builder.properties);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_timeTypeIcon = __config_timeTypeIcon.name;
    if (!__propertyNames.add(__name_timeTypeIcon)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + __name_timeTypeIcon);
    }
    __builder.properties.add(__config_timeTypeIcon);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel __config_timeValue = new PropertyConfigParcel("timeValue", 2, 2, null, null, null,
        new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (__builder.built) {
      __builder.properties = new ArrayList<>(__builder.properties);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_timeValue = __config_timeValue.name;
    if (!__propertyNames.add(__name_timeValue)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + __name_timeValue);
    }
    __builder.properties.add(__config_timeValue);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel __config_timeTarget = new PropertyConfigParcel("timeTarget", 2, 2, null, null, null,
        new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (__builder.built) {
      __builder.properties = new ArrayList<>(__builder.properties);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_timeTarget = __config_timeTarget.name;
    if (!__propertyNames.add(__name_timeTarget)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + __name_timeTarget);
    }
    // The time group ends the same way as the motion group: timeTarget and the name timeUnit go to
    // the helper, and its set becomes the nested list for calorieTypeIcon.
    ArraySet<String> __nested_calorieTypeIcon = DocumentPropertyBuilder.build(
        ListBuilderHelper.addAndCreate(__builder.properties, __config_timeTarget,
        "timeUnit", 2, 0), 0, 0, __builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel __documentConfig_calorieTypeIcon = new PropertyConfigParcel.DocumentIndexingConfigParcel(
        new ArrayList<>(__nested_calorieTypeIcon), false);
    PropertyConfigParcel __config_calorieTypeIcon = new PropertyConfigParcel("calorieTypeIcon", 6, 2,
        "ContextualInsightData:ImageResource", null, __documentConfig_calorieTypeIcon, null, null, null);
    if (__builder.built) {
      __builder.properties = new ArrayList<>(__builder.properties);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_calorieTypeIcon = __config_calorieTypeIcon.name;
    if (!__propertyNames.add(__name_calorieTypeIcon)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + __name_calorieTypeIcon);
    }
    __builder.properties.add(__config_calorieTypeIcon);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel __config_calorieValue = new PropertyConfigParcel("calorieValue", 2, 2, null, null, null,
        new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (__builder.built) {
      __builder.properties = new ArrayList<>(__builder.properties);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_calorieValue = __config_calorieValue.name;
    if (!__propertyNames.add(__name_calorieValue)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + __name_calorieValue);
    }
    __builder.properties.add(__config_calorieValue);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel __config_calorieTarget = new PropertyConfigParcel("calorieTarget", 2, 2, null, null, null,
        new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (__builder.built) {
      __builder.properties = new ArrayList<>(__builder.properties);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_calorieTarget = __config_calorieTarget.name;
    if (!__propertyNames.add(__name_calorieTarget)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + __name_calorieTarget);
    }
    // This is the last step. calorieTarget and calorieUnit go to the helpers, and addAndBuild
    // returns the finished schema.
    return PropertyListUtil.addAndBuild(
        ListBuilderHelper.addAndCreate(__builder.properties, __config_calorieTarget,
        "calorieUnit", 2, 0), 0, 0, __builder);
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  /**
   * This is the interface entry point. A value that is not a HealthDailyActivityDataDocument fails
   * the cast with ClassCastException.
   */
  @Override
  public GenericDocument toGenericDocument(Object obj
  ) throws AppSearchException {
    return toGenericDocument((HealthDailyActivityDataDocument) obj);
  }

  /**
   * Copies namespace and id into the new document, then writes the fields in schema order. Strings
   * and nested documents are skipped when null, so fromGenericDocument reads them back as null.
   */
  public GenericDocument toGenericDocument(HealthDailyActivityDataDocument document
  ) throws AppSearchException {
    GenericDocument.Builder __builder = new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME );

    // schemaVersion is always written, with no null check.
    __builder.setPropertyLong("schemaVersion", document.schemaVersion);
    if (document.reasonDescription != null) {
      __builder.setPropertyString("reasonDescription", document.reasonDescription);
    }
    if (document.insightMessageTitle != null) {
      __builder.setPropertyString("insightMessageTitle", document.insightMessageTitle);
    }
    if (document.insightMessageDescription != null) {
      __builder.setPropertyString("insightMessageDescription", document.insightMessageDescription);
    }
    if (document.refreshDocumentAction != null) {
      __builder.setPropertyDocument(
        "refreshDocumentAction", GenericDocument.fromDocumentClass(document.refreshDocumentAction));
    }
    if (document.contentCategory != null) {
      __builder.setPropertyString("contentCategory", document.contentCategory);
    }
    {
      // Image fields are read through getters and stored as nested documents, each converted by
      // GenericDocument.fromDocumentObject.
      ImageResourceDataDocument __dataFieldValue = document.getHeartGraph();
      if (__dataFieldValue != null) {
        __builder.setPropertyDocument(
          "heartGraph", GenericDocument.fromDocumentClass(__dataFieldValue));
      }
    }
    {
      ImageResourceDataDocument __dataFieldValue = document.getMotionTypeIcon();
      if (__dataFieldValue != null) {
        __builder.setPropertyDocument(
          "motionTypeIcon", GenericDocument.fromDocumentClass(__dataFieldValue));
      }
    }
    // Value and target pairs are written unconditionally for each group. In contrast, the unit
    // strings and icon images around them are skipped when null.
    __builder.setPropertyLong("motionValue", document.getMotionValue());
    __builder.setPropertyLong("motionTarget", document.getMotionTarget());
    {
      // A null unit is omitted instead of being stored.
      String __dataFieldValue = document.getMotionUnit();
      if (__dataFieldValue != null) {
        __builder.setPropertyString("motionUnit", __dataFieldValue);
      }
    }
    {
      ImageResourceDataDocument __dataFieldValue = document.getTimeTypeIcon();
      if (__dataFieldValue != null) {
        __builder.setPropertyDocument(
          "timeTypeIcon", GenericDocument.fromDocumentClass(__dataFieldValue));
      }
    }
    __builder.setPropertyLong("timeValue", document.getTimeValue());
    __builder.setPropertyLong("timeTarget", document.getTimeTarget());
    {
      String __dataFieldValue = document.getTimeUnit();
      if (__dataFieldValue != null) {
        __builder.setPropertyString("timeUnit", __dataFieldValue);
      }
    }
    {
      ImageResourceDataDocument __dataFieldValue = document.getCalorieTypeIcon();
      if (__dataFieldValue != null) {
        __builder.setPropertyDocument(
          "calorieTypeIcon", GenericDocument.fromDocumentClass(__dataFieldValue));
      }
    }
    __builder.setPropertyLong("calorieValue", document.getCalorieValue());
    __builder.setPropertyLong("calorieTarget", document.getCalorieTarget());
    {
      String __dataFieldValue = document.getCalorieUnit();
      if (__dataFieldValue != null) {
        __builder.setPropertyString("calorieUnit", __dataFieldValue);
      }
    }
    return __builder.build();
  }

  /**
   * Reverses toGenericDocument. Metadata gives namespace and id, each string property yields its
   * first value or null, each nested document is converted through documentClassMap, and the long
   * properties are read directly.
   */
  @Override
  public HealthDailyActivityDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel __metadata = genericDoc.metadata;
    String __namespace = __metadata.namespace;
    String __id = __metadata.id;
    // schemaVersion is read with getPropertyLong with no presence check beforehand, the same way
    // the value and target properties are read below.
    long __schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String __reasonDescription = null;
    // Single-value read: a null or empty array leaves null. Otherwise element 0 is kept, so ["a",
    // "b"] gives "a".
    String[] __reasonDescriptionArray = genericDoc.getPropertyStringArray("reasonDescription");
    if (__reasonDescriptionArray != null && __reasonDescriptionArray.length != 0) {
      __reasonDescription = __reasonDescriptionArray[0];
    }
    String __insightMessageTitle = null;
    String[] __insightMessageTitleArray = genericDoc.getPropertyStringArray("insightMessageTitle");
    if (__insightMessageTitleArray != null && __insightMessageTitleArray.length != 0) {
      __insightMessageTitle = __insightMessageTitleArray[0];
    }
    String __insightMessageDescription = null;
    String[] __insightMessageDescriptionArray = genericDoc.getPropertyStringArray("insightMessageDescription");
    if (__insightMessageDescriptionArray != null && __insightMessageDescriptionArray.length != 0) {
      __insightMessageDescription = __insightMessageDescriptionArray[0];
    }
    PotentialActionDataDocument __refreshDocumentAction = null;
    // An absent nested action stays null. Otherwise it is converted back to a
    // PotentialActionDataDocument with the shared documentClassMap.
    GenericDocument __refreshDocumentActionGenericDocument = genericDoc.getPropertyDocument("refreshDocumentAction");
    if (__refreshDocumentActionGenericDocument != null) {
      __refreshDocumentAction = (PotentialActionDataDocument) __refreshDocumentActionGenericDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    }
    String __contentCategory = null;
    String[] __contentCategoryArray = genericDoc.getPropertyStringArray("contentCategory");
    if (__contentCategoryArray != null && __contentCategoryArray.length != 0) {
      __contentCategory = __contentCategoryArray[0];
    }
    ImageResourceDataDocument __heartGraph = null;
    // Each image property follows this pattern: when the nested document is absent the field stays
    // null, and otherwise it becomes an ImageResourceDataDocument through documentClassMap.
    GenericDocument __heartGraphGenericDocument = genericDoc.getPropertyDocument("heartGraph");
    if (__heartGraphGenericDocument != null) {
      __heartGraph = (ImageResourceDataDocument) __heartGraphGenericDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
    }
    ImageResourceDataDocument __motionTypeIcon = null;
    GenericDocument __motionTypeIconGenericDocument = genericDoc.getPropertyDocument("motionTypeIcon");
    if (__motionTypeIconGenericDocument != null) {
      __motionTypeIcon = (ImageResourceDataDocument) __motionTypeIconGenericDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
    }
    // The value and target of each group are read with getPropertyLong, with no presence check
    // before the read.
    long __motionValue = genericDoc.getPropertyLong("motionValue");
    long __motionTarget = genericDoc.getPropertyLong("motionTarget");
    String __motionUnit = null;
    String[] __motionUnitArray = genericDoc.getPropertyStringArray("motionUnit");
    if (__motionUnitArray != null && __motionUnitArray.length != 0) {
      __motionUnit = __motionUnitArray[0];
    }
    ImageResourceDataDocument __timeTypeIcon = null;
    GenericDocument __timeTypeIconGenericDocument = genericDoc.getPropertyDocument("timeTypeIcon");
    if (__timeTypeIconGenericDocument != null) {
      __timeTypeIcon = (ImageResourceDataDocument) __timeTypeIconGenericDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
    }
    long __timeValue = genericDoc.getPropertyLong("timeValue");
    long __timeTarget = genericDoc.getPropertyLong("timeTarget");
    String __timeUnit = null;
    String[] __timeUnitArray = genericDoc.getPropertyStringArray("timeUnit");
    if (__timeUnitArray != null && __timeUnitArray.length != 0) {
      __timeUnit = __timeUnitArray[0];
    }
    ImageResourceDataDocument __calorieTypeIcon = null;
    GenericDocument __calorieTypeIconGenericDocument = genericDoc.getPropertyDocument("calorieTypeIcon");
    if (__calorieTypeIconGenericDocument != null) {
      __calorieTypeIcon = (ImageResourceDataDocument) __calorieTypeIconGenericDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
    }
    long __calorieValue = genericDoc.getPropertyLong("calorieValue");
    long __calorieTarget = genericDoc.getPropertyLong("calorieTarget");
    String __calorieUnit = null;
    String[] __calorieUnitArray = genericDoc.getPropertyStringArray("calorieUnit");
    if (__calorieUnitArray != null && __calorieUnitArray.length != 0) {
      __calorieUnit = __calorieUnitArray[0];
    }
    // Here refreshDocumentAction is passed to the constructor along with every image, value,
    // target and unit field. Only id, schemaVersion and contentCategory are assigned afterwards,
    // so the constructor body cannot see them.
    HealthDailyActivityDataDocument __instance = new HealthDailyActivityDataDocument(__namespace, __reasonDescription, __insightMessageTitle, __insightMessageDescription, __refreshDocumentAction, __heartGraph, __motionTypeIcon, __motionValue, __motionTarget, __motionUnit, __timeTypeIcon, __timeValue, __timeTarget, __timeUnit, __calorieTypeIcon, __calorieValue, __calorieTarget, __calorieUnit);
    __instance.id = __id;
    __instance.schemaVersion = __schemaVersion;
    __instance.contentCategory = __contentCategory;
    return __instance;
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // ImageResourceDataDocument covers the four image properties and PotentialActionDataDocument
    // covers refreshDocumentAction; AppDomainDataDocument is listed with them.
    return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
  }
}
