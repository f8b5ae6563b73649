/*
 * Maps a pet-care walking document class to and from an AppSearch GenericDocument, and builds the
 * schema that describes it. getSchema adds schemaVersion and several string properties, then five
 * document-valued properties in a set order, checking each directly created name for duplicates
 * against the builder's shared name set before passing it on. toGenericDocument writes every
 * non-null field, turning nested objects into their own documents. fromGenericDocument reverses
 * this, keeping the first value of each string array and converting nested documents through the
 * mapping context. getDependencyDocumentClasses lists the document classes this one depends on, in
 * the same order as its nested types first appear.
 */
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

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
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.smartthings.common.StIconMessageDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;


/**
 * Converts between PetCareWalkingDataDocument and GenericDocument and builds the
 * "ContextualInsightData:PetCareWalking" schema. Several of its properties are nested documents of
 * other schema types.
 */
public final class $$__AppSearch__PetCareWalkingDataDocument implements DocumentClassFactory {
  /**
   * toGenericDocument uses this schema type as a literal string, so both places must stay
   * identical.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:PetCareWalking";

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    builder.setDescription("");
    // Validates the literal cardinality 2 (range 1 to 3) and indexingType 0 (range 0 to 1) that
    // the next PropertyConfigParcel uses.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Positional arguments: the name, data type 2, the checked cardinality 2, and an integer
    // indexing config holding the checked indexingType 0; the unused slots are null.
    final PropertyConfigParcel propertySchemaVersion = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // Detach the collections shared with an already built schema before changing them
    if(builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // The builder's own name set is reused for all six duplicate checks below, so any name already
    // in it causes an IllegalSchemaException.
    ArraySet<String> propertyNames = builder.propertyNames;
    String s = propertySchemaVersion.name;
    if(propertyNames.add(s) == false) {
      throw new IllegalSchemaException("Property defined more than once: " + s);
    }
    // After its name check, schemaVersion is only passed to this helper chain with the names
    // reasonDescription and insightMessageTitle; it is never added to builder.properties directly
    // in this method.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, propertySchemaVersion, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The set returned here for the insightMessageDescription string config supplies the nested
    // property names of refreshDocumentAction.
    ArraySet<String> refreshDocumentActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The set is copied into a new ArrayList so that later changes to it do not alter this config.
    PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshDocumentActionNested), false);
    // Data type 6 marks a document-valued property; its values must have schema type
    // ContextualInsightData:PotentialAction.
    final PropertyConfigParcel propertyRefreshDocumentAction = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshDocumentActionConfig, null, null, null);
    // The same detach check is repeated before every direct property step, because the helper
    // calls in between receive the builder.
    if(builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String s1 = propertyRefreshDocumentAction.name;
    if(propertyNames.add(s1) == false) {
      throw new IllegalSchemaException("Property defined more than once: " + s1);
    }
    // The refreshDocumentAction config, with the names contentCategory and title, passes through
    // the helper chain; the built result is handed to a further helper whose returned set becomes
    // the nested names of profile.
    ArraySet<String> profileNested = BooleanPropertyBuilder.addAndCreateSet(builder,
        ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, propertyRefreshDocumentAction, "contentCategory", 2, 0), 0, 0, builder, "title").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel profileConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(profileNested), false);
    // Nested values of profile must have schema type ContextualInsightData:StProfile, matching
    // StProfileDataDocument in fromGenericDocument.
    final PropertyConfigParcel propertyProfile = new PropertyConfigParcel("profile", 6, 2, "ContextualInsightData:StProfile", null, profileConfig, null, null, null);
    if(builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String s2 = propertyProfile.name;
    if(propertyNames.add(s2) == false) {
      throw new IllegalSchemaException("Property defined more than once: " + s2);
    }
    // From here the pattern repeats: each previous document config is passed with the property
    // list to the collector, and the set it returns becomes the next property's nested names; none
    // of these configs is added directly here.
    ArraySet<String> walkDataNested = DependencyCollector.collect(builder.properties, propertyProfile, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel walkDataConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(walkDataNested), false);
    // walkData takes nested values of schema type ContextualInsightData:StPetWalk, read back as
    // StPetWalkDataDocument.
    final PropertyConfigParcel propertyWalkData = new PropertyConfigParcel("walkData", 6, 2, "ContextualInsightData:StPetWalk", null, walkDataConfig, null, null, null);
    if(builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String s3 = propertyWalkData.name;
    if(propertyNames.add(s3) == false) {
      throw new IllegalSchemaException("Property defined more than once: " + s3);
    }
    ArraySet<String> progressNested = DependencyCollector.collect(builder.properties, propertyWalkData, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel progressConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(progressNested), false);
    // progress takes nested values of schema type ContextualInsightData:StPetWalkProgress.
    final PropertyConfigParcel propertyProgress = new PropertyConfigParcel("progress", 6, 2, "ContextualInsightData:StPetWalkProgress", null, progressConfig, null, null, null);
    if(builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String s4 = propertyProgress.name;
    if(propertyNames.add(s4) == false) {
      throw new IllegalSchemaException("Property defined more than once: " + s4);
    }
    ArraySet<String> runActionNested = DependencyCollector.collect(builder.properties, propertyProgress, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel runActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(runActionNested), false);
    // runAction shares the PotentialAction schema type with refreshDocumentAction, so both convert
    // to PotentialActionDataDocument.
    final PropertyConfigParcel propertyRunAction = new PropertyConfigParcel("runAction", 6, 2, "ContextualInsightData:PotentialAction", null, runActionConfig, null, null, null);
    if(builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String s5 = propertyRunAction.name;
    if(propertyNames.add(s5) == false) {
      throw new IllegalSchemaException("Property defined more than once: " + s5);
    }
    ArraySet<String> cardTypeNested = DependencyCollector.collect(builder.properties, propertyRunAction, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel cardTypeConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(cardTypeNested), false);
    // cardType takes nested values of schema type ContextualInsightData:StIconMessage.
    final PropertyConfigParcel propertyCardType = new PropertyConfigParcel("cardType", 6, 2, "ContextualInsightData:StIconMessage", null, cardTypeConfig, null, null, null);
    if(builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String s6 = propertyCardType.name;
    if(propertyNames.add(s6) == false) {
      throw new IllegalSchemaException("Property defined more than once: " + s6);
    }
    // The last config has no later helper to receive it, so it is appended to the list directly,
    // and only after its name check has passed.
    builder.properties.add(propertyCardType);
    // Unlike the first factory, this one builds the schema itself once every property step has
    // run.
    return builder.build();
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // Six classes in a fixed order; five of them match the nested property types, runAction and
    // refreshDocumentAction both using PotentialActionDataDocument.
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
  public GenericDocument toGenericDocument(Object documentClass) throws AppSearchException {
    // Untyped entry point; an object of any other class fails the cast with ClassCastException.
    return toGenericDocument((PetCareWalkingDataDocument) documentClass);
  }

  @Override
  public PetCareWalkingDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    // Namespace and id come from document metadata, not from properties.
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // getPropertyLong returns 0 when schemaVersion is missing, so such a document reads back with
    // version 0.
    long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String reasonDescription;
    String[] reasonDescriptionCopy = genericDoc.getPropertyStringArray("reasonDescription");
    // Null and empty arrays both give null; otherwise only element 0 is kept, so ["x", "y"] yields
    // "x". Every string property below follows this rule.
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
    GenericDocument refreshDocumentActionCopy = genericDoc.getPropertyDocument("refreshDocumentAction");
    // A missing nested document leaves the field null; nothing is created in its place.
    if (refreshDocumentActionCopy == null) {
      refreshDocumentAction = null;
    }
    else {
      // The same mapping context is passed down so nested types resolve with the same class
      // mappings as this document.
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
    GenericDocument profileCopy = genericDoc.getPropertyDocument("profile");
    if (profileCopy == null) {
      profile = null;
    }
    else {
      // Each nested conversion is cast to the class expected for that property; the schema types
      // declared in getSchema must correspond to these classes.
      profile = (StProfileDataDocument) profileCopy.toDocumentClass(StProfileDataDocument.class, documentClassMap);
    }
    StPetWalkDataDocument walkData;
    GenericDocument walkDataCopy = genericDoc.getPropertyDocument("walkData");
    if (walkDataCopy == null) {
      walkData = null;
    }
    else {
      walkData = (StPetWalkDataDocument) walkDataCopy.toDocumentClass(StPetWalkDataDocument.class, documentClassMap);
    }
    StPetWalkProgressDataDocument progress;
    GenericDocument progressCopy = genericDoc.getPropertyDocument("progress");
    if (progressCopy == null) {
      progress = null;
    }
    else {
      progress = (StPetWalkProgressDataDocument) progressCopy.toDocumentClass(StPetWalkProgressDataDocument.class, documentClassMap);
    }
    PotentialActionDataDocument runAction;
    GenericDocument runActionCopy = genericDoc.getPropertyDocument("runAction");
    if (runActionCopy == null) {
      runAction = null;
    }
    else {
      runAction = (PotentialActionDataDocument) runActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    }
    StIconMessageDataDocument cardType;
    GenericDocument cardTypeCopy = genericDoc.getPropertyDocument("cardType");
    if (cardTypeCopy == null) {
      cardType = null;
    }
    else {
      cardType = (StIconMessageDataDocument) cardTypeCopy.toDocumentClass(StIconMessageDataDocument.class, documentClassMap);
    }
    // Namespace, title, the three insight strings and the five nested objects go through the
    // constructor; id, schemaVersion, refreshDocumentAction and contentCategory are assigned to
    // fields right after it.
    PetCareWalkingDataDocument documentClassVal = new PetCareWalkingDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, title, profile, walkData, progress, runAction, cardType);
    documentClassVal.id = id;
    documentClassVal.schemaVersion = schemaVersion;
    documentClassVal.refreshDocumentAction = refreshDocumentAction;
    documentClassVal.contentCategory = contentCategory;
    return documentClassVal;
  }

  public GenericDocument toGenericDocument(PetCareWalkingDataDocument documentClass) throws
      AppSearchException {
    String namespace = documentClass.namespace;
    String id = documentClass.id;
    // Documents are tagged with this schema type, which must match SCHEMA_NAME for getSchema's
    // schema to apply.
    GenericDocument.Builder builder = new GenericDocument.Builder(namespace, id, "ContextualInsightData:PetCareWalking");
    // schemaVersion is written unconditionally, even when 0, while every other property is written
    // only when non-null.
    builder.setPropertyLong("schemaVersion", documentClass.schemaVersion);
    String propertyReasonDescriptionCopy = documentClass.reasonDescription;
    // Omitting a null value leaves the property absent, which fromGenericDocument reads back as
    // null, so nulls survive a round trip.
    if (propertyReasonDescriptionCopy != null) {
      builder.setPropertyString("reasonDescription", propertyReasonDescriptionCopy);
    }
    String propertyInsightMessageTitleCopy = documentClass.insightMessageTitle;
    if (propertyInsightMessageTitleCopy != null) {
      builder.setPropertyString("insightMessageTitle", propertyInsightMessageTitleCopy);
    }
    String propertyInsightMessageDescriptionCopy = documentClass.insightMessageDescription;
    if (propertyInsightMessageDescriptionCopy != null) {
      builder.setPropertyString("insightMessageDescription", propertyInsightMessageDescriptionCopy);
    }
    PotentialActionDataDocument propertyRefreshDocumentActionCopy = documentClass.refreshDocumentAction;
    if (propertyRefreshDocumentActionCopy != null) {
      builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(propertyRefreshDocumentActionCopy));
    }
    String propertyContentCategoryCopy = documentClass.contentCategory;
    if (propertyContentCategoryCopy != null) {
      builder.setPropertyString("contentCategory", propertyContentCategoryCopy);
    }
    // From title onward values are read through getters, while the earlier ones are read straight
    // from fields.
    String propertyTitleCopy = documentClass.getTitle();
    if (propertyTitleCopy != null) {
      builder.setPropertyString("title", propertyTitleCopy);
    }
    StProfileDataDocument propertyProfileCopy = documentClass.getProfile();
    if (propertyProfileCopy != null) {
      // Each nested object is turned into its own GenericDocument before it is stored.
      builder.setPropertyDocument("profile", GenericDocument.fromDocumentClass(propertyProfileCopy));
    }
    StPetWalkDataDocument propertyWalkDataCopy = documentClass.getWalkData();
    if (propertyWalkDataCopy != null) {
      builder.setPropertyDocument("walkData", GenericDocument.fromDocumentClass(propertyWalkDataCopy));
    }
    StPetWalkProgressDataDocument propertyProgressCopy = documentClass.getProgress();
    if (propertyProgressCopy != null) {
      builder.setPropertyDocument("progress", GenericDocument.fromDocumentClass(propertyProgressCopy));
    }
    PotentialActionDataDocument propertyRunActionCopy = documentClass.getRunAction();
    if (propertyRunActionCopy != null) {
      // runAction is stored as its own nested document, separate from refreshDocumentAction even
      // though both have the same class.
      builder.setPropertyDocument("runAction", GenericDocument.fromDocumentClass(propertyRunActionCopy));
    }
    StIconMessageDataDocument propertyCardTypeCopy = documentClass.getCardType();
    if (propertyCardTypeCopy != null) {
      builder.setPropertyDocument("cardType", GenericDocument.fromDocumentClass(propertyCardTypeCopy));
    }
    // The result holds schemaVersion plus only the properties whose values were non-null.
    return builder.build();
  }
}
