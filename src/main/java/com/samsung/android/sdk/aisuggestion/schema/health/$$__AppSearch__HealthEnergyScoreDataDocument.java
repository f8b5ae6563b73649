/*
 * Maps a HealthEnergyScoreDataDocument to and from an AppSearch GenericDocument, and builds the
 * AppSearch schema registered under SCHEMA_NAME. toGenericDocument writes each field as a named
 * property and skips null strings and null nested documents. fromGenericDocument reads the same
 * names back. It keeps the first value of each string array and rebuilds nested
 * PotentialActionDataDocument and ImageResourceDataDocument values through the supplied mapping
 * context. getSchema declares the same property names, and getDependencyDocumentClasses names the
 * nested classes. The three methods are linked only by the property-name strings, so renaming a
 * property means changing it in all three.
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
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;



/**
 * Converter for {@link HealthEnergyScoreDataDocument}.
 */
public final class $$__AppSearch__HealthEnergyScoreDataDocument implements DocumentClassFactory {
  /**
   * Schema type name of {@link HealthEnergyScoreDataDocument} class.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:HealthEnergyScore";

  /**
   * Returns schema name for {@link HealthEnergyScoreDataDocument} class.
   */
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  /**
   * Called through the DocumentClassFactory interface. The cast throws ClassCastException for any
   * object that is not a HealthEnergyScoreDataDocument; otherwise the typed overload below does
   * the conversion.
   */
  @Override
  public GenericDocument toGenericDocument(Object dataClass) throws
      AppSearchException {
    return toGenericDocument((HealthEnergyScoreDataDocument) dataClass);
  }

