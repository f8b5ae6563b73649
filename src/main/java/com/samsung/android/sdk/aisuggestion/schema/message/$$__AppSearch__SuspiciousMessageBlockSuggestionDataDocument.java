/*
 * Converts a suspicious-message block suggestion between its Java document class and AppSearch's
 * GenericDocument form, and builds the matching schema. getSchema repeats the opening steps of the
 * block report factory in the same package. It then adds a second nested PotentialAction property,
 * detailAction, whose indexing list comes from a cardContent string config. Both conversion
 * directions use the same property names. Null strings and null actions are left out when writing
 * and come back as null when reading, and only the first value of a string array is kept.
 */
package com.samsung.android.sdk.aisuggestion.schema.message;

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
import java.util.LinkedHashSet;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;


/**
 * Holds no state beyond the static schema name, so instances are interchangeable.
 */
public final class $$__AppSearch__SuspiciousMessageBlockSuggestionDataDocument implements DocumentClassFactory {
    /**
     * This is the type name for both the schema and every document written below. It must stay
     * equal in both places for written documents to match this schema.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:SuspiciousMessageBlockSuggestion";

    @Override
    public java.util.List<java.lang.Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    public java.lang.String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
        builder.setDescription("");
        // These checks use constant values already inside their ranges (2 in 1..3, 0 in 0..1), so
        // they pass unless the constants change.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // A builder that was already built copies its collections before it changes them
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // This single name set is reused by every later duplicate check in this method.
        ArraySet propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // add returns false for a name already present, which turns a second schemaVersion into an
        // exception.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The helper pair receives schemaVersionConfig and carries reasonDescription and
        // insightMessageTitle as the next names. The returned builder is set to cardinality 2 and
        // tokenizer, indexing and joinable types 0.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig,
                        "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The set returned for insightMessageDescription is copied into the property list of
        // refreshDocumentAction's indexing config.
        ArraySet refreshActionProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshActionDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(refreshActionProperties), false);
        // Type code 6, the ContextualInsightData:PotentialAction type name and a document indexing
        // config together make refreshDocumentAction a nested document property.
        PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshActionDocumentConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
        }
        // refreshActionConfig goes through the same helper pair, carrying contentCategory and
        // cardTitle as the next names.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, refreshActionConfig,
                        "contentCategory", 2, 0), 0, 0, builder, "cardTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // cardContent is set up here, and the set returned for it feeds detailAction's indexing
        // config, mirroring how insightMessageDescription feeds refreshDocumentAction.
        ArraySet detailActionProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("cardContent").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel detailActionDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(detailActionProperties), false);
        // detailAction uses the same type code and schema type as refreshDocumentAction, so both
        // nest PotentialAction documents under different names.
        PropertyConfigParcel detailActionConfig = new PropertyConfigParcel("detailAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, detailActionDocumentConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String detailActionName = detailActionConfig.name;
        if (!propertyNames.add(detailActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + detailActionName);
        }
        // detailAction is appended directly as the last property, after its own name check.
        builder.properties.add(detailActionConfig);
        return builder.build();
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // The cast throws ClassCastException for any other type. A null argument fails later, in
        // the typed overload.
        return toGenericDocument((SuspiciousMessageBlockSuggestionDataDocument) obj);
    }

    @Override
    public SuspiciousMessageBlockSuggestionDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel documentMetadata = genericDocument.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        // An absent schemaVersion reads as 0 from getPropertyLong.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] reasonDescriptionArray = genericDocument.getPropertyStringArray("reasonDescription");
        // A null or empty array gives null; otherwise only the first string is used, e.g. ["x",
        // "y"] gives "x".
        String reasonDescription = (reasonDescriptionArray == null || reasonDescriptionArray.length == 0) ? null : reasonDescriptionArray[0];
        String[] insightMessageTitleArray = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = (insightMessageTitleArray == null || insightMessageTitleArray.length == 0) ? null : insightMessageTitleArray[0];
        String[] insightMessageDescriptionArray = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = (insightMessageDescriptionArray == null || insightMessageDescriptionArray.length == 0) ? null : insightMessageDescriptionArray[0];
        GenericDocument propertyDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        // The same mapping context converts the nested action; an absent refreshDocumentAction
        // leaves the result null.
        PotentialActionDataDocument potentialActionDataDocument = propertyDocument != null ? (PotentialActionDataDocument) propertyDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategoryArray = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = (contentCategoryArray == null || contentCategoryArray.length == 0) ? null : contentCategoryArray[0];
        String[] cardTitleArray = genericDocument.getPropertyStringArray("cardTitle");
        String cardTitle = (cardTitleArray == null || cardTitleArray.length == 0) ? null : cardTitleArray[0];
        String[] cardContentArray = genericDocument.getPropertyStringArray("cardContent");
        // cardContent follows the same first-element rule as the other strings.
        String cardContent = (cardContentArray == null || cardContentArray.length == 0) ? null : cardContentArray[0];
        GenericDocument propertyDocument2 = genericDocument.getPropertyDocument("detailAction");
        // detailAction is converted inline and passed to the constructor. id, schemaVersion,
        // refreshDocumentAction and contentCategory are not constructor arguments, so the
        // assignments below are what carry them over.
        SuspiciousMessageBlockSuggestionDataDocument suspiciousMessageBlockSuggestionDataDocument = new SuspiciousMessageBlockSuggestionDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, cardTitle, cardContent, propertyDocument2 != null ? (PotentialActionDataDocument) propertyDocument2.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null);
        suspiciousMessageBlockSuggestionDataDocument.id = id;
        suspiciousMessageBlockSuggestionDataDocument.schemaVersion = schemaVersion;
        suspiciousMessageBlockSuggestionDataDocument.refreshDocumentAction = potentialActionDataDocument;
        suspiciousMessageBlockSuggestionDataDocument.contentCategory = contentCategory;
        return suspiciousMessageBlockSuggestionDataDocument;
    }

    /**
     * Writes each field under the name getSchema declares. Null strings and null actions are
     * skipped, so they round-trip as null, while schemaVersion is always written.
     */
    public GenericDocument toGenericDocument(SuspiciousMessageBlockSuggestionDataDocument suspiciousMessageBlockSuggestionDataDocument) throws AppSearchException {
        // The namespace and id are taken as-is from the object, and SCHEMA_NAME sets the document
        // type.
        GenericDocument.Builder utils = new GenericDocument.Builder(suspiciousMessageBlockSuggestionDataDocument.namespace, suspiciousMessageBlockSuggestionDataDocument.id, SCHEMA_NAME);
        utils.setPropertyLong("schemaVersion", suspiciousMessageBlockSuggestionDataDocument.schemaVersion);
        String reasonDescription = suspiciousMessageBlockSuggestionDataDocument.reasonDescription;
        if (reasonDescription != null) {
            utils.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = suspiciousMessageBlockSuggestionDataDocument.insightMessageTitle;
        if (insightMessageTitle != null) {
            utils.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = suspiciousMessageBlockSuggestionDataDocument.insightMessageDescription;
        if (insightMessageDescription != null) {
            utils.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument potentialActionDataDocument = suspiciousMessageBlockSuggestionDataDocument.refreshDocumentAction;
        if (potentialActionDataDocument != null) {
            // The nested action becomes its own GenericDocument before it is attached.
            utils.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(potentialActionDataDocument));
        }
        String contentCategory = suspiciousMessageBlockSuggestionDataDocument.contentCategory;
        if (contentCategory != null) {
            utils.setPropertyString("contentCategory", contentCategory);
        }
        String cardTitle = suspiciousMessageBlockSuggestionDataDocument.getCardTitle();
        if (cardTitle != null) {
            utils.setPropertyString("cardTitle", cardTitle);
        }
        // cardContent is read through a getter and written only when non-null, matching how
        // fromGenericDocument reads it back.
        String cardContent = suspiciousMessageBlockSuggestionDataDocument.getCardContent();
        if (cardContent != null) {
            utils.setPropertyString("cardContent", cardContent);
        }
        // detailAction is handled like refreshDocumentAction but read through a getter; a null
        // action leaves the property absent.
        PotentialActionDataDocument potentialActionDataDocument2 = suspiciousMessageBlockSuggestionDataDocument.getDetailAction();
        if (potentialActionDataDocument2 != null) {
            utils.setPropertyDocument("detailAction", GenericDocument.fromDocumentClass(potentialActionDataDocument2));
        }
        // The built document carries SCHEMA_NAME as its type, and fromGenericDocument reads it
        // without checking that type.
        return utils.build();
    }
}
