/*
 * Maps a bill-detail document class to AppSearch's GenericDocument form and back, and declares the
 * schema it is stored under. getSchema starts with the same leading properties as the
 * routine-suggestion factory, from schemaVersion through contentCategory. It then adds three
 * optional unindexed longs, four optional strings and an optional PotentialAction document. Each
 * property created directly has its name registered in the builder's name set first, so a
 * duplicate name throws IllegalSchemaException. toGenericDocument skips null values, and
 * fromGenericDocument turns each missing or empty property back into null, with longs returned
 * boxed.
 */
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;
import helpers.PropertyAdder;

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
import java.util.LinkedHashSet;
import java.util.List;


/**
 * Converts SAssistantBillDetailDataDocument to and from a GenericDocument stored under
 * SCHEMA_NAME, and builds its AppSearch schema. It shares the leading properties with the other
 * insight data documents.
 */
public final class $$__AppSearch__SAssistantBillDetailDataDocument implements
        DocumentClassFactory {
    /**
     * The schema name in AppSearch for this class.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:SAssistantBillDetail";

    /**
     * Returns the constant that toGenericDocument puts on every document it writes, so the schema
     * type and the stored documents agree.
     */
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // Reached through the DocumentClassFactory interface; an object of another class fails the
        // cast with ClassCastException.
        return toGenericDocument((SAssistantBillDetailDataDocument) obj);
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // These classes need their schemas registered along with this one; both action properties
        // in getSchema point at the PotentialAction schema type.
        return ClassListUtil.listOf(
                AppDomainDataDocument.class,
                PotentialActionDataDocument.class
        );
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // This literal must stay equal to SCHEMA_NAME, which toGenericDocument uses to tag each
        // document.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:SAssistantBillDetail");
        schemaBuilder.setDescription("");
        // Literal arguments within the inclusive ranges (2 in 1..3, 0 in 0..1), so these checks
        // always pass; an out-of-range literal would throw IllegalArgumentException before the
        // config is built.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Data type 2 is a long and cardinality 2 is optional in AppSearch's constants; integer
        // indexing 0 gives no range index.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // A builder that was already built copies its collections before changing them.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // This set is the duplicate guard for the properties this method writes to the list
        // directly, so each name goes in before its config is added.
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // add returns false when the name is already in the set, which aborts the schema with
        // IllegalSchemaException.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The helpers append the string properties and return the nested property set.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                        schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The set returned for insightMessageDescription becomes the nested indexed names of
        // refreshDocumentAction.
        ArraySet<String> refreshNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new list, so the indexing config does not change if the set
        // changes later.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshNestedProperties), false);
        // An optional (cardinality 2) document property (data type 6) holding a PotentialAction
        // document.
        PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshIndexing, null, null, null);
        // The copy-on-write check comes before each direct write to properties or propertyNames,
        // because this method changes those fields itself instead of going only through
        // addProperty.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
        }
        // refreshDocumentAction goes to the helpers with the property list, followed by
        // contentCategory; unlike the routine-suggestion schema, no nested set is kept from this
        // step.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshActionConfig,
                "contentCategory", 2, 0), 0, 0, schemaBuilder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // type is an optional long with indexing 0, so it is stored and can be read back but
        // cannot be used in range queries.
        PropertyConfigParcel typeConfig = new PropertyConfigParcel("type", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String typeName = typeConfig.name;
        if (!propertyNames.add(typeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + typeName);
        }
        // Appended by a direct list write, which is why its name had to be registered in the set
        // just above.
        schemaBuilder.properties.add(typeConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // last1StartTime has the same shape as type: an optional long without a range index.
        PropertyConfigParcel last1StartTimeConfig = new PropertyConfigParcel("last1StartTime", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String last1StartTimeName = last1StartTimeConfig.name;
        if (!propertyNames.add(last1StartTimeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + last1StartTimeName);
        }
        // Each long config is appended as soon as its name is registered, so the list order
        // follows the order of the code.
        schemaBuilder.properties.add(last1StartTimeConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // last2StartTime is the third optional unindexed long, built the same way as the two
        // before it.
        PropertyConfigParcel last2StartTimeConfig = new PropertyConfigParcel("last2StartTime", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String last2StartTimeName = last2StartTimeConfig.name;
        if (!propertyNames.add(last2StartTimeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + last2StartTimeName);
        }
        // last2StartTime is passed to the helpers with the property list, followed by the optional
        // strings last1Income and last1Expense.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                        last2StartTimeConfig, "last1Income", 2, 0), 0, 0, schemaBuilder, "last1Expense").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // last2Income and last2Expense follow, and the set returned here becomes
        // goToDetailAction's nested indexed names.
        ArraySet<String> detailNestedProperties = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder,
                ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("last2Income").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "last2Expense").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel detailIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(detailNestedProperties), false);
        // goToDetailAction is an optional PotentialAction document: data type 6, cardinality 2.
        PropertyConfigParcel goToDetailConfig = new PropertyConfigParcel("goToDetailAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, detailIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String goToDetailName = goToDetailConfig.name;
        if (!propertyNames.add(goToDetailName)) {
            throw new IllegalSchemaException("Property defined more than once: " + goToDetailName);
        }
        // The final config has no later helper to take it, so it is appended directly before
        // build.
        schemaBuilder.properties.add(goToDetailConfig);
        return schemaBuilder.build();
    }

    @Override
    public SAssistantBillDetailDataDocument fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from metadata rather than from properties.
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyLong gives 0 when schemaVersion is absent, so an unversioned document reads
        // back as version 0.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String[] reasonDescription_ = genericDoc.getPropertyStringArray("reasonDescription");
        String reasonDescription;
        // A missing or empty array maps to null, and a longer one keeps only its first element,
        // e.g. ["x", "y"] reads as "x"; the other single strings use the same rule.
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
        GenericDocument refreshDocumentAction_ = genericDoc.getPropertyDocument("refreshDocumentAction");
        // The mapping context is passed on, so the nested document uses the same class mapping as
        // the outer call.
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
        // Longs come back boxed, so a missing or empty array gives null instead of 0 and an unset
        // type stays distinct from a stored 0; for [5, 7] only 5 is kept.
        long[] type_ = genericDoc.getPropertyLongArray("type");
        Long type;
        if (type_ == null || type_.length == 0) {
            type = null;
        } else {
            type = type_[0];
        }
        // last1StartTime and last2StartTime follow the same null-or-first-element rule as type.
        long[] last1StartTime_ = genericDoc.getPropertyLongArray("last1StartTime");
        Long last1StartTime;
        if (last1StartTime_ == null || last1StartTime_.length == 0) {
            last1StartTime = null;
        } else {
            last1StartTime = last1StartTime_[0];
        }
        long[] last2StartTime_ = genericDoc.getPropertyLongArray("last2StartTime");
        Long last2StartTime;
        if (last2StartTime_ == null || last2StartTime_.length == 0) {
            last2StartTime = null;
        } else {
            last2StartTime = last2StartTime_[0];
        }
        // The income and expense values are strings in the schema, so they are read as string
        // arrays and not as longs.
        String[] last1Income_ = genericDoc.getPropertyStringArray("last1Income");
        String last1Income;
        if (last1Income_ == null || last1Income_.length == 0) {
            last1Income = null;
        } else {
            last1Income = last1Income_[0];
        }
        String[] last1Expense_ = genericDoc.getPropertyStringArray("last1Expense");
        String last1Expense;
        if (last1Expense_ == null || last1Expense_.length == 0) {
            last1Expense = null;
        } else {
            last1Expense = last1Expense_[0];
        }
        String[] last2Income_ = genericDoc.getPropertyStringArray("last2Income");
        String last2Income;
        if (last2Income_ == null || last2Income_.length == 0) {
            last2Income = null;
        } else {
            last2Income = last2Income_[0];
        }
        String[] last2Expense_ = genericDoc.getPropertyStringArray("last2Expense");
        String last2Expense;
        if (last2Expense_ == null || last2Expense_.length == 0) {
            last2Expense = null;
        } else {
            last2Expense = last2Expense_[0];
        }
        PotentialActionDataDocument goToDetailAction;
        GenericDocument goToDetailAction_ = genericDoc.getPropertyDocument("goToDetailAction");
        // goToDetailAction is converted only when present, otherwise it stays null.
        if (goToDetailAction_ != null) {
            goToDetailAction = (PotentialActionDataDocument) goToDetailAction_.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        } else {
            goToDetailAction = null;
        }
        // refreshDocumentAction, contentCategory, id and schemaVersion are not constructor
        // arguments; they are assigned afterwards, so anything the constructor sets for them is
        // overwritten.
        SAssistantBillDetailDataDocument document = new SAssistantBillDetailDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, type, last1StartTime, last2StartTime, last1Income, last1Expense, last2Income, last2Expense, goToDetailAction);
        document.id = id;
        document.schemaVersion = schemaVersion;
        document.refreshDocumentAction = refreshDocumentAction;
        document.contentCategory = contentCategory;
        return document;
    }

    public GenericDocument toGenericDocument(SAssistantBillDetailDataDocument document) throws AppSearchException {
        // Namespace, id and SCHEMA_NAME identify the document.
        GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME);
        // schemaVersion is written every time, even when it is 0; the other properties are written
        // only when not null.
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
        // The nested action is converted through GenericDocument.fromDocumentClass, which uses the
        // factory for its own class.
        if (document.refreshDocumentAction != null) {
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(document.refreshDocumentAction));
        }
        if (document.contentCategory != null) {
            builder.setPropertyString("contentCategory", document.contentCategory);
        }
        // The getter result decides what is written; setPropertyLong takes a primitive long, so
        // the null check must come before the Long is unboxed, or a null would throw
        // NullPointerException.
        Long type = document.getType();
        if (type != null) {
            builder.setPropertyLong("type", type);
        }
        Long last1StartTime = document.getLast1StartTime();
        if (last1StartTime != null) {
            builder.setPropertyLong("last1StartTime", last1StartTime);
        }
        Long last2StartTime = document.getLast2StartTime();
        if (last2StartTime != null) {
            builder.setPropertyLong("last2StartTime", last2StartTime);
        }
        // A null string leaves the property unset, which fromGenericDocument reads back as null.
        String last1Income = document.getLast1Income();
        if (last1Income != null) {
            builder.setPropertyString("last1Income", last1Income);
        }
        String last1Expense = document.getLast1Expense();
        if (last1Expense != null) {
            builder.setPropertyString("last1Expense", last1Expense);
        }
        String last2Income = document.getLast2Income();
        if (last2Income != null) {
            builder.setPropertyString("last2Income", last2Income);
        }
        String last2Expense = document.getLast2Expense();
        if (last2Expense != null) {
            builder.setPropertyString("last2Expense", last2Expense);
        }
        PotentialActionDataDocument goToDetailAction = document.getGoToDetailAction();
        if (goToDetailAction != null) {
            // The nested action is written only when present, matching the null that
            // fromGenericDocument gives for an absent goToDetailAction.
            builder.setPropertyDocument("goToDetailAction", GenericDocument.fromDocumentClass(goToDetailAction));
        }
        return builder.build();
    }
}
