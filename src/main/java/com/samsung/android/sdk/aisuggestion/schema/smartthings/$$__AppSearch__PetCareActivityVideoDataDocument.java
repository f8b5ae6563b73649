/*
 * Maps a pet-care activity video document class to and from an AppSearch GenericDocument, and
 * builds the schema that describes it. getSchema registers schemaVersion first, then the string
 * properties and the nested refreshDocumentAction and image document properties, checking each
 * name it creates directly against the builder's name set. toGenericDocument writes each non-null
 * field under fixed property names. fromGenericDocument reads them back, keeping the first value
 * of each string array and converting nested documents through the mapping context.
 * getDependencyDocumentClasses names three other document classes this one depends on.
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
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.PropertyListUtil;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyListUtil;



/**
 * Converts between PetCareActivityVideoDataDocument and GenericDocument and builds the
 * "ContextualInsightData:PetCareActivityVideo" schema, whose properties are added in a fixed order
 * with each name allowed only once.
 */
public final class $$__AppSearch__PetCareActivityVideoDataDocument implements DocumentClassFactory {
  /**
   * toGenericDocument repeats this string as a literal instead of using the constant, so both must
   * be changed together or written documents will not match the schema.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:PetCareActivityVideo";

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    builder.setDescription("");
    // Checks the literal cardinality 2 against the range 1 to 3, and indexingType 0 against 0 to
    // 1, before the PropertyConfigParcel is built from those same numbers. Keep these checks in step if
    // the literals change.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Positional arguments: the name, data type 2, the checked cardinality 2, and an integer
    // indexing config that carries the checked indexingType 0; the remaining slots are null
    // because they belong to other data types.
    final PropertyConfigParcel propertySchemaVersion = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // Detach the collections shared with an already built schema before changing them
    if(builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // The builder's own name set is held in a local and reused for every later duplicate check in
    // this method, so a name is rejected if any earlier step put it into this set.
    ArraySet<String> propertyNames = builder.propertyNames;
    String s = propertySchemaVersion.name;
    if(propertyNames.add(s) == false) {
      throw new IllegalSchemaException("Property defined more than once: " + s);
    }
    // schemaVersion is not added to builder.properties directly anywhere in this method; after its
    // name check it is only handed to this helper chain, together with the names reasonDescription
    // and insightMessageTitle.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, propertySchemaVersion, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The set returned here for the insightMessageDescription string config becomes the nested
    // property list of refreshDocumentAction two lines down.
    ArraySet<String> refreshDocumentActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // Copying the set into a fresh ArrayList means later changes to that set do not reach this
    // indexing config.
    PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshDocumentActionNested), false);
    // Data type 6 marks a document-valued property whose values must have schema type
    // ContextualInsightData:PotentialAction; fromGenericDocument turns such a value into a
    // PotentialActionDataDocument.
    final PropertyConfigParcel propertyRefreshDocumentAction = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshDocumentActionConfig, null, null, null);
    if(builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // As with schemaVersion, a repeated refreshDocumentAction name throws IllegalSchemaException
    // before the config is passed on.
    String s1 = propertyRefreshDocumentAction.name;
    if(propertyNames.add(s1) == false) {
      throw new IllegalSchemaException("Property defined more than once: " + s1);
    }
    // Same pattern as for schemaVersion: the refreshDocumentAction config is handed to the helper
    // chain with the names contentCategory and title instead of being added here.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, propertyRefreshDocumentAction, "contentCategory", 2, 0), 0, 0, builder, "title").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    ArraySet<String> imageNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("description").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel imageConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(imageNested), false);
    // The image property takes nested values of schema type ContextualInsightData:ImageResource,
    // using the copied set returned for the description string config.
    final PropertyConfigParcel propertyImage = new PropertyConfigParcel("image", 6, 2, "ContextualInsightData:ImageResource", null, imageConfig, null, null, null);
    if(builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String s2 = propertyImage.name;
    if(propertyNames.add(s2) == false) {
      throw new IllegalSchemaException("Property defined more than once: " + s2);
    }
    // The image config and the imageTag name go to a final helper that also receives the builder;
    // its return value is the finished schema, so getSchema never calls builder.build() itself.
    return PropertyListUtil.addAndBuild(ListBuilderHelper.addAndCreate(builder.properties, propertyImage, "imageTag", 2, 0), 0, 0, builder);
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // Three classes in a fixed order: two of them match the nested property types
    // refreshDocumentAction and image.
    return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
  }

  @Override
  public GenericDocument toGenericDocument(Object documentClass) throws AppSearchException {
    // Untyped entry point; an argument of any other class fails the cast with ClassCastException
    // before any property is read.
    return toGenericDocument((PetCareActivityVideoDataDocument) documentClass);
  }

  @Override
  public PetCareActivityVideoDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    // Namespace and id come from the document metadata, not from properties, and id is assigned to
    // the result only after construction.
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // getPropertyLong gives 0 when the property is absent, so a document without schemaVersion
    // yields schemaVersion 0.
    long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String reasonDescription;
    String[] reasonDescriptionCopy = genericDoc.getPropertyStringArray("reasonDescription");
    // A missing property (null) and an empty array both give null; otherwise only the first
    // element is kept, so ["a", "b"] reads back as "a". The same rule is repeated for every string
    // property below.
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
    // An absent nested document leaves the field null instead of creating an empty object.
    if (refreshDocumentActionCopy == null) {
      refreshDocumentAction = null;
    }
    else {
      // The mapping context is passed down so the nested document is converted with the same class
      // mappings as this one.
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
    String description;
    String[] descriptionCopy = genericDoc.getPropertyStringArray("description");
    if (descriptionCopy == null || descriptionCopy.length == 0) {
      description = null;
    }
    else {
      description = descriptionCopy[0];
    }
    ImageResourceDataDocument image;
    GenericDocument imageCopy = genericDoc.getPropertyDocument("image");
    if (imageCopy == null) {
      image = null;
    }
    else {
      image = (ImageResourceDataDocument) imageCopy.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
    }
    String imageTag;
    String[] imageTagCopy = genericDoc.getPropertyStringArray("imageTag");
    if (imageTagCopy == null || imageTagCopy.length == 0) {
      imageTag = null;
    }
    else {
      imageTag = imageTagCopy[0];
    }
    // Only namespace and seven properties go through the constructor; id, schemaVersion,
    // refreshDocumentAction and contentCategory are assigned to fields right after it.
    PetCareActivityVideoDataDocument documentClassVal = new PetCareActivityVideoDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, title, description, image, imageTag);
    documentClassVal.id = id;
    documentClassVal.schemaVersion = schemaVersion;
    documentClassVal.refreshDocumentAction = refreshDocumentAction;
    documentClassVal.contentCategory = contentCategory;
    return documentClassVal;
  }

  public GenericDocument toGenericDocument(PetCareActivityVideoDataDocument documentClass) throws
      AppSearchException {
    String namespace = documentClass.namespace;
    String id = documentClass.id;
    // Every document written here is tagged with this schema type, which must equal SCHEMA_NAME
    // for the schema from getSchema to apply.
    GenericDocument.Builder builder = new GenericDocument.Builder(namespace, id, "ContextualInsightData:PetCareActivityVideo");
    // schemaVersion is always written, even when it is 0, unlike the object fields below, which
    // are skipped when null.
    builder.setPropertyLong("schemaVersion", documentClass.schemaVersion);
    String propertyReasonDescriptionCopy = documentClass.reasonDescription;
    // Skipping null values keeps the property absent, and fromGenericDocument reads an absent
    // property back as null, so null survives a round trip.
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
      // The nested class is converted through GenericDocument.fromDocumentClass, which relies on
      // its own registered factory.
      builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(propertyRefreshDocumentActionCopy));
    }
    String propertyContentCategoryCopy = documentClass.contentCategory;
    if (propertyContentCategoryCopy != null) {
      builder.setPropertyString("contentCategory", propertyContentCategoryCopy);
    }
    // From here on values are read through getters, while the earlier ones were read straight from
    // fields.
    String propertyTitleCopy = documentClass.getTitle();
    if (propertyTitleCopy != null) {
      builder.setPropertyString("title", propertyTitleCopy);
    }
    String propertyDescriptionCopy = documentClass.getDescription();
    if (propertyDescriptionCopy != null) {
      builder.setPropertyString("description", propertyDescriptionCopy);
    }
    ImageResourceDataDocument propertyImageCopy = documentClass.getImage();
    if (propertyImageCopy != null) {
      builder.setPropertyDocument("image", GenericDocument.fromDocumentClass(propertyImageCopy));
    }
    String propertyImageTagCopy = documentClass.getImageTag();
    if (propertyImageTagCopy != null) {
      builder.setPropertyString("imageTag", propertyImageTagCopy);
    }
    // The built document carries only the properties whose values were non-null, plus
    // schemaVersion.
    return builder.build();
  }
}
