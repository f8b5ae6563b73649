/*
 * Maps a routine-suggestion document class to AppSearch's GenericDocument form and back, and
 * declares the schema those documents are stored under. getSchema builds the properties in a fixed
 * order. Each long or document property it creates directly has its name registered in the
 * builder's name set before its config reaches the property list, so a repeated name fails with
 * IllegalSchemaException. The nested action properties name the PotentialAction and RoutineAction
 * schema types, which getDependencyDocumentClasses also reports. toGenericDocument writes only
 * non-null values and fromGenericDocument reads each single-valued property back as the first
 * stored value or null, using the same property names.
 */
package com.samsung.android.sdk.aisuggestion.schema.routines;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;
import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;


/**
 * Converts UsefulRoutineSuggestionDataDocument to and from a GenericDocument stored under
 * SCHEMA_NAME, and builds the schema that AppSearch registers for it.
 */
public final class $$__AppSearch__UsefulRoutineSuggestionDataDocument implements
        DocumentClassFactory {
    /**
     * The schema name in AppSearch for this class.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:UsefulRoutineSuggestion";

    /**
     * Returns the same constant that toGenericDocument puts on every document it writes, so a
     * lookup by schema type matches what was stored.
     */
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // Entry point through the DocumentClassFactory interface; an object of any other class
        // fails this cast with ClassCastException before any property is read.
        return toGenericDocument((UsefulRoutineSuggestionDataDocument) obj);
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // These classes need their schemas registered along with this one, because the document
        // properties built in getSchema point at the PotentialAction and RoutineAction schema
        // types.
        return ClassListUtil.listOf(
                AppDomainDataDocument.class,
                PotentialActionDataDocument.class,
                RoutineActionDataDocument.class
        );
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // This literal must stay equal to SCHEMA_NAME, because toGenericDocument tags documents
        // with SCHEMA_NAME; if the two differed, stored documents would not belong to this schema.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:UsefulRoutineSuggestion");
        schemaBuilder.setDescription("");
        // The range checks run before each PropertyConfigParcel is built, so an out-of-range cardinality
        // or indexing value fails here instead of inside the builder.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // With these literal arguments both checks always pass, since 2 lies within the inclusive
        // range 1..3 and 0 within 0..1; a literal outside its range would throw
        // IllegalArgumentException and stop the schema build.
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // In AppSearch's constants, data type 2 is a long and cardinality 2 is optional, and
        // integer indexing 0 gives no range index; the remaining nulls are configs for data types
        // this property does not have.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // A builder that was already built copies its collections before changing them.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // Names go into this set before their configs are written to the property list, so the set
        // is the duplicate guard for every property this method adds by writing the list directly.
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // ArraySet.add returns false for a name that is already present, so a second
        // "schemaVersion" would abort the whole schema here.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The helpers append the string properties and return the nested property set.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                        schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // insightMessageDescription is an optional string with tokenizer type 0; the set returned
        // here becomes the nested property names for refreshDocumentAction's indexing.
        ArraySet<String> refreshNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new list, so later changes to the set do not alter this
        // indexing config.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshNestedProperties), false);
        // Data type 6 is a document property: its value is an optional (cardinality 2) document of
        // the PotentialAction schema type.
        PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshIndexing, null, null, null);
        // The copy-on-write check comes before each direct change to properties or propertyNames,
        // because this method writes those fields itself and not only through addProperty.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
        }
        // refreshDocumentAction is handed to the helpers together with the property list, followed
        // by the optional strings contentCategory and name; the set returned here becomes the
        // nested names for routineActions.
        ArraySet<String> routineNestedProperties = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder,
                ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                        refreshActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder, "name").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // Cardinality 1 is repeated, so routineActions holds a list of RoutineAction documents
        // rather than a single document.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel routineIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(routineNestedProperties), false);
        PropertyConfigParcel routineActionsConfig = new PropertyConfigParcel("routineActions", 6, 1,
                "ContextualInsightData:RoutineAction", null, routineIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String routineActionsName = routineActionsConfig.name;
        if (!propertyNames.add(routineActionsName)) {
            throw new IllegalSchemaException("Property defined more than once: " + routineActionsName);
        }
        // routineActions is passed along with the property list here, and the returned set becomes
        // suggestedActions' nested indexed names.
        ArraySet<String> suggestedNestedProperties = DependencyCollector.collect(schemaBuilder.properties,
                routineActionsConfig, 0);
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel suggestedIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(suggestedNestedProperties), false);
        // suggestedActions is also repeated and holds PotentialAction documents.
        PropertyConfigParcel suggestedActionsConfig = new PropertyConfigParcel("suggestedActions", 6, 1,
                "ContextualInsightData:PotentialAction", null, suggestedIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String suggestedActionsName = suggestedActionsConfig.name;
        if (!propertyNames.add(suggestedActionsName)) {
            throw new IllegalSchemaException("Property defined more than once: " + suggestedActionsName);
        }
        // The last config has no later helper to receive it, so it is appended to the list
        // directly before build.
        schemaBuilder.properties.add(suggestedActionsConfig);
        return schemaBuilder.build();
    }

    @Override
    public UsefulRoutineSuggestionDataDocument fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from the document's metadata rather than from its properties.
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyLong yields 0 when the property was never set, so a document without
        // schemaVersion reads back with version 0.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String[] reasonDescription_ = genericDoc.getPropertyStringArray("reasonDescription");
        String reasonDescription;
        // A missing or empty array maps to null, and a longer array keeps only its first value,
        // e.g. ["a", "b"] reads as "a"; each single string below follows the same rule.
        if (reasonDescription_ == null || reasonDescription_.length == 0) {
            reasonDescription = null;
        } else {
            reasonDescription = reasonDescription_[0];
        }
        String[] insightMessageTitle_ = genericDoc.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle;
        if (insightMessageTitle_ == null || insightMessageTitle_.length == 0) {
            insightMessageTitle = null;
        } else {
            insightMessageTitle = insightMessageTitle_[0];
        }
        String[] insightMessageDescription_ = genericDoc.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription;
        if (insightMessageDescription_ == null || insightMessageDescription_.length == 0) {
            insightMessageDescription = null;
        } else {
            insightMessageDescription = insightMessageDescription_[0];
        }
        PotentialActionDataDocument refreshDocumentAction;
        // The mapping context is passed on, so the nested document is converted with the same
        // class mapping as the outer call.
        GenericDocument refreshDocumentAction_ = genericDoc.getPropertyDocument("refreshDocumentAction");
        if (refreshDocumentAction_ != null) {
            refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentAction_.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        } else {
            refreshDocumentAction = null;
        }
        String[] contentCategory_ = genericDoc.getPropertyStringArray("contentCategory");
        String contentCategory;
        if (contentCategory_ == null || contentCategory_.length == 0) {
            contentCategory = null;
        } else {
            contentCategory = contentCategory_[0];
        }
        String[] name_ = genericDoc.getPropertyStringArray("name");
        String name;
        if (name_ == null || name_.length == 0) {
            name = null;
        } else {
            name = name_[0];
        }
        List<RoutineActionDataDocument> routineActions;
        // A missing routineActions reads as an immutable empty list, while a missing
        // suggestedActions below reads as null, so the two absent lists come back as different
        // values.
        GenericDocument[] routineActions_ = genericDoc.getPropertyDocumentArray("routineActions");
        if (routineActions_ != null) {
            // Sized to the array length; elements keep the order in which they were stored.
            List<RoutineActionDataDocument> routineActionsCopy = new ArrayList(routineActions_.length);
            for (int i = 0; i < routineActions_.length; i++) {
                RoutineActionDataDocument element = (RoutineActionDataDocument) routineActions_[i].toDocumentClass(RoutineActionDataDocument.class, documentClassMap);
                routineActionsCopy.add(element);
            }
            routineActions = routineActionsCopy;
        } else {
            routineActions = Collections.emptyList();
        }
        List<PotentialActionDataDocument> suggestedActions;
        GenericDocument[] suggestedActions_ = genericDoc.getPropertyDocumentArray("suggestedActions");
        if (suggestedActions_ != null) {
            List<PotentialActionDataDocument> suggestedActionsCopy = new ArrayList(suggestedActions_.length);
            for (int i = 0; i < suggestedActions_.length; i++) {
                PotentialActionDataDocument element = (PotentialActionDataDocument) suggestedActions_[i].toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
                suggestedActionsCopy.add(element);
            }
            suggestedActions = suggestedActionsCopy;
        } else {
            suggestedActions = null;
        }
        // Only these values go through the constructor; id, schemaVersion, refreshDocumentAction
        // and contentCategory are assigned afterwards, so anything the constructor sets for those
        // fields is overwritten here.
        UsefulRoutineSuggestionDataDocument document = new UsefulRoutineSuggestionDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, name, routineActions, suggestedActions);
        document.id = id;
        document.schemaVersion = schemaVersion;
        document.refreshDocumentAction = refreshDocumentAction;
        document.contentCategory = contentCategory;
        return document;
    }

    public GenericDocument toGenericDocument(UsefulRoutineSuggestionDataDocument document) throws AppSearchException {
        // Namespace, id and SCHEMA_NAME identify the document; schemaVersion is written every
        // time, even when it is 0.
        GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME);
        builder.setPropertyLong("schemaVersion", document.schemaVersion);
        // A null field is left unset rather than written, and fromGenericDocument reads an unset
        // field back as null.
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
            // The nested object is converted through GenericDocument.fromDocumentClass, which uses
            // the factory for the nested object's own class.
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(document.refreshDocumentAction));
        }
        if (document.contentCategory != null) {
            builder.setPropertyString("contentCategory", document.contentCategory);
        }
        String name = document.getName();
        if (name != null) {
            builder.setPropertyString("name", name);
        }
        List<RoutineActionDataDocument> routineActions = document.getRoutineActions();
        // A null list writes nothing, while an empty list writes an empty document array, which
        // fromGenericDocument reads back as an empty list.
        if (routineActions != null) {
            GenericDocument[] documentArray = new GenericDocument[routineActions.size()];
            int i = 0;
            for (RoutineActionDataDocument doc : routineActions) {
                // The counter fills the array in the list's iteration order, and
                // fromGenericDocument rebuilds the list in that same order.
                documentArray[i++] = GenericDocument.fromDocumentClass(doc);
            }
            builder.setPropertyDocument("routineActions", documentArray);
        }
        List<PotentialActionDataDocument> suggestedActions = document.getSuggestedActions();
        if (suggestedActions != null) {
            GenericDocument[] documentArray = new GenericDocument[suggestedActions.size()];
            int i = 0;
            for (PotentialActionDataDocument doc : suggestedActions) {
                documentArray[i++] = GenericDocument.fromDocumentClass(doc);
            }
            builder.setPropertyDocument("suggestedActions", documentArray);
        }
        return builder.build();
    }
}
