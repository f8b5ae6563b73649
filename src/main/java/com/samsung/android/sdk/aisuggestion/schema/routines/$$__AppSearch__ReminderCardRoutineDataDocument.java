/*
 * Maps a ReminderCardRoutineDataDocument to and from an AppSearch GenericDocument, and builds the
 * schema it is stored under. getSchema works through a single AppSearchSchema.Builder in a fixed
 * order. For each property it adds the name to the builder's name set, stopping with
 * IllegalSchemaException on a repeat, and then passes the parcel into the next helper call or
 * appends it to the list. Alongside the string and PotentialAction properties shared with the
 * nudge routine schema, it declares time and routineUuid as optional longs, icon and
 * imageDescription as ImageResource documents, and actions as a repeated list of PotentialAction
 * documents. toGenericDocument and fromGenericDocument use the same property names, so all three
 * methods must change together.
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
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;

import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;


/**
 * Converts ReminderCardRoutineDataDocument to and from a GenericDocument stored under the schema
 * "ContextualInsightData:ReminderCardRoutine". Property names must match exactly across getSchema,
 * fromGenericDocument and toGenericDocument.
 */
public final class $$__AppSearch__ReminderCardRoutineDataDocument implements DocumentClassFactory {
  /**
   * This literal also appears in getSchema and toGenericDocument, so renaming the schema means
   * changing all three places.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:ReminderCardRoutine";

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // PotentialActionDataDocument backs refreshDocumentAction and actions,
    // ImageResourceDataDocument backs icon and imageDescription, and AppDomainDataDocument is also
    // listed.
    return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // One builder collects all properties, in the order they are handled below, before build()
    // produces the schema.
    AppSearchSchema.Builder appsearchSchemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:ReminderCardRoutine");
    appsearchSchemaBuilder.setDescription("");
    // The arguments are constants, so these checks pass; they assert cardinality in 1..3 and
    // indexing type in 0..1.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // schemaVersion is a long (data type 2) with optional cardinality (2) and no integer index
    // (0).
    PropertyConfigParcel schemaVersionProperty = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
        new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // This is called before each change to the builder's collections, so a builder that has
    // already been built is given new collections rather than changing the built schema's ones.
    builder_clone(appsearchSchemaBuilder);
    // builder_clone does not replace the name set, so this one reference serves every
    // duplicate-name check that follows.
    ArraySet<String> propertyNames = appsearchSchemaBuilder.propertyNames;
    String schemaVersionName = schemaVersionProperty.name;
    // ArraySet.add returns false for a name already present, so declaring any property twice fails
    // here instead of producing a schema with two entries.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // Adds schemaVersion and the string properties that follow it; yields the nested property set
    // for refreshDocumentAction.
    appsearchSchemaBuilder.addProperty(ConfigLogHelper.createConfigured(
                ListBuilderHelper.addAndCreate(appsearchSchemaBuilder.properties, schemaVersionProperty,
                    "reasonDescription", 2, 0),
                0, 0, appsearchSchemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // insightMessageDescription is an optional string with tokenizer 0 (none), so its text is
    // stored but not split into search terms.
    ArraySet<String> refreshDocumentActionNested = DocumentPropertyBuilder.build(
        new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0),
        0, 0, appsearchSchemaBuilder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionIndexing =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshDocumentActionNested), false);
    // This is a single optional nested document (data type 6, cardinality 2) whose schema type
    // must match the PotentialAction class that fromGenericDocument converts it into.
    PropertyConfigParcel refreshDocumentActionProperty = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
        "ContextualInsightData:PotentialAction", null, refreshDocumentActionIndexing, null, null, null);
    builder_clone(appsearchSchemaBuilder);
    String refreshDocumentActionName = refreshDocumentActionProperty.name;
    if (!propertyNames.add(refreshDocumentActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
    }
    // The refreshDocumentAction parcel and the property list go into this helper chain together
    // with contentCategory; the set it returns supplies the indexable nested paths for icon.
    ArraySet<String> iconNested = DocumentPropertyBuilder.build(
        ListBuilderHelper.addAndCreate(appsearchSchemaBuilder.properties, refreshDocumentActionProperty,
            "contentCategory", 2, 0),
        0, 0, appsearchSchemaBuilder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // false turns off indexing of the whole nested document, so only the paths in iconNested are
    // indexed.
    PropertyConfigParcel.DocumentIndexingConfigParcel iconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(iconNested), false);
    // icon is an optional ImageResource document, and fromGenericDocument reads it back under
    // exactly this name.
    PropertyConfigParcel iconProperty = new PropertyConfigParcel("icon", 6, 2, "ContextualInsightData:ImageResource", null,
        iconIndexing, null, null, null);
    builder_clone(appsearchSchemaBuilder);
    String iconName = iconProperty.name;
    if (!propertyNames.add(iconName)) {
      throw new IllegalSchemaException("Property defined more than once: " + iconName);
    }
    // The icon parcel is passed on here together with the title and description configs, each with
    // cardinality 2 and with tokenizer, indexing and joinable types of 0.
    appsearchSchemaBuilder.addProperty(ConfigLogHelper.createConfigured(
            ListBuilderHelper.addAndCreate(appsearchSchemaBuilder.properties, iconProperty, "title", 2, 0),
            0, 0, appsearchSchemaBuilder, "description").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // timeDescription gets the same optional, untokenized string setup as the other text
    // properties.
    PropertyAdder.add(new StringPropertyConfig.Builder("timeDescription").setCardinality(2).setTokenizerType(0), 0, 0, appsearchSchemaBuilder);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // time is an optional long with no range index; because it is optional, fromGenericDocument
    // reads it as an array so that an absent value can stay null.
    PropertyConfigParcel timeProperty = new PropertyConfigParcel("time", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0),
        null, null);
    builder_clone(appsearchSchemaBuilder);
    String timeName = timeProperty.name;
    if (!propertyNames.add(timeName)) {
      throw new IllegalSchemaException("Property defined more than once: " + timeName);
    }
    // time is appended directly once its name has passed the duplicate check, so it comes before
    // routineUuid in the property list.
    appsearchSchemaBuilder.properties.add(timeProperty);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // routineUuid is also an optional long without an index, but it is read and written as a
    // primitive, unlike time.
    PropertyConfigParcel routineUuidProperty = new PropertyConfigParcel("routineUuid", 2, 2, null, null, null,
        new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    builder_clone(appsearchSchemaBuilder);
    String routineUuidName = routineUuidProperty.name;
    if (!propertyNames.add(routineUuidName)) {
      throw new IllegalSchemaException("Property defined more than once: " + routineUuidName);
    }
    // The routineUuid parcel is passed on here, and the returned set becomes imageDescription's
    // indexable nested paths.
    ArraySet<String> imageDescriptionNested = DependencyCollector.collect(
        appsearchSchemaBuilder.properties, routineUuidProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel imageDescriptionIndexing =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(imageDescriptionNested), false);
    // imageDescription is a second optional ImageResource property, separate from icon, so a card
    // can carry two independent images.
    PropertyConfigParcel imageDescriptionProperty = new PropertyConfigParcel("imageDescription", 6, 2,
        "ContextualInsightData:ImageResource", null, imageDescriptionIndexing, null, null, null);
    builder_clone(appsearchSchemaBuilder);
    String imageDescriptionName = imageDescriptionProperty.name;
    if (!propertyNames.add(imageDescriptionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + imageDescriptionName);
    }
    // The imageDescription parcel is passed on here, and the returned set becomes the nested paths
    // indexed for each element of actions.
    ArraySet<String> actionsNested = DependencyCollector.collect(
        appsearchSchemaBuilder.properties, imageDescriptionProperty, 0);
    // Cardinality 1 (repeated) is checked here, unlike the optional properties above, because
    // actions holds a list.
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel actionsIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(actionsNested), false);
    // Data type 6 with cardinality 1 makes this a repeated document property, and every element
    // uses the PotentialAction schema.
    PropertyConfigParcel actionsProperty = new PropertyConfigParcel("actions", 6, 1, "ContextualInsightData:PotentialAction",
        null, actionsIndexing, null, null, null);
    builder_clone(appsearchSchemaBuilder);
    String actionsName = actionsProperty.name;
    if (!propertyNames.add(actionsName)) {
      throw new IllegalSchemaException("Property defined more than once: " + actionsName);
    }
    // actions is appended last, after its duplicate check, so it ends the property list before
    // build() is called.
    appsearchSchemaBuilder.properties.add(actionsProperty);
    return appsearchSchemaBuilder.build();
  }

  // Copies the builder's collections once it has been built, so the built schema stays unchanged.
  private static void builder_clone(AppSearchSchema.Builder appsearchSchemaBuilder) {
    // After build() has run, this gives the builder new collections; clearing built means the next
    // call skips copying until build() runs again.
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
    // This casts the untyped argument, so passing any other class throws ClassCastException before
    // the builder is created.
    return toGenericDocument((ReminderCardRoutineDataDocument) document);
  }

  @Override
  public ReminderCardRoutineDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    // Namespace and id come from the document metadata, not from schema properties.
    GenericDocumentParcel documentData = genericDoc.metadata;
    String namespace = documentData.namespace;
    String id = documentData.id;
    // An absent schemaVersion reads as 0, because getPropertyLong returns 0 when there is no
    // value.
    long schemadata_schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String reasondata_reasonDescription;
    // Only the first element of each string array is kept: ["x","y"] gives "x", and a missing or
    // empty array gives null.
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
    // A nested GenericDocument is turned into its document class through the mapping context, and
    // an absent property stays null.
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
    // Stored under "icon" in this schema; the value goes into the constructor's ImageResource
    // argument that comes before title.
    GenericDocument nudgeroutinesuggestiondata_nudgeRoutineIcon_asGenericDocument = genericDoc.getPropertyDocument("icon");
    ImageResourceDataDocument nudgeroutinesuggestiondata_nudgeRoutineIcon;
    if (nudgeroutinesuggestiondata_nudgeRoutineIcon_asGenericDocument != null) {
      nudgeroutinesuggestiondata_nudgeRoutineIcon = (ImageResourceDataDocument) nudgeroutinesuggestiondata_nudgeRoutineIcon_asGenericDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
    } else {
      nudgeroutinesuggestiondata_nudgeRoutineIcon = null;
    }
    String routinecarddata_title;
    String[] routinecarddata_title_copy = genericDoc.getPropertyStringArray("title");
    if ((routinecarddata_title_copy != null && routinecarddata_title_copy.length != 0)) {
      routinecarddata_title = routinecarddata_title_copy[0];
    } else {
      routinecarddata_title = null;
    }
    String routinedata_description;
    String[] routinedata_description_copy = genericDoc.getPropertyStringArray("description");
    if ((routinedata_description_copy != null && routinedata_description_copy.length != 0)) {
      routinedata_description = routinedata_description_copy[0];
    } else {
      routinedata_description = null;
    }
    String timecarddata_timeDescription;
    String[] timecarddata_timeDescription_copy = genericDoc.getPropertyStringArray("timeDescription");
    if ((timecarddata_timeDescription_copy != null && timecarddata_timeDescription_copy.length != 0)) {
      timecarddata_timeDescription = timecarddata_timeDescription_copy[0];
    } else {
      timecarddata_timeDescription = null;
    }
    Long timecarddata_time;
    // time is read as an array so that absence can be told apart from zero: no value gives null,
    // and [42] gives 42.
    long[] timecarddata_time_copy = genericDoc.getPropertyLongArray("time");
    if ((timecarddata_time_copy != null && timecarddata_time_copy.length != 0)) {
      timecarddata_time = timecarddata_time_copy[0];
    } else {
      timecarddata_time = null;
    }
    // routineUuid uses getPropertyLong, so a missing value reads as 0 and cannot be told apart
    // from a stored 0.
    long resourcereferencerecord_routineUuid = genericDoc.getPropertyLong("routineUuid");
    GenericDocument routinecarddata_imageDescription_asGenericDocument = genericDoc.getPropertyDocument("imageDescription");
    ImageResourceDataDocument routinecarddata_imageDescription;
    if (routinecarddata_imageDescription_asGenericDocument != null) {
      routinecarddata_imageDescription = (ImageResourceDataDocument) routinecarddata_imageDescription_asGenericDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
    } else {
      routinecarddata_imageDescription = null;
    }
    // A null array gives a null list, not an empty one. Otherwise the stored order is kept, so two
    // stored documents become a two-element list in the same order.
    GenericDocument[] routinecarddata_actions_asGenericDocument = genericDoc.getPropertyDocumentArray("actions");
    List<PotentialActionDataDocument> routinecarddata_actions;
    if (routinecarddata_actions_asGenericDocument != null) {
      // The list is sized from the array length, and each element is converted on its own through
      // the mapping context.
      routinecarddata_actions = new ArrayList<PotentialActionDataDocument>(routinecarddata_actions_asGenericDocument.length);
      for (int i = 0; i < routinecarddata_actions_asGenericDocument.length; i++) {
        routinecarddata_actions.add((PotentialActionDataDocument) routinecarddata_actions_asGenericDocument[i].toDocumentClass(PotentialActionDataDocument.class, documentClassMap));
      }
    } else {
      routinecarddata_actions = null;
    }
    // The constructor's argument order must line up with these locals, because several are Strings
    // and a swap would still compile.
    ReminderCardRoutineDataDocument returnDocument = new ReminderCardRoutineDataDocument(namespace, reasondata_reasonDescription, insightMessageTitle, insightMessageDescription, nudgeroutinesuggestiondata_nudgeRoutineIcon, routinecarddata_title, routinedata_description, timecarddata_timeDescription, timecarddata_time, resourcereferencerecord_routineUuid, routinecarddata_imageDescription, routinecarddata_actions);
    // id, schemaVersion, refreshDocumentAction and contentCategory are not constructor arguments,
    // so they are assigned as fields here.
    returnDocument.id = id;
    returnDocument.schemaVersion = schemadata_schemaVersion;
    returnDocument.refreshDocumentAction = actiondata_refreshDocumentAction;
    returnDocument.contentCategory = contentroutinedata_contentCategory;
    return returnDocument;
  }

  public GenericDocument toGenericDocument(ReminderCardRoutineDataDocument dataClass)
      throws AppSearchException {
    // Each value other than schemaVersion and routineUuid is written only when non-null, so absent
    // values come back as null from fromGenericDocument.
    GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.namespace, dataClass.id, "ContextualInsightData:ReminderCardRoutine");
    // schemaVersion is written without a null check, so every stored document carries it, 0 if it
    // was never set.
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
      builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(dataClass.refreshDocumentAction));
    }
    if (dataClass.contentCategory != null) {
      builder.setPropertyString("contentCategory", dataClass.contentCategory);
    }
    // The getter's result is stored under "icon", the same name that getSchema declares and
    // fromGenericDocument reads.
    ImageResourceDataDocument icon = dataClass.getIcon();
    if (icon != null) {
      builder.setPropertyDocument("icon", GenericDocument.fromDocumentClass(icon));
    }
    String title = dataClass.getTitle();
    if (title != null) {
      builder.setPropertyString("title", title);
    }
    String description = dataClass.getDescription();
    if (description != null) {
      builder.setPropertyString("description", description);
    }
    String timeDescription = dataClass.getTimeDescription();
    if (timeDescription != null) {
      builder.setPropertyString("timeDescription", timeDescription);
    }
    // time is a boxed Long: only a non-null value is written, and it is unboxed for
    // setPropertyLong.
    Long time = dataClass.getTime();
    if (time != null) {
      builder.setPropertyLong("time", time);
    }
    // routineUuid is written without a null check, so every stored document carries a value for
    // it.
    builder.setPropertyLong("routineUuid", dataClass.getRoutineUuid());
    ImageResourceDataDocument imageDescription = dataClass.getImageDescription();
    if (imageDescription != null) {
      builder.setPropertyDocument("imageDescription", GenericDocument.fromDocumentClass(imageDescription));
    }
    List<PotentialActionDataDocument> actions = dataClass.getActions();
    if (actions != null) {
      // The array is sized from the list and filled in iteration order, so the stored order
      // matches the list order that fromGenericDocument rebuilds.
      GenericDocument[] actionsConv = new GenericDocument[actions.size()];
      int actions_index_0 = 0;
      Iterator<PotentialActionDataDocument> iterator = actions.iterator();
      while (iterator.hasNext()) {
        actionsConv[actions_index_0] = GenericDocument.fromDocumentClass(iterator.next());
        actions_index_0++;
      }
      // An empty list still reaches setPropertyDocument, as a zero-length array.
      builder.setPropertyDocument("actions", actionsConv);
    }
    // The built document carries the namespace, id and schema type passed to the builder above.
    return builder.build();
  }
}