  /**
   * Converts a {@link HealthEnergyScoreDataDocument} into a {@link GenericDocument}.
   */
  @SuppressWarnings("UnnecessaryLocalVariable")
  public GenericDocument toGenericDocument(HealthEnergyScoreDataDocument document) throws
      AppSearchException {
    // The document's namespace and id become the GenericDocument's identity, and SCHEMA_NAME
    // becomes its type. The result therefore fits only a schema set that contains a type with that
    // name.
    GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME);
    // Primitive values such as schemaVersion have no null state, so they are written
    // unconditionally, even when they are 0.
    builder.setPropertyLong("schemaVersion", document.schemaVersion);
    // A null string is left out rather than stored. fromGenericDocument turns an absent property
    // back into null, so the null survives a round trip.
    if (document.reasonDescription != null) {
      builder.setPropertyString("reasonDescription", document.reasonDescription);
    }
    if (document.insightMessageTitle != null) {
      builder.setPropertyString("insightMessageTitle", document.insightMessageTitle);
    }
    if (document.insightMessageDescription != null) {
      builder.setPropertyString("insightMessageDescription", document.insightMessageDescription);
    }
    // A nested object is converted only when it is non-null. GenericDocument.fromDocumentClass
    // converts it with its own document-class mapping into a child GenericDocument.
    if (document.refreshDocumentAction != null) {
      builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(document.refreshDocumentAction));
    }
    if (document.contentCategory != null) {
      builder.setPropertyString("contentCategory", document.contentCategory);
    }
    // From here on, values are read through getters instead of fields. Each property name must
    // stay identical to the one used in fromGenericDocument and getSchema.
    String trackerName = document.getTrackerName();
    if (trackerName != null) {
      builder.setPropertyString("trackerName", trackerName);
    }
    // score, scoreDiff and measurementDate are always written as longs. A negative difference is
    // stored as is, so a scoreDiff of -3 reads back as -3.
    builder.setPropertyLong("score", document.getScore());
    builder.setPropertyLong("scoreDiff", document.getScoreDiff());
    String grade = document.getGrade();
    if (grade != null) {
      builder.setPropertyString("grade", grade);
    }
    String characterUri = document.getCharacterUri();
    if (characterUri != null) {
      builder.setPropertyString("characterUri", characterUri);
    }
    builder.setPropertyLong("measurementDate", document.getMeasurementDate());
    ImageResourceDataDocument characterIcon = document.getCharacterIcon();
    if (characterIcon != null) {
      builder.setPropertyDocument("characterIcon", GenericDocument.fromDocumentClass(characterIcon));
    }
    String healthInsightMessageTitle = document.getHealthInsightMessageTitle();
    if (healthInsightMessageTitle != null) {
      builder.setPropertyString("healthInsightMessageTitle", healthInsightMessageTitle);
    }
    String healthInsightMessageDescription = document.getHealthInsightMessageDescription();
    if (healthInsightMessageDescription != null) {
      builder.setPropertyString("healthInsightMessageDescription", healthInsightMessageDescription);
    }
    // Stored as a boolean property and read back with getPropertyBoolean under the same name.
    builder.setPropertyBoolean("isByLLM", document.isByLLM());
    return builder.build();
  }

  /**
   * Builds a {@link HealthEnergyScoreDataDocument} from a {@link GenericDocument}.
   */
  @SuppressWarnings("UnnecessaryLocalVariable")
  @Override
  public HealthEnergyScoreDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    // Namespace and id come from the document metadata, not from properties, because
    // toGenericDocument passed them to the builder constructor.
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // getPropertyLong returns 0 when the property is absent, so a missing schemaVersion becomes 0
    // instead of causing an error.
    long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    // Single strings come back as arrays. A null or empty array yields null; otherwise only the
    // first element is kept, so ["a", "b"] becomes "a". The blocks below for the other string
    // properties repeat this rule.
    String[] reasonDescriptionArray = genericDoc.getPropertyStringArray("reasonDescription");
    String reasonDescription;
    if (reasonDescriptionArray == null || reasonDescriptionArray.length == 0) {
      reasonDescription = null;
    } else {
      reasonDescription = reasonDescriptionArray[0];
    }
    String[] insightMessageTitleArray = genericDoc.getPropertyStringArray("insightMessageTitle");
    String insightMessageTitle;
    if (insightMessageTitleArray == null || insightMessageTitleArray.length == 0) {
      insightMessageTitle = null;
    } else {
      insightMessageTitle = insightMessageTitleArray[0];
    }
    String[] insightMessageDescriptionArray = genericDoc.getPropertyStringArray("insightMessageDescription");
    String insightMessageDescription;
    if (insightMessageDescriptionArray == null || insightMessageDescriptionArray.length == 0) {
      insightMessageDescription = null;
    } else {
      insightMessageDescription = insightMessageDescriptionArray[0];
    }
    PotentialActionDataDocument refreshDocumentActionCopy = null;
    GenericDocument refreshDocumentActionDoc = genericDoc.getPropertyDocument("refreshDocumentAction");
    if (refreshDocumentActionDoc != null) {
      refreshDocumentActionCopy = refreshDocumentActionDoc.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    }
    String[] contentCategoryArray = genericDoc.getPropertyStringArray("contentCategory");
    String contentCategory;
    if (contentCategoryArray == null || contentCategoryArray.length == 0) {
      contentCategory = null;
    } else {
      contentCategory = contentCategoryArray[0];
    }
    String[] trackerNameArray = genericDoc.getPropertyStringArray("trackerName");
    String trackerName;
    if (trackerNameArray == null || trackerNameArray.length == 0) {
      trackerName = null;
    } else {
      trackerName = trackerNameArray[0];
    }
    // score and scoreDiff have no null state, so an absent property reads as 0.
    long score = genericDoc.getPropertyLong("score");
    long scoreDiff = genericDoc.getPropertyLong("scoreDiff");
    String[] gradeArray = genericDoc.getPropertyStringArray("grade");
    String grade;
    if (gradeArray == null || gradeArray.length == 0) {
      grade = null;
    } else {
      grade = gradeArray[0];
    }
    String[] characterUriArray = genericDoc.getPropertyStringArray("characterUri");
    String characterUri;
    if (characterUriArray == null || characterUriArray.length == 0) {
      characterUri = null;
    } else {
      characterUri = characterUriArray[0];
    }
    long measurementDate = genericDoc.getPropertyLong("measurementDate");
    ImageResourceDataDocument characterIconCopy = null;
    GenericDocument characterIconDoc = genericDoc.getPropertyDocument("characterIcon");
    if (characterIconDoc != null) {
      characterIconCopy = characterIconDoc.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
    }
    String[] healthInsightMessageTitleArray = genericDoc.getPropertyStringArray("healthInsightMessageTitle");
    String healthInsightMessageTitle;
    if (healthInsightMessageTitleArray == null || healthInsightMessageTitleArray.length == 0) {
      healthInsightMessageTitle = null;
    } else {
      healthInsightMessageTitle = healthInsightMessageTitleArray[0];
    }
    String[] healthInsightMessageDescriptionArray = genericDoc.getPropertyStringArray("healthInsightMessageDescription");
    String healthInsightMessageDescription;
    if (healthInsightMessageDescriptionArray == null || healthInsightMessageDescriptionArray.length == 0) {
      healthInsightMessageDescription = null;
    } else {
      healthInsightMessageDescription = healthInsightMessageDescriptionArray[0];
    }
    // getPropertyBoolean returns false for an absent property.
    boolean isByLLM = genericDoc.getPropertyBoolean("isByLLM");
    // The constructor takes namespace and most values but not id, schemaVersion,
    // refreshDocumentAction or contentCategory. Those four are assigned right after construction.
    // Dropping any of these assignments would lose that value on every read.
    HealthEnergyScoreDataDocument _HealthEnergyScoreDataDocumentItem = new HealthEnergyScoreDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, trackerName, score, scoreDiff, grade, characterUri, measurementDate, characterIconCopy, healthInsightMessageTitle, healthInsightMessageDescription, isByLLM);
    _HealthEnergyScoreDataDocumentItem.id = id;
    _HealthEnergyScoreDataDocumentItem.schemaVersion = schemaVersion;
    _HealthEnergyScoreDataDocumentItem.refreshDocumentAction = refreshDocumentActionCopy;
    _HealthEnergyScoreDataDocumentItem.contentCategory = contentCategory;
    return _HealthEnergyScoreDataDocumentItem;
  }

  /**
   * Creates the {@link AppSearchSchema} from the {@link HealthEnergyScoreDataDocument} class.
   */
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // Properties are declared one after another. Before each one, its cardinality and
    // indexing-type constants are range-checked, the builder's collections are copied if it was
    // already built, and the name is checked against the names used so far.
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    builder.setDescription("");
    // These checks validate only literal constants. They fail only if someone sets a cardinality
    // outside 1 to 3 or an indexing type outside 0 to 1.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // An already built builder gets fresh copies of its collections before it is changed.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // The builder's name set is captured once and reused for every later property. Adding a name
    // that is already present, such as a second "score", throws IllegalSchemaException.
    ArraySet<String> propertyNames = builder.propertyNames;
    String schemaVersionName = schemaVersionConfig.name;
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // The schemaVersion config and the names of the next two string properties go through the
    // helper chain. The config that results is added with builder.addProperty. The names passed
    // here must match those the converters use.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The set returned here becomes the nested-property list of the refresh action's document
    // indexing config, copied into a new ArrayList.
    ArraySet<String> refreshNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel refreshIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshNestedProperties), false);
    // The nested document property refers to its child schema only by this type name string, so a
    // schema with that name must be in the same schema set.
    PropertyConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshIndexingConfig, null, null,
        null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String refreshDocumentActionName = refreshDocumentActionConfig.name;
    if (!propertyNames.add(refreshDocumentActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
    }
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, builder, "trackerName").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel scoreConfig = new PropertyConfigParcel("score", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String scoreName = scoreConfig.name;
    if (!propertyNames.add(scoreName)) {
      throw new IllegalSchemaException("Property defined more than once: " + scoreName);
    }
    // score is appended directly to the property list rather than through builder.addProperty. It
    // still passes the same duplicate-name check first.
    builder.properties.add(scoreConfig);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel scoreDiffConfig = new PropertyConfigParcel("scoreDiff", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String scoreDiffName = scoreDiffConfig.name;
    if (!propertyNames.add(scoreDiffName)) {
      throw new IllegalSchemaException("Property defined more than once: " + scoreDiffName);
    }
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, scoreDiffConfig, "grade", 2, 0), 0, 0, builder, "characterUri").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel measurementDateConfig = new PropertyConfigParcel("measurementDate", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String measurementDateName = measurementDateConfig.name;
    if (!propertyNames.add(measurementDateName)) {
      throw new IllegalSchemaException("Property defined more than once: " + measurementDateName);
    }
    // The measurementDate config and the property list go to DependencyCollector.collect. The
    // returned set supplies the nested property names for characterIcon's indexing config.
    ArraySet<String> characterIconNestedProperties = DependencyCollector.collect(builder.properties, measurementDateConfig, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel characterIconIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(characterIconNestedProperties), false);
    PropertyConfigParcel characterIconConfig = new PropertyConfigParcel("characterIcon", 6, 2, "ContextualInsightData:ImageResource", null, characterIconIndexingConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String characterIconName = characterIconConfig.name;
    if (!propertyNames.add(characterIconName)) {
      throw new IllegalSchemaException("Property defined more than once: " + characterIconName);
    }
    // The characterIcon config and the two health-insight message names go through the same helper
    // chain, which completes the string properties before isByLLM.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, characterIconConfig, "healthInsightMessageTitle", 2, 0), 0, 0, builder,
        "healthInsightMessageDescription").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // Unlike the long properties, each of which carries an IntegerIndexingConfigParcel, isByLLM is
    // declared with no indexing config.
    PropertyConfigParcel isByLLMConfig = new PropertyConfigParcel("isByLLM", 4, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String isByLLMName = isByLLMConfig.name;
    if (!propertyNames.add(isByLLMName)) {
      throw new IllegalSchemaException("Property defined more than once: " + isByLLMName);
    }
    builder.properties.add(isByLLMConfig);
    // Called only after every property name has passed its duplicate check.
    return builder.build();
  }

  /**
   * Returns dependency document class of the current document.
   */
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // Lists the document classes this schema depends on, including PotentialActionDataDocument and
    // ImageResourceDataDocument, the types of the nested refreshDocumentAction and characterIcon
    // properties.
    return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
  }
}
