/*
 * Maps a NudgeRoutineSuggestionDataDocument to and from an AppSearch GenericDocument, and builds
 * the schema that such documents are stored under. getSchema works through a single
 * AppSearchSchema.Builder, one property at a time. For each property it adds the name to the
 * builder's name set, stopping on a repeat, and then passes that property's parcel into the next
 * helper call along with the builder. The three nested-document properties point at the
 * PotentialAction and ImageResource schemas. toGenericDocument writes each non-null value under a
 * fixed property name, and fromGenericDocument reads the same names back, so these names must stay
 * identical in all three methods.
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
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;


/**
 * Converts NudgeRoutineSuggestionDataDocument to and from a GenericDocument stored under the
 * schema "ContextualInsightData:NudgeRoutineSuggestion". The property names used in getSchema,
 * fromGenericDocument and toGenericDocument must match exactly, or a stored field is lost on read.
 */
public final class $$__AppSearch__NudgeRoutineSuggestionDataDocument implements DocumentClassFactory {
  /**
   * The same literal is also passed to the AppSearchSchema.Builder in getSchema and to the
   * GenericDocument.Builder in toGenericDocument, so renaming the schema means changing all three
   * places.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:NudgeRoutineSuggestion";

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // PotentialActionDataDocument backs refreshDocumentAction and suggestedAction,
    // ImageResourceDataDocument backs nudgeRoutineIcon, and AppDomainDataDocument is also listed.
    return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // Every property below is added to this one builder, and its type string is the one
    // toGenericDocument stamps on each document.
    AppSearchSchema.Builder appsearchSchemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:NudgeRoutineSuggestion");
    appsearchSchemaBuilder.setDescription("");
    // Both values are constants, so these checks pass; they assert that cardinality lies in 1..3
    // and indexing type lies in 0..1 before the parcel is built.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Data type 2 is long and cardinality 2 is optional; integer indexing 0 means the value is
    // stored but not range-indexed.
    PropertyConfigParcel schemaVersionProperty = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
        new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // This runs before each change to the builder's collections, so a builder that has already
    // been built gets fresh copies before it is modified.
    builder_clone(appsearchSchemaBuilder);
    // builder_clone replaces only properties and parentTypes, so this reference stays the
    // builder's own name set across the later builder_clone calls, and every duplicate check below
    // uses it.
    ArraySet<String> propertyNames = appsearchSchemaBuilder.propertyNames;
    String schemaVersionName = schemaVersionProperty.name;
    // ArraySet.add returns false when the name is already present, so a second property named, for
    // example, "schemaVersion" stops schema building here with IllegalSchemaException.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // Adds schemaVersion and the string properties that follow it; yields the nested property set
    // for refreshDocumentAction.
    appsearchSchemaBuilder.addProperty(ConfigLogHelper.createConfigured(
                ListBuilderHelper.addAndCreate(appsearchSchemaBuilder.properties, schemaVersionProperty,
                    "reasonDescription", 2, 0),
                0, 0, appsearchSchemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // insightMessageDescription is configured with cardinality 2 (optional) and tokenizer 0
    // (none), so the text is kept but no search terms are made from it.
    ArraySet<String> refreshDocumentActionNested = DocumentPropertyBuilder.build(
        new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0),
        0, 0, appsearchSchemaBuilder, 0);
    // refreshDocumentAction holds at most one nested document, so cardinality 2 is checked again
    // here.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The nested set is copied into a new list, and false turns off indexing of every nested
    // property, which limits indexing to the listed paths.
    PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionIndexing =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshDocumentActionNested), false);
    // Data type 6 is document and cardinality 2 is optional; the schema type ties the nested value
    // to the PotentialAction schema that fromGenericDocument converts it with.
    PropertyConfigParcel refreshDocumentActionProperty = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
        "ContextualInsightData:PotentialAction", null, refreshDocumentActionIndexing, null, null, null);
    builder_clone(appsearchSchemaBuilder);
    String refreshDocumentActionName = refreshDocumentActionProperty.name;
    if (!propertyNames.add(refreshDocumentActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
    }
    // The helper chain is given the refreshDocumentAction parcel plus contentCategory and
    // description, each with cardinality 2 and with tokenizer, indexing and joinable types of 0;
    // the set it returns becomes nudgeRoutineIcon's indexable nested paths.
    ArraySet<String> nudgeRoutineIconNested = BooleanPropertyBuilder.addAndCreateSet(appsearchSchemaBuilder,
        ConfigLogHelper.createConfigured(
            ListBuilderHelper.addAndCreate(appsearchSchemaBuilder.properties, refreshDocumentActionProperty,
                "contentCategory", 2, 0),
            0, 0, appsearchSchemaBuilder, "description").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(),
        0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel nudgeRoutineIconIndexing =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nudgeRoutineIconNested), false);
    // This is an optional single nested document in the ImageResource schema, and it is read back
    // as an ImageResourceDataDocument.
    PropertyConfigParcel nudgeRoutineIconProperty = new PropertyConfigParcel("nudgeRoutineIcon", 6, 2,
        "ContextualInsightData:ImageResource", null, nudgeRoutineIconIndexing, null, null, null);
    builder_clone(appsearchSchemaBuilder);
    String nudgeRoutineIconName = nudgeRoutineIconProperty.name;
    if (!propertyNames.add(nudgeRoutineIconName)) {
      throw new IllegalSchemaException("Property defined more than once: " + nudgeRoutineIconName);
    }
    // The nudgeRoutineIcon parcel and the property list are passed on here, and the returned set
    // becomes the nested paths indexed for suggestedAction.
    ArraySet<String> suggestedActionNested = DependencyCollector.collect(
        appsearchSchemaBuilder.properties, nudgeRoutineIconProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel suggestedActionIndexing =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(suggestedActionNested), false);
    // This uses the same PotentialAction schema as refreshDocumentAction but is a separate
    // property, so one document can carry both actions independently.
    PropertyConfigParcel suggestedActionProperty = new PropertyConfigParcel("suggestedAction", 6, 2,
        "ContextualInsightData:PotentialAction", null, suggestedActionIndexing, null, null, null);
    builder_clone(appsearchSchemaBuilder);
    String suggestedActionName = suggestedActionProperty.name;
    if (!propertyNames.add(suggestedActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + suggestedActionName);
    }
    // The last property is appended directly after its duplicate check, so suggestedAction is in
    // the list before build() is called.
    appsearchSchemaBuilder.properties.add(suggestedActionProperty);
    return appsearchSchemaBuilder.build();
  }

  // Copies the builder's collections once it has been built, so the built schema stays unchanged.
  private static void builder_clone(AppSearchSchema.Builder appsearchSchemaBuilder) {
    // built becomes true once build() has run; clearing it after the copy means later calls skip
    // copying until the next build().
    if (appsearchSchemaBuilder.built) {
      appsearchSchemaBuilder.properties = new ArrayList<>(appsearchSchemaBuilder.properties);
      appsearchSchemaBuilder.parentTypes = new LinkedHashSet<>(appsearchSchemaBuilder.parentTypes);
      appsearchSchemaBuilder.built = false;
    }
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument toGenericDocument(Object document) throws AppSearchException {
    // This casts the framework's untyped argument, so any other type fails with ClassCastException
    // before a property is written.
    return toGenericDocument((NudgeRoutineSuggestionDataDocument) document);
  }

  @Override
  public NudgeRoutineSuggestionDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    // Namespace and id come from the document metadata, not from properties, which is why the
    // schema above does not declare them.
    GenericDocumentParcel documentData = genericDoc.metadata;
    String namespace = documentData.namespace;
    String id = documentData.id;
    // getPropertyLong returns 0 when schemaVersion is absent, so a document stored without it
    // reads back as version 0 and does not fail.
    long schemadata_schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String reasondata_reasonDescription;
    // Each string is read as an array and only element 0 is kept: ["a","b"] gives "a", while a
    // missing property (null) or an empty array gives null.
    String[] reasondata_reasonDescription_copy = genericDoc.getPropertyStringArray("reasonDescription");
    if ((reasondata_reasonDescription_copy != null && reasondata_reasonDescription_copy.length != 0)) {
      reasondata_reasonDescription = reasondata_reasonDescription_copy[0];
    } else {
      reasondata_reasonDescription = null;
    }
    String insightMessageTitle;
    String[] insightMessageTitle_copy = genericDoc.getPropertyStringArray("insightMessageTitle");
    if ((insightMessageTitle_copy != null && insightMessageTitle_copy.length != 0)) {
      insightMessageTitle = insightMessageTitle_copy[0];
    } else {
      insightMessageTitle = null;
    }
    String insightMessageDescription;
    String[] insightMessageDescription_copy = genericDoc.getPropertyStringArray("insightMessageDescription");
    if ((insightMessageDescription_copy != null && insightMessageDescription_copy.length != 0)) {
      insightMessageDescription = insightMessageDescription_copy[0];
    } else {
      insightMessageDescription = null;
    }
    // A nested GenericDocument is turned into PotentialActionDataDocument through the mapping
    // context, and an absent property leaves the field null.
    GenericDocument actiondata_refreshDocumentAction_asGenericDocument = genericDoc.getPropertyDocument("refreshDocumentAction");
    PotentialActionDataDocument actiondata_refreshDocumentAction;
    if (actiondata_refreshDocumentAction_asGenericDocument != null) {
      actiondata_refreshDocumentAction = (PotentialActionDataDocument) actiondata_refreshDocumentAction_asGenericDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      actiondata_refreshDocumentAction = null;
    }
    String contentroutinedata_contentCategory;
    String[] contentroutinedata_contentCategory_copy = genericDoc.getPropertyStringArray("contentCategory");
    if ((contentroutinedata_contentCategory_copy != null && contentroutinedata_contentCategory_copy.length != 0)) {
      contentroutinedata_contentCategory = contentroutinedata_contentCategory_copy[0];
    } else {
      contentroutinedata_contentCategory = null;
    }
    String routinedata_description;
    String[] routinedata_description_copy = genericDoc.getPropertyStringArray("description");
    if ((routinedata_description_copy != null && routinedata_description_copy.length != 0)) {
      routinedata_description = routinedata_description_copy[0];
    } else {
      routinedata_description = null;
    }
    GenericDocument nudgeroutinesuggestiondata_nudgeRoutineIcon_asGenericDocument = genericDoc.getPropertyDocument("nudgeRoutineIcon");
    ImageResourceDataDocument nudgeroutinesuggestiondata_nudgeRoutineIcon;
    if (nudgeroutinesuggestiondata_nudgeRoutineIcon_asGenericDocument != null) {
      nudgeroutinesuggestiondata_nudgeRoutineIcon = (ImageResourceDataDocument) nudgeroutinesuggestiondata_nudgeRoutineIcon_asGenericDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
    } else {
      nudgeroutinesuggestiondata_nudgeRoutineIcon = null;
    }
    GenericDocument nudgeroutinesuggestiondata_suggestedAction_asGenericDocument = genericDoc.getPropertyDocument("suggestedAction");
    PotentialActionDataDocument nudgeroutinesuggestiondata_suggestedAction;
    if (nudgeroutinesuggestiondata_suggestedAction_asGenericDocument != null) {
      nudgeroutinesuggestiondata_suggestedAction = (PotentialActionDataDocument) nudgeroutinesuggestiondata_suggestedAction_asGenericDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      nudgeroutinesuggestiondata_suggestedAction = null;
    }
    // The constructor takes only some of the values, and the four assignments below fill in the
    // rest. Several of its arguments are Strings, so swapping two of them would still compile but
    // would store values in the wrong fields.
    NudgeRoutineSuggestionDataDocument returnDocument = new NudgeRoutineSuggestionDataDocument(namespace, reasondata_reasonDescription, insightMessageTitle, insightMessageDescription, routinedata_description, nudgeroutinesuggestiondata_nudgeRoutineIcon, nudgeroutinesuggestiondata_suggestedAction);
    returnDocument.id = id;
    returnDocument.schemaVersion = schemadata_schemaVersion;
    returnDocument.refreshDocumentAction = actiondata_refreshDocumentAction;
    returnDocument.contentCategory = contentroutinedata_contentCategory;
    return returnDocument;
  }

  /**
   * Each value except schemaVersion is written only when non-null, so null fields stay absent from
   * the document and come back as null from fromGenericDocument.
   */
  public GenericDocument toGenericDocument(NudgeRoutineSuggestionDataDocument dataClass)
      throws AppSearchException {
    GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.namespace, dataClass.id, "ContextualInsightData:NudgeRoutineSuggestion");
    // schemaVersion is a primitive long and is written without a null check, so every stored
    // document carries a value, 0 if it was never set.
    builder.setPropertyLong("schemaVersion", dataClass.schemaVersion);
    if (dataClass.reasonDescription != null) {
      builder.setPropertyString("reasonDescription", dataClass.reasonDescription);
    }
    if (dataClass.insightMessageTitle != null) {
      builder.setPropertyString("insightMessageTitle", dataClass.insightMessageTitle);
    }
    if (dataClass.insightMessageDescription != null) {
      builder.setPropertyString("insightMessageDescription", dataClass.insightMessageDescription);
    }
    if (dataClass.refreshDocumentAction != null) {
      // Nested data objects are converted to GenericDocument before they are stored.
      builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(dataClass.refreshDocumentAction));
    }
    if (dataClass.contentCategory != null) {
      builder.setPropertyString("contentCategory", dataClass.contentCategory);
    }
    // The fields above are read directly, while these three values come through getters; either
    // way, the property names must match those in fromGenericDocument.
    String description = dataClass.getDescription();
    if (description != null) {
      builder.setPropertyString("description", description);
    }
    ImageResourceDataDocument nudgeRoutineIcon = dataClass.getNudgeRoutineIcon();
    if (nudgeRoutineIcon != null) {
      // fromDocumentClass converts the nested data object, and any AppSearchException it throws
      // passes straight out of this method.
      builder.setPropertyDocument("nudgeRoutineIcon", GenericDocument.fromDocumentClass(nudgeRoutineIcon));
    }
    PotentialActionDataDocument suggestedAction = dataClass.getSuggestedAction();
    if (suggestedAction != null) {
      builder.setPropertyDocument("suggestedAction", GenericDocument.fromDocumentClass(suggestedAction));
    }
    return builder.build();
  }
}
