/*
 * Maps reminder routine documents to and from AppSearch's GenericDocument form and builds the
 * AppSearch schema they are stored under. getSchema adds the name of every property it builds
 * itself to the builder's name set before adding that property's config, so a repeated name fails
 * with IllegalSchemaException. Each name set returned by a helper call becomes the nested-property
 * list of the next document-typed property's indexing config. The two conversion methods use the
 * same property names as the schema, keep the first value of each single-valued property, and
 * convert nested PotentialAction and ImageResource documents through their own document classes.
 */
package com.samsung.android.sdk.aisuggestion.schema.routines;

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
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DocumentPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;



/**
 * Converts {@link ReminderRoutineDataDocument} instances to and from {@link GenericDocument}
 * and describes their AppSearch schema.
 */
public final class $$__AppSearch__ReminderRoutineDataDocument implements DocumentClassFactory {
  /**
   * Must stay equal to the literal passed to AppSearchSchema.Builder in getSchema, because
   * documents are built under this name and stored against that schema.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:ReminderRoutine";

  /**
   * Returns a {@link List} of classes that this {@link ReminderRoutineDataDocument} class
   * depends on.
   *
   * <p>The returned {@link List} contains all the classes that are referenced by this
   * {@link ReminderRoutineDataDocument} class's fields.
   *
   * @return A {@link List} containing all the classes that this class depends on.
   */
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // PotentialActionDataDocument and ImageResourceDataDocument are the classes the document-typed
    // properties below are converted to and from, so their schemas have to be known alongside this
    // one.
    return ClassListUtil.listOf(AppDomainDataDocument.class,PotentialActionDataDocument.class,ImageResourceDataDocument.class);
  }

  /**
   * Creates an {@link AppSearchSchema} based on the fields of this {@link ReminderRoutineDataDocument} class.
   *
   * <p>Throws an {@link IllegalSchemaException} when a property is defined more than once.
   *
   * @return A {@link AppSearchSchema} based on this data class's fields.
   */
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:ReminderRoutine");
    builder.setDescription("");

    // The arguments are constants, so this check always passes; 2 is AppSearch's optional
    // cardinality, which matches schemaVersion being read and written as a single long.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // Indexing type 0 means schemaVersion is stored but not range-indexed, so queries cannot
    // filter on it.
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Data type 2 is a long and cardinality 2 is optional; the schema-type and string or document
    // configs are null because only the integer indexing config applies to a long.
    PropertyConfigParcel propertySchemaVersion = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
      new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // Copy the collections before changing a builder that was already built.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // Cached once, which is valid because the copy guards replace properties and parentTypes but
    // never replace propertyNames, so every later duplicate check sees the same set.
    ArraySet<String> propertyNames = builder.propertyNames;
    String schemaVersionName = propertySchemaVersion.name;
    // ArraySet.add returns false when the name is already present, so the name is claimed before
    // its config is added and a second definition is rejected.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // Adds reasonDescription, insightMessageTitle and insightMessageDescription.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties,
        propertySchemaVersion, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The returned name set is not a property; it is copied into refreshDocumentAction's indexing
    // config at the next step.
    ArraySet<String> refreshDocumentActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // Copying into a new ArrayList gives the config its own list instead of sharing the
    // builder-side set.
    PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionIndexing =
      new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshDocumentActionNested), false);
    // Data type 6 is a nested document whose schema type is the PotentialAction schema, which is
    // why PotentialActionDataDocument is listed as a dependency and is used to convert the value
    // back in fromGenericDocument.
    PropertyConfigParcel propertyRefreshDocumentAction = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
      "ContextualInsightData:PotentialAction", null, refreshDocumentActionIndexing, null, null, null);
    // The same guard runs before each later edit, so any build that happened in the calls between
    // still leaves the previously built schema's collections untouched.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String refreshDocumentActionName = propertyRefreshDocumentAction.name;
    // This name check comes before the config is handed to the helper call below that receives
    // builder.properties.
    if (!propertyNames.add(refreshDocumentActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
    }
    // Adds contentCategory.
    ArraySet<String> iconNested = DocumentPropertyBuilder.build(
      ListBuilderHelper.addAndCreate(builder.properties, propertyRefreshDocumentAction,
        "contentCategory", 2, 0), 0, 0, builder, 0);

    // The constant optional cardinality here matches icon being read with getPropertyDocument
    // rather than as an array.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel iconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(iconNested), false);
    // Nested ImageResource schema, matching the ImageResourceDataDocument conversion used for icon
    // in both directions.
    PropertyConfigParcel propertyIcon = new PropertyConfigParcel("icon", 6, 2, "ContextualInsightData:ImageResource", null,
      iconIndexing, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String iconName = propertyIcon.name;
    if (!propertyNames.add(iconName)) {
      throw new IllegalSchemaException("Property defined more than once: " + iconName);
    }
    // Adds title.
    ArraySet<String> reminderRoutinesNested = DocumentPropertyBuilder.build(
      ListBuilderHelper.addAndCreate(builder.properties, propertyIcon, "title", 2, 0), 0, 0, builder, 0);

    // Cardinality 1 is repeated, unlike the 2 used elsewhere, matching reminderRoutines being read
    // with getPropertyDocumentArray and written from a list.
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel reminderRoutinesIndexing =
      new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(reminderRoutinesNested), false);
    PropertyConfigParcel propertyReminderRoutines = new PropertyConfigParcel("reminderRoutines", 6, 1,
      "ContextualInsightData:PotentialAction", null, reminderRoutinesIndexing, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String reminderRoutinesName = propertyReminderRoutines.name;
    if (!propertyNames.add(reminderRoutinesName)) {
      throw new IllegalSchemaException("Property defined more than once: " + reminderRoutinesName);
    }
    // Supplies the nested-property list for actionButton's indexing config below.
    ArraySet<String> actionButtonNested =
      DependencyCollector.collect(builder.properties, propertyReminderRoutines, 0);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel actionButtonIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(actionButtonNested), false);
    PropertyConfigParcel propertyActionButton = new PropertyConfigParcel("actionButton", 6, 2,
      "ContextualInsightData:PotentialAction", null, actionButtonIndexing, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String actionButtonName = propertyActionButton.name;
    if (!propertyNames.add(actionButtonName)) {
      throw new IllegalSchemaException("Property defined more than once: " + actionButtonName);
    }
    // actionButton is the last property and no later helper call receives it, so its config is
    // added to the list directly before the schema is built.
    builder.properties.add(propertyActionButton);
    return builder.build();
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  /**
   * Casts before delegating, so an object of any other class fails with ClassCastException.
   */
  @Override
  public GenericDocument toGenericDocument(Object document) throws AppSearchException {
    return toGenericDocument((ReminderRoutineDataDocument) document);
  }

  /**
   * Converts a {@link GenericDocument} into an instance of {@link ReminderRoutineDataDocument}.
   * @param genericDoc to be converted from.
   * @param documentClassMap a collection of Document classes to be used for processing properties
   * with Document type.
   */
  @Override
  public ReminderRoutineDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    // Namespace and id come from the document metadata, not from properties, so they are never
    // part of the schema.
    GenericDocumentParcel metadata = genericDoc.metadata;
    final String namespace = metadata.namespace;
    final String id = metadata.id;
    final long schemaVersion;
    // getPropertyLong gives 0 when the property is absent, so a document without schemaVersion
    // reads as version 0.
    schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    final String reasonDescription;
    // Only element 0 is kept; for example ["a", "b"] yields "a", while a missing or empty array
    // yields null.
    String[] reasonDescriptionCopy = genericDoc.getPropertyStringArray("reasonDescription");
    if (reasonDescriptionCopy != null && reasonDescriptionCopy.length != 0) {
      reasonDescription = reasonDescriptionCopy[0];
    } else {
      reasonDescription = null;
    }
    final String insightMessageTitle;
    String[] insightMessageTitleCopy = genericDoc.getPropertyStringArray("insightMessageTitle");
    if (insightMessageTitleCopy != null && insightMessageTitleCopy.length != 0) {
      insightMessageTitle = insightMessageTitleCopy[0];
    } else {
      insightMessageTitle = null;
    }
    final String insightMessageDescription;
    String[] insightMessageDescriptionCopy = genericDoc.getPropertyStringArray("insightMessageDescription");
    if (insightMessageDescriptionCopy != null && insightMessageDescriptionCopy.length != 0) {
      insightMessageDescription = insightMessageDescriptionCopy[0];
    } else {
      insightMessageDescription = null;
    }
    final PotentialActionDataDocument refreshDocumentAction;
    GenericDocument refreshDocumentActionCopy = genericDoc.getPropertyDocument("refreshDocumentAction");
    if (refreshDocumentActionCopy != null) {
      // Passing the same documentClassMap lets the nested document resolve its own nested types
      // through the same mapping.
      refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      refreshDocumentAction = null;
    }
    final String contentCategory;
    String[] contentCategoryCopy = genericDoc.getPropertyStringArray("contentCategory");
    if (contentCategoryCopy != null && contentCategoryCopy.length != 0) {
      contentCategory = contentCategoryCopy[0];
    } else {
      contentCategory = null;
    }
    final ImageResourceDataDocument icon;
    GenericDocument iconCopy = genericDoc.getPropertyDocument("icon");
    if (iconCopy != null) {
      icon = (ImageResourceDataDocument) iconCopy.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
    } else {
      icon = null;
    }
    final String title;
    String[] titleCopy = genericDoc.getPropertyStringArray("title");
    if (titleCopy != null && titleCopy.length != 0) {
      title = titleCopy[0];
    } else {
      title = null;
    }
    final List<PotentialActionDataDocument> reminderRoutines;
    GenericDocument[] reminderRoutinesCopy = genericDoc.getPropertyDocumentArray("reminderRoutines");
    // A missing property becomes an empty list rather than null, so the constructor always
    // receives a list.
    if (reminderRoutinesCopy != null) {
      ArrayList<PotentialActionDataDocument> reminderRoutinesCollCopy = new ArrayList<>(reminderRoutinesCopy.length);
      for (int i = 0; i < reminderRoutinesCopy.length; i++) {
        PotentialActionDataDocument reminderRoutinesItem;
        // Elements are converted in index order, so list order matches the stored array order.
        reminderRoutinesItem = (PotentialActionDataDocument) reminderRoutinesCopy[i].toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        reminderRoutinesCollCopy.add(reminderRoutinesItem);
      }
      reminderRoutines = reminderRoutinesCollCopy;
    } else {
      reminderRoutines = Collections.emptyList();
    }
    final PotentialActionDataDocument actionButton;
    GenericDocument actionButtonCopy = genericDoc.getPropertyDocument("actionButton");
    if (actionButtonCopy != null) {
      actionButton = (PotentialActionDataDocument) actionButtonCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      actionButton = null;
    }
    // The constructor does not take id, schemaVersion, refreshDocumentAction or contentCategory,
    // so those four are assigned as fields afterwards; leaving out an assignment would drop that
    // value on every read.
    ReminderRoutineDataDocument document = new ReminderRoutineDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, icon, title, reminderRoutines, actionButton);
    document.id = id;
    document.schemaVersion = schemaVersion;
    document.refreshDocumentAction = refreshDocumentAction;
    document.contentCategory = contentCategory;
    return document;
  }

  /**
   * Converts an instance of {@link ReminderRoutineDataDocument} into a {@link GenericDocument}.
   * @param document is the instance to be converted.
   */
  public GenericDocument toGenericDocument(ReminderRoutineDataDocument document) throws
      AppSearchException {
    // The document is built under SCHEMA_NAME, the same name getSchema uses for its type.
    GenericDocument.Builder builder =
      new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME);
    // schemaVersion is written unconditionally, including 0, while every other property is skipped
    // when null, and fromGenericDocument reads skipped strings back as null.
    builder.setPropertyLong("schemaVersion", document.schemaVersion);
    if (document.reasonDescription != null) {
      builder.setPropertyString("reasonDescription", document.reasonDescription);
    }
    if (document.insightMessageTitle != null) {
      builder.setPropertyString("insightMessageTitle", document.insightMessageTitle);
    }
    if (document.insightMessageDescription != null) {
      builder.setPropertyString("insightMessageDescription", document.insightMessageDescription);
    }
    if (document.refreshDocumentAction != null) {
      builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(document.refreshDocumentAction));
    }
    if (document.contentCategory != null) {
      builder.setPropertyString("contentCategory", document.contentCategory);
    }
    if (document.getIcon() != null) {
      builder.setPropertyDocument("icon", GenericDocument.fromDocumentClass(document.getIcon()));
    }
    if (document.getTitle() != null) {
      builder.setPropertyString("title", document.getTitle());
    }
    if (document.getReminderRoutines() != null) {
      // The array is sized from the list and filled in iteration order using the counter i, so the
      // list order becomes the stored order.
      GenericDocument[] reminderRoutinesCopy = new GenericDocument[document.getReminderRoutines().size()];
      int i = 0;
      for (PotentialActionDataDocument reminderRoutinesItem : document.getReminderRoutines()) {
        reminderRoutinesCopy[i] = GenericDocument.fromDocumentClass(reminderRoutinesItem);
        i++;
      }
      builder.setPropertyDocument("reminderRoutines", reminderRoutinesCopy);
    }
    if (document.getActionButton() != null) {
      builder.setPropertyDocument("actionButton", GenericDocument.fromDocumentClass(document.getActionButton()));
    }
    // The result carries only the properties set above, so any null field simply has no property
    // in the built document.
    return builder.build();
  }
}
