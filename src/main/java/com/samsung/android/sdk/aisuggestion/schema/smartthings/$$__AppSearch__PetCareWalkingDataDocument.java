package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.smartthings.common.StIconMessageDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.AppSearchSchema2;
import appsearch.SchemaBuilder;

import schemahelper.DocumentPropertyHelper;
import schemahelper.PropertyListUtil;
import schemahelper.StringPropertyHelper;

import config.DocumentMetadata;
import config.DocumentPropertyConfig;
import config.IndexingConfig;
import config.PropertyConfig;

/**
 * Converts between PetCareWalkingDataDocument and GenericDocument2 and builds the
 * "ContextualInsightData:PetCareWalking" schema. Several of its properties are nested documents of
 * other schema types.
 */
public final class $$__AppSearch__PetCareWalkingDataDocument implements DocumentConverter {
  public static final String SCHEMA_NAME = "ContextualInsightData:PetCareWalking";

  @Override
  public AppSearchSchema2 getSchema() throws AppSearchException {
    SchemaBuilder builder = new SchemaBuilder(SCHEMA_NAME);
    builder.prepare();
    // Validates the literal cardinality 2 (range 1 to 3) and indexingType 0 (range 0 to 1) that
    // the next PropertyConfig uses.
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    ValidationUtil.checkInRange(0, 0, 1, "indexingType");
    final PropertyConfig propertySchemaVersion = new PropertyConfig("schemaVersion", 2, 2, null, null, null, new IndexingConfig(0), null, null);
    // Detach the collections shared with an already built schema before changing them
    if(builder.copyOnWrite) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.types = new LinkedHashSet<>(builder.types);
      builder.copyOnWrite = false;
    }
    ArraySet<String> propertyNames = builder.propertyNames;
    String s = propertySchemaVersion.propertyName;
    // A repeated property name stops the build, because ArraySet.add returns false for a name it
    // already holds.
    if(propertyNames.add(s) == false) {
      throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", s));
    }
    // Appends schemaVersion and the string properties. The returned set becomes the
    // nested-property list of refreshDocumentAction.
    builder.addProperty(ConfigLogHelper.chainStringProperty(ListBuilderHelper.appendProperty(builder.properties, propertySchemaVersion, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    ArraySet<String> refreshDocumentActionNested = PropertyListUtil.finishStringProperties(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    // The set is copied, so later changes to it leave this config as it is.
    DocumentPropertyConfig refreshDocumentActionConfig = new DocumentPropertyConfig(new ArrayList<>(refreshDocumentActionNested), false);
    final PropertyConfig propertyRefreshDocumentAction = new PropertyConfig("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshDocumentActionConfig, null, null, null);
    if(builder.copyOnWrite) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.types = new LinkedHashSet<>(builder.types);
      builder.copyOnWrite = false;
    }
    String s1 = propertyRefreshDocumentAction.propertyName;
    if(propertyNames.add(s1) == false) {
      throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", s1));
    }
    // After refreshDocumentAction, the string properties contentCategory and title are appended.
    // The returned set feeds the profile config.
    ArraySet<String> profileNested = StringPropertyHelper.closeStringProperty(builder,
        ConfigLogHelper.chainStringProperty(ListBuilderHelper.appendProperty(builder.properties, propertyRefreshDocumentAction, "contentCategory", 2, 0), 0, 0, builder, "title").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig profileConfig = new DocumentPropertyConfig(new ArrayList<>(profileNested), false);
    // Type 6 marks a document property, and its contents must match the named schema type
    // "ContextualInsightData:StProfile".
    final PropertyConfig propertyProfile = new PropertyConfig("profile", 6, 2, "ContextualInsightData:StProfile", null, profileConfig, null, null, null);
    if(builder.copyOnWrite) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.types = new LinkedHashSet<>(builder.types);
      builder.copyOnWrite = false;
    }
    String s2 = propertyProfile.propertyName;
    if(propertyNames.add(s2) == false) {
      throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", s2));
    }
    // Appends the previous property and returns a set for the next nested config. The same pattern
    // repeats for walkData, progress, runAction and cardType, so each property is added one step
    // after its config is made.
    ArraySet<String> walkDataNested = DocumentPropertyHelper.addPropertyAndNewSet(builder.properties, propertyProfile, 0);
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig walkDataConfig = new DocumentPropertyConfig(new ArrayList<>(walkDataNested), false);
    final PropertyConfig propertyWalkData = new PropertyConfig("walkData", 6, 2, "ContextualInsightData:StPetWalk", null, walkDataConfig, null, null, null);
    if(builder.copyOnWrite) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.types = new LinkedHashSet<>(builder.types);
      builder.copyOnWrite = false;
    }
    String s3 = propertyWalkData.propertyName;
    if(propertyNames.add(s3) == false) {
      throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", s3));
    }
    ArraySet<String> progressNested = DocumentPropertyHelper.addPropertyAndNewSet(builder.properties, propertyWalkData, 0);
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig progressConfig = new DocumentPropertyConfig(new ArrayList<>(progressNested), false);
    final PropertyConfig propertyProgress = new PropertyConfig("progress", 6, 2, "ContextualInsightData:StPetWalkProgress", null, progressConfig, null, null, null);
    if(builder.copyOnWrite) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.types = new LinkedHashSet<>(builder.types);
      builder.copyOnWrite = false;
    }
    String s4 = propertyProgress.propertyName;
    if(propertyNames.add(s4) == false) {
      throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", s4));
    }
    ArraySet<String> runActionNested = DocumentPropertyHelper.addPropertyAndNewSet(builder.properties, propertyProgress, 0);
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig runActionConfig = new DocumentPropertyConfig(new ArrayList<>(runActionNested), false);
    // runAction uses the same PotentialAction schema type as refreshDocumentAction but is a
    // separate property, so both names must stay distinct.
    final PropertyConfig propertyRunAction = new PropertyConfig("runAction", 6, 2, "ContextualInsightData:PotentialAction", null, runActionConfig, null, null, null);
    if(builder.copyOnWrite) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.types = new LinkedHashSet<>(builder.types);
      builder.copyOnWrite = false;
    }
    String s5 = propertyRunAction.propertyName;
    if(propertyNames.add(s5) == false) {
      throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", s5));
    }
    ArraySet<String> cardTypeNested = DocumentPropertyHelper.addPropertyAndNewSet(builder.properties, propertyRunAction, 0);
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig cardTypeConfig = new DocumentPropertyConfig(new ArrayList<>(cardTypeNested), false);
    // cardType is a nested StIconMessage document, not a string.
    final PropertyConfig propertyCardType = new PropertyConfig("cardType", 6, 2, "ContextualInsightData:StIconMessage", null, cardTypeConfig, null, null, null);
    if(builder.copyOnWrite) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.types = new LinkedHashSet<>(builder.types);
      builder.copyOnWrite = false;
    }
    String s6 = propertyCardType.propertyName;
    if(propertyNames.add(s6) == false) {
      throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", s6));
    }
    // The last property is added directly, because no later property needs a nested set.
    builder.properties.add(propertyCardType);
    return builder.build();
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // Every class whose schema is named by a document property in this schema must be listed here.
    List dependencyClasses = new ArrayList();
    dependencyClasses.add(AppDomainDataDocument.class);
    dependencyClasses.add(PotentialActionDataDocument.class);
    dependencyClasses.add(StProfileDataDocument.class);
    dependencyClasses.add(StPetWalkDataDocument.class);
    dependencyClasses.add(StPetWalkProgressDataDocument.class);
    dependencyClasses.add(StIconMessageDataDocument.class);
    return dependencyClasses;
  }

  @Override
  public GenericDocument2 toGenericDocument(Object documentClass) throws AppSearchException {
    // Any other class of object fails with ClassCastException.
    return toGenericDocument((PetCareWalkingDataDocument) documentClass);
  }

  @Override
  public PetCareWalkingDataDocument fromGenericDocument(GenericDocument2 genericDoc,
      DocumentClassMap documentClassMap) throws AppSearchException {
    DocumentMetadata metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // schemaVersion is read as a long. The string and document properties below may be absent and
    // then become null.
    long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String reasonDescription;
    String[] reasonDescriptionCopy = genericDoc.getPropertyStringArray("reasonDescription");
    // A null or empty array gives null, and only the first value is kept. For example, ["x","y"]
    // reads as "x".
    if (reasonDescriptionCopy == null || reasonDescriptionCopy.length == 0) {
      reasonDescription = null;
    }
    else {
      reasonDescription = reasonDescriptionCopy[0];
    }
    String insightMessageTitle;
    String[] insightMessageTitleCopy = genericDoc.getPropertyStringArray("insightMessageTitle");
    if (insightMessageTitleCopy == null || insightMessageTitleCopy.length == 0) {
      insightMessageTitle = null;
    }
    else {
      insightMessageTitle = insightMessageTitleCopy[0];
    }
    String insightMessageDescription;
    String[] insightMessageDescriptionCopy = genericDoc.getPropertyStringArray("insightMessageDescription");
    if (insightMessageDescriptionCopy == null || insightMessageDescriptionCopy.length == 0) {
      insightMessageDescription = null;
    }
    else {
      insightMessageDescription = insightMessageDescriptionCopy[0];
    }
    PotentialActionDataDocument refreshDocumentAction;
    GenericDocument2 refreshDocumentActionCopy = genericDoc.getPropertyDocument("refreshDocumentAction");
    if (refreshDocumentActionCopy == null) {
      refreshDocumentAction = null;
    }
    else {
      refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    }
    String contentCategory;
    String[] contentCategoryCopy = genericDoc.getPropertyStringArray("contentCategory");
    if (contentCategoryCopy == null || contentCategoryCopy.length == 0) {
      contentCategory = null;
    }
    else {
      contentCategory = contentCategoryCopy[0];
    }
    String title;
    String[] titleCopy = genericDoc.getPropertyStringArray("title");
    if (titleCopy == null || titleCopy.length == 0) {
      title = null;
    }
    else {
      title = titleCopy[0];
    }
    StProfileDataDocument profile;
    GenericDocument2 profileCopy = genericDoc.getPropertyDocument("profile");
    // A nested document is converted through documentClassMap only when it is present.
    if (profileCopy == null) {
      profile = null;
    }
    else {
      profile = (StProfileDataDocument) profileCopy.toDocumentClass(StProfileDataDocument.class, documentClassMap);
    }
    StPetWalkDataDocument walkData;
    GenericDocument2 walkDataCopy = genericDoc.getPropertyDocument("walkData");
    if (walkDataCopy == null) {
      walkData = null;
    }
    else {
      walkData = (StPetWalkDataDocument) walkDataCopy.toDocumentClass(StPetWalkDataDocument.class, documentClassMap);
    }
    StPetWalkProgressDataDocument progress;
    GenericDocument2 progressCopy = genericDoc.getPropertyDocument("progress");
    if (progressCopy == null) {
      progress = null;
    }
    else {
      progress = (StPetWalkProgressDataDocument) progressCopy.toDocumentClass(StPetWalkProgressDataDocument.class, documentClassMap);
    }
    PotentialActionDataDocument runAction;
    GenericDocument2 runActionCopy = genericDoc.getPropertyDocument("runAction");
    if (runActionCopy == null) {
      runAction = null;
    }
    else {
      runAction = (PotentialActionDataDocument) runActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    }
    StIconMessageDataDocument cardType;
    GenericDocument2 cardTypeCopy = genericDoc.getPropertyDocument("cardType");
    if (cardTypeCopy == null) {
      cardType = null;
    }
    else {
      cardType = (StIconMessageDataDocument) cardTypeCopy.toDocumentClass(StIconMessageDataDocument.class, documentClassMap);
    }
    // id, schemaVersion, refreshDocumentAction and contentCategory are not taken by the
    // constructor. They are assigned on the object afterwards.
    PetCareWalkingDataDocument documentClassVal = new PetCareWalkingDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, title, profile, walkData, progress, runAction, cardType);
    documentClassVal.id = id;
    documentClassVal.schemaVersion = schemaVersion;
    documentClassVal.refreshDocumentAction = refreshDocumentAction;
    documentClassVal.contentCategory = contentCategory;
    return documentClassVal;
  }

  public GenericDocument2 toGenericDocument(PetCareWalkingDataDocument documentClass) throws
      AppSearchException {
    String namespace = documentClass.namespace;
    String id = documentClass.id;
    // Must match SCHEMA_NAME, or the document will not fit its schema.
    GenericDocumentBuilder builder = new GenericDocumentBuilder(namespace, id, "ContextualInsightData:PetCareWalking");
    // schemaVersion is always written. A null field is skipped, so it reads back as null rather
    // than as an empty value.
    builder.putPropertyLong("schemaVersion", documentClass.schemaVersion);
    String propertyReasonDescriptionCopy = documentClass.reasonDescription;
    if (propertyReasonDescriptionCopy != null) {
      builder.putPropertyString("reasonDescription", propertyReasonDescriptionCopy);
    }
    String propertyInsightMessageTitleCopy = documentClass.insightMessageTitle;
    if (propertyInsightMessageTitleCopy != null) {
      builder.putPropertyString("insightMessageTitle", propertyInsightMessageTitleCopy);
    }
    String propertyInsightMessageDescriptionCopy = documentClass.insightMessageDescription;
    if (propertyInsightMessageDescriptionCopy != null) {
      builder.putPropertyString("insightMessageDescription", propertyInsightMessageDescriptionCopy);
    }
    PotentialActionDataDocument propertyRefreshDocumentActionCopy = documentClass.refreshDocumentAction;
    if (propertyRefreshDocumentActionCopy != null) {
      builder.putPropertyDocument("refreshDocumentAction", GenericDocument2.fromDocumentClass(propertyRefreshDocumentActionCopy));
    }
    String propertyContentCategoryCopy = documentClass.contentCategory;
    if (propertyContentCategoryCopy != null) {
      builder.putPropertyString("contentCategory", propertyContentCategoryCopy);
    }
    String propertyTitleCopy = documentClass.getTitle();
    if (propertyTitleCopy != null) {
      builder.putPropertyString("title", propertyTitleCopy);
    }
    StProfileDataDocument propertyProfileCopy = documentClass.getProfile();
    if (propertyProfileCopy != null) {
      // Each nested object is turned into its own GenericDocument2 before it is stored.
      builder.putPropertyDocument("profile", GenericDocument2.fromDocumentClass(propertyProfileCopy));
    }
    StPetWalkDataDocument propertyWalkDataCopy = documentClass.getWalkData();
    if (propertyWalkDataCopy != null) {
      builder.putPropertyDocument("walkData", GenericDocument2.fromDocumentClass(propertyWalkDataCopy));
    }
    StPetWalkProgressDataDocument propertyProgressCopy = documentClass.getProgress();
    if (propertyProgressCopy != null) {
      builder.putPropertyDocument("progress", GenericDocument2.fromDocumentClass(propertyProgressCopy));
    }
    PotentialActionDataDocument propertyRunActionCopy = documentClass.getRunAction();
    if (propertyRunActionCopy != null) {
      builder.putPropertyDocument("runAction", GenericDocument2.fromDocumentClass(propertyRunActionCopy));
    }
    StIconMessageDataDocument propertyCardTypeCopy = documentClass.getCardType();
    if (propertyCardTypeCopy != null) {
      builder.putPropertyDocument("cardType", GenericDocument2.fromDocumentClass(propertyCardTypeCopy));
    }
    return builder.build();
  }
}
