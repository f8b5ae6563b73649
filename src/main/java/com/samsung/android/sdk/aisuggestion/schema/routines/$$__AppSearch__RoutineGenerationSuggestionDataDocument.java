/*
 * Maps a routine generation suggestion object to and from AppSearch's GenericDocument form, and
 * builds the schema it is stored under. getSchema adds properties to a single
 * AppSearchSchema.Builder in a fixed order. Each name is checked against the builder's shared name
 * set before the property is placed, through helper calls or, for the last one, directly. Compared
 * with the device-deviation alert mapping, it adds a nested ImageResource document (conditionIcon)
 * and two more strings, suggestionMessage and conditionDescription. toGenericDocument skips null
 * values except schemaVersion. fromGenericDocument reads each name back, converts nested documents
 * through the mapping context, and finishes the object by assigning four fields after
 * construction.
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

import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;


/**
 * Converts RoutineGenerationSuggestionDataDocument objects to and from the GenericDocument form
 * stored under SCHEMA_NAME, and builds the matching schema.
 */
public final class $$__AppSearch__RoutineGenerationSuggestionDataDocument implements DocumentClassFactory {
  /**
   * Schema type name of the document class.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:RoutineGenerationSuggestion";

  /**
   * The same type name is repeated as a literal in getSchema and toGenericDocument, so the three
   * must change together.
   */
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument toGenericDocument(Object document) throws AppSearchException {
    // A non-matching argument fails with a ClassCastException; the typed overload below does the
    // conversion.
    RoutineGenerationSuggestionDataDocument projectionInstance = (RoutineGenerationSuggestionDataDocument) document;
    return toGenericDocument(projectionInstance);
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // A new mutable list is built on every call, so a caller may change the returned list without
    // affecting later calls. ImageResourceDataDocument is needed for conditionIcon,
    // PotentialActionDataDocument for refreshDocumentAction and suggestedActions, and
    // RoutineActionDataDocument for routineActions.
    List<Class<?>> dependencies = new ArrayList<>();
    dependencies.add(AppDomainDataDocument.class);
    dependencies.add(PotentialActionDataDocument.class);
    dependencies.add(ImageResourceDataDocument.class);
    dependencies.add(RoutineActionDataDocument.class);
    return dependencies;
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // The nested type names used below must equal the schema names of the dependency classes, or
    // the nested properties refer to types AppSearch cannot resolve.
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:RoutineGenerationSuggestion");
    builder.setDescription("");
    // These range checks get constant arguments that lie inside their ranges, so they pass; a
    // value outside a range would throw IllegalArgumentException before the config is built.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
        new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // Once the builder has produced a schema, its property list and parent types are copied before
    // further changes, so the earlier schema is not altered. Every later addition repeats this
    // guard.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // This name set collects every property name in the schema. A false result from add means the
    // name is already taken, and the method throws IllegalSchemaException with that name.
    ArraySet propertyNames = builder.propertyNames;
    // The name is reserved here, but the config only reaches builder.properties in the following
    // helper call.
    String schemaVersionName = schemaVersionConfig.name;
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // Shared helpers add the preceding property, build the string properties and return
    // the nested property set of the next document property.
    builder.addProperty(ConfigLogHelper.createConfigured(
            ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "reasonDescription", 2, 0),
            0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    ArraySet refreshNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The nested property set is copied into a new ArrayList before it goes into the indexing
    // config for refreshDocumentAction.
    PropertyConfigParcel.DocumentIndexingConfigParcel refreshIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshNestedProperties), false);
    // refreshDocumentAction is a single nested PotentialAction. Its cardinality 2 matches the
    // single-document read and write in the conversion methods.
    PropertyConfigParcel refreshConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
        "ContextualInsightData:PotentialAction", null, refreshIndexingConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String refreshName = refreshConfig.name;
    if (!propertyNames.add(refreshName)) {
      throw new IllegalSchemaException("Property defined more than once: " + refreshName);
    }
    // refreshConfig is passed on together with the contentCategory string definition. The returned
    // set becomes the nested property list for conditionIcon.
    ArraySet conditionIconNestedProperties = DocumentPropertyBuilder.build(
        ListBuilderHelper.addAndCreate(builder.properties, refreshConfig, "contentCategory", 2, 0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel conditionIconIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(conditionIconNestedProperties), false);
    // conditionIcon is a single nested ImageResource document, declared with the same cardinality
    // as refreshDocumentAction.
    PropertyConfigParcel conditionIconConfig = new PropertyConfigParcel("conditionIcon", 6, 2,
        "ContextualInsightData:ImageResource", null, conditionIconIndexingConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String conditionIconName = conditionIconConfig.name;
    // The duplicate check guards conditionIcon exactly as it guards the other names. A repeat of
    // any earlier name, such as "contentCategory", throws here or at its own check.
    if (!propertyNames.add(conditionIconName)) {
      throw new IllegalSchemaException("Property defined more than once: " + conditionIconName);
    }
    // conditionIconConfig is handed on with the "name" and "suggestionMessage" string definitions,
    // which places those strings after conditionIcon in the schema.
    builder.addProperty(ConfigLogHelper.createConfigured(
            ListBuilderHelper.addAndCreate(builder.properties, conditionIconConfig, "name", 2, 0),
            0, 0, builder, "suggestionMessage").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The conditionDescription definition is passed on, and the returned set becomes the nested
    // property list for routineActions.
    ArraySet routineNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("conditionDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel routineIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(routineNestedProperties), false);
    // routineActions and, further down, suggestedActions are declared with cardinality 1. They are
    // the two properties converted as arrays of nested documents.
    PropertyConfigParcel routineConfig = new PropertyConfigParcel("routineActions", 6, 1,
        "ContextualInsightData:RoutineAction", null, routineIndexingConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String routineName = routineConfig.name;
    if (!propertyNames.add(routineName)) {
      throw new IllegalSchemaException("Property defined more than once: " + routineName);
    }
    ArraySet suggestedNestedProperties = DependencyCollector.collect(builder.properties, routineConfig, 0);
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel suggestedIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(suggestedNestedProperties), false);
    PropertyConfigParcel suggestedConfig = new PropertyConfigParcel("suggestedActions", 6, 1,
        "ContextualInsightData:PotentialAction", null, suggestedIndexingConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String suggestedName = suggestedConfig.name;
    if (!propertyNames.add(suggestedName)) {
      throw new IllegalSchemaException("Property defined more than once: " + suggestedName);
    }
    // suggestedActions comes last, with no later helper call to add it, so it is appended
    // directly. Dropping this line would leave the name reserved but the property missing.
    builder.properties.add(suggestedConfig);
    // build flags the builder as built, so any change made to it afterwards would go through the
    // copy guard first.
    return builder.build();
  }

  @Override
  public RoutineGenerationSuggestionDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // A missing schemaVersion reads as 0, because getPropertyLong returns 0 for an absent
    // property.
    long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    // Only the first value of each string array is kept, and a null or zero-length array gives
    // null. For example, ["x", "y"] becomes "x".
    String[] reasonDescriptionCopy = genericDoc.getPropertyStringArray("reasonDescription");
    String reasonDescription = null;
    if (reasonDescriptionCopy != null && reasonDescriptionCopy.length != 0) {
       reasonDescription = reasonDescriptionCopy[0];
    }
    String[] insightMessageTitleCopy = genericDoc.getPropertyStringArray("insightMessageTitle");
    String insightMessageTitle = null;
    if (insightMessageTitleCopy != null && insightMessageTitleCopy.length != 0) {
       insightMessageTitle = insightMessageTitleCopy[0];
    }
    String[] insightMessageDescriptionCopy = genericDoc.getPropertyStringArray("insightMessageDescription");
    String insightMessageDescription = null;
    if (insightMessageDescriptionCopy != null && insightMessageDescriptionCopy.length != 0) {
       insightMessageDescription = insightMessageDescriptionCopy[0];
    }
    GenericDocument refreshDocumentActionCopy = genericDoc.getPropertyDocument("refreshDocumentAction");
    PotentialActionDataDocument refreshDocumentAction = null;
    if (refreshDocumentActionCopy != null) {
      // The nested document is converted through the mapping context; when the property is absent
      // the field stays null.
      refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    }
    String[] contentCategoryCopy = genericDoc.getPropertyStringArray("contentCategory");
    String contentCategory = null;
    if (contentCategoryCopy != null && contentCategoryCopy.length != 0) {
      contentCategory = contentCategoryCopy[0];
    }
    ImageResourceDataDocument conditionIcon = null;
    GenericDocument conditionIconCopy = genericDoc.getPropertyDocument("conditionIcon");
    if (conditionIconCopy != null) {
      // conditionIcon is converted the same way, as a single ImageResourceDataDocument, or left
      // null when absent.
      conditionIcon = (ImageResourceDataDocument) conditionIconCopy.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
    }
    String[] nameCopy = genericDoc.getPropertyStringArray("name");
    String name = null;
    if (nameCopy != null && nameCopy.length != 0) {
       name = nameCopy[0];
    }
    String[] suggestionMessageCopy = genericDoc.getPropertyStringArray("suggestionMessage");
    String suggestionMessage = null;
    if (suggestionMessageCopy != null && suggestionMessageCopy.length != 0) {
       suggestionMessage = suggestionMessageCopy[0];
    }
    String[] conditionDescriptionCopy = genericDoc.getPropertyStringArray("conditionDescription");
    String conditionDescription = null;
    if (conditionDescriptionCopy != null && conditionDescriptionCopy.length != 0) {
       conditionDescription = conditionDescriptionCopy[0];
    }
    GenericDocument[] routineActionsCopy = genericDoc.getPropertyDocumentArray("routineActions");
    // A missing routineActions property gives an unmodifiable empty list, on which add would throw
    // UnsupportedOperationException. A missing suggestedActions property gives null. So a stored
    // document with neither reads back as [] and null.
    List<RoutineActionDataDocument> routineActions = Collections.emptyList();
    if (routineActionsCopy != null) {
      routineActions = new ArrayList<>(routineActionsCopy.length);
      for (int i = 0; i < routineActionsCopy.length; i++) {
        // Each element is converted in array order, so the list keeps the stored order.
        RoutineActionDataDocument routineActions$item = (RoutineActionDataDocument) routineActionsCopy[i].toDocumentClass(RoutineActionDataDocument.class, documentClassMap);
        routineActions.add(routineActions$item);
      }
    }
    List<PotentialActionDataDocument> suggestedActions = null;
    GenericDocument[] suggestedActionsCopy = genericDoc.getPropertyDocumentArray("suggestedActions");
    if (suggestedActionsCopy != null) {
      suggestedActions = new ArrayList<>(suggestedActionsCopy.length);
      for (int i = 0; i < suggestedActionsCopy.length; i++) {
        PotentialActionDataDocument suggestedActions$item = (PotentialActionDataDocument) suggestedActionsCopy[i].toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        suggestedActions.add(suggestedActions$item);
      }
    }
    // The constructor receives namespace, conditionIcon and the other content values. id,
    // schemaVersion, refreshDocumentAction and contentCategory are not constructor arguments and
    // are set on the fields just after.
    RoutineGenerationSuggestionDataDocument document = new RoutineGenerationSuggestionDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, conditionIcon, name, suggestionMessage, conditionDescription, routineActions, suggestedActions);
    document.id = id;
    document.schemaVersion = schemaVersion;
    document.refreshDocumentAction = refreshDocumentAction;
    document.contentCategory = contentCategory;
    return document;
  }

  public GenericDocument toGenericDocument(RoutineGenerationSuggestionDataDocument document) throws AppSearchException {
    // namespace and id come from the object, and the type string must match SCHEMA_NAME so the
    // document maps back to this class.
    GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, "ContextualInsightData:RoutineGenerationSuggestion");
    // schemaVersion is written unconditionally, 0 included. Each later property is written only
    // when its value is non-null.
    builder.setPropertyLong("schemaVersion", new long[] {document.schemaVersion});
    if (document.reasonDescription != null) {
      builder.setPropertyString("reasonDescription",       document.reasonDescription);
    }
    if (document.insightMessageTitle != null) {
      builder.setPropertyString("insightMessageTitle",       document.insightMessageTitle);
    }
    if (document.insightMessageDescription != null) {
      builder.setPropertyString("insightMessageDescription",       document.insightMessageDescription);
    }
    if (document.refreshDocumentAction != null) {
      builder.setPropertyDocument("refreshDocumentAction",       GenericDocument.fromDocumentClass(        document.refreshDocumentAction));
    }
    if (document.contentCategory != null) {
      builder.setPropertyString("contentCategory",       document.contentCategory);
    }
    // conditionIcon, name, suggestionMessage, conditionDescription and the two lists are read
    // through getters, while the earlier properties come straight from fields.
    ImageResourceDataDocument conditionIcon = document.getConditionIcon();
    if (conditionIcon != null) {
      builder.setPropertyDocument("conditionIcon",       GenericDocument.fromDocumentClass(        conditionIcon));
    }
    String name = document.getName();
    if (name != null) {
      builder.setPropertyString("name",       name);
    }
    String suggestionMessage = document.getSuggestionMessage();
    if (suggestionMessage != null) {
      builder.setPropertyString("suggestionMessage",       suggestionMessage);
    }
    String conditionDescription = document.getConditionDescription();
    if (conditionDescription != null) {
      builder.setPropertyString("conditionDescription",       conditionDescription);
    }
    List<RoutineActionDataDocument> routineActionsCopy = document.getRoutineActions();
    if (routineActionsCopy != null) {
      // The array has the list's size and is filled in iteration order, so order is kept. An empty
      // list is written as a zero-length array rather than being skipped.
      GenericDocument[] routineActionsProps = new GenericDocument[routineActionsCopy.size()];
      int i = 0;
      for (RoutineActionDataDocument routineActionsElement : routineActionsCopy) {
        routineActionsProps[i] = GenericDocument.fromDocumentClass(routineActionsElement);
        i++;
      }
      builder.setPropertyDocument("routineActions", routineActionsProps);
    }
    List<PotentialActionDataDocument> suggestedActionsCopy = document.getSuggestedActions();
    if (suggestedActionsCopy != null) {
      // suggestedActions is converted the same way. A null list omits the property, which
      // fromGenericDocument then reads back as null.
      GenericDocument[] suggestedActionsProps = new GenericDocument[suggestedActionsCopy.size()];
      int i = 0;
      for (PotentialActionDataDocument suggestedActionsElement : suggestedActionsCopy) {
        suggestedActionsProps[i] = GenericDocument.fromDocumentClass(suggestedActionsElement);
        i++;
      }
      builder.setPropertyDocument("suggestedActions", suggestedActionsProps);
    }
    return builder.build();
  }
}
