/*
 * Maps a routine device-deviation alert object to and from AppSearch's GenericDocument form, and
 * declares the schema that form is stored under. getSchema adds properties one at a time to a
 * single AppSearchSchema.Builder, in the same order fromGenericDocument reads them. Each name is
 * recorded in the builder's shared name set, so declaring a name twice fails. toGenericDocument
 * writes string properties, one nested PotentialAction document and two lists of nested documents,
 * and skips null values except schemaVersion. fromGenericDocument reads the same names back and
 * converts nested documents through the class mapping context. It rebuilds the object partly
 * through its constructor and partly by assigning fields.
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
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.Collections;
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
 * Converts RoutineDeviceDeviationAlertDataDocument objects to and from the GenericDocument form
 * stored under SCHEMA_NAME, and builds the matching schema.
 */
public final class $$__AppSearch__RoutineDeviceDeviationAlertDataDocument implements DocumentClassFactory {
  /**
   * Schema type name of the document class.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:RoutineDeviceDeviationAlert";

  /**
   * The same text appears as a literal in getSchema and toGenericDocument, so a change to the type
   * name must be made in all three places.
   */
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument toGenericDocument(Object document) throws AppSearchException {
    // Any argument of another type fails here with a ClassCastException; the real work is done by
    // the typed overload further down.
    RoutineDeviceDeviationAlertDataDocument projectionInstance = (RoutineDeviceDeviationAlertDataDocument) document;
    return toGenericDocument(projectionInstance);
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // Lists the document classes whose schemas this one depends on, so their schemas can be set
    // together with it. PotentialActionDataDocument backs refreshDocumentAction and
    // suggestedActions, and RoutineActionDataDocument backs routineActions.
    return ClassListUtil.listOf(
        AppDomainDataDocument.class,
        PotentialActionDataDocument.class,
        RoutineActionDataDocument.class);
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // The nested type names used below ("ContextualInsightData:PotentialAction" and
    // "ContextualInsightData:RoutineAction") must match the schema names of the dependency
    // classes, or the nested properties refer to unknown types.
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:RoutineDeviceDeviationAlert");
    builder.setDescription("");
    // The cardinality and indexing codes are range-checked before they go into the PropertyConfigParcel:
    // cardinality must be 1 to 3, indexingType 0 to 1.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // schemaVersion is declared with cardinality 2, the same value the single-valued string
    // properties use, and fromGenericDocument reads it as one long.
    PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
        new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // If this builder has already produced a schema, its property list and parent types are copied
    // before any change, so the schema built earlier keeps its own lists. The same guard is
    // repeated before each later addition for that reason.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // The one name set is shared by every addition in this method. ArraySet.add returns false when
    // the name is already present. For example, a second "routineActions" would make getSchema
    // throw IllegalSchemaException naming "routineActions".
    ArraySet propertyNames = builder.propertyNames;
    // The name is reserved before its config is placed in builder.properties; the config itself
    // goes in through the next helper call.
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
    // The nested property names are copied into a new ArrayList, so the indexing config does not
    // share the set the helper returned.
    PropertyConfigParcel.DocumentIndexingConfigParcel refreshIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshNestedProperties), false);
    // refreshDocumentAction uses cardinality 2, like the scalar properties. This matches its
    // handling as a single nested document, read with getPropertyDocument and written only when it
    // is non-null.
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
    // contentCategory and name are added in this call, which places them between
    // refreshDocumentAction and routineActions in the schema.
    ArraySet routineNestedProperties = BooleanPropertyBuilder.addAndCreateSet(builder,
        ConfigLogHelper.createConfigured(
            ListBuilderHelper.addAndCreate(builder.properties, refreshConfig, "contentCategory", 2, 0),
            0, 0, builder, "name").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel routineIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(routineNestedProperties), false);
    // routineActions and suggestedActions are the only properties declared with cardinality 1.
    // They are also the only ones converted to and from arrays of nested documents.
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
    // No later helper call adds this last config, so it is appended directly. Without this line
    // "suggestedActions" would be reserved in the name set but absent from the schema.
    builder.properties.add(suggestedConfig);
    // build marks the builder as built, so any later change to it goes through the copy guard
    // above.
    return builder.build();
  }

  @Override
  public RoutineDeviceDeviationAlertDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // getPropertyLong returns 0 for a missing property, so a document without schemaVersion reads
    // back with version 0.
    long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    // Each single-valued string takes only the first element, and a missing or empty array leaves
    // null. For example, ["a", "b"] reads as "a", and the extra value is dropped.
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
      // The nested GenericDocument is turned into a PotentialActionDataDocument through the
      // mapping context; an absent property leaves the field null.
      refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    }
    String[] contentCategoryCopy = genericDoc.getPropertyStringArray("contentCategory");
    String contentCategory = null;
    if (contentCategoryCopy != null && contentCategoryCopy.length != 0) {
      contentCategory = contentCategoryCopy[0];
    }
    String[] nameCopy = genericDoc.getPropertyStringArray("name");
    String name = null;
    if (nameCopy != null && nameCopy.length != 0) {
       name = nameCopy[0];
    }
    GenericDocument[] routineActionsCopy = genericDoc.getPropertyDocumentArray("routineActions");
    // A missing routineActions property yields an empty, unmodifiable list. A missing
    // suggestedActions property, further down, yields null instead. For example, a stored document
    // with neither property reads back with routineActions == [] and suggestedActions == null.
    List<RoutineActionDataDocument> routineActions = Collections.emptyList();
    if (routineActionsCopy != null) {
      routineActions = new ArrayList<>(routineActionsCopy.length);
      for (int i = 0; i < routineActionsCopy.length; i++) {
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
    // The constructor takes namespace and six of the values. id, schemaVersion,
    // refreshDocumentAction and contentCategory are assigned to fields afterwards.
    RoutineDeviceDeviationAlertDataDocument document = new RoutineDeviceDeviationAlertDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, name, routineActions, suggestedActions);
    document.id = id;
    document.schemaVersion = schemaVersion;
    document.refreshDocumentAction = refreshDocumentAction;
    document.contentCategory = contentCategory;
    return document;
  }

  public GenericDocument toGenericDocument(RoutineDeviceDeviationAlertDataDocument document) throws AppSearchException {
    // The namespace and id come from the object, and the type literal must equal SCHEMA_NAME for
    // fromGenericDocument to be chosen on the way back.
    GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, "ContextualInsightData:RoutineDeviceDeviationAlert");
    // schemaVersion is always written, even when it is 0, while every other property is written
    // only when it is non-null.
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
    // name and the two lists are read through getters, whereas the earlier properties are read
    // directly from fields.
    String name = document.getName();
    if (name != null) {
      builder.setPropertyString("name",       name);
    }
    List<RoutineActionDataDocument> routineActionsCopy = document.getRoutineActions();
    if (routineActionsCopy != null) {
      // The array is sized to the list and filled in iteration order, so element order survives a
      // round trip through fromGenericDocument.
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
