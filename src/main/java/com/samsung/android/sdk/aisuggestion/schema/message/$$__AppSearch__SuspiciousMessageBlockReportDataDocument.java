package com.samsung.android.sdk.aisuggestion.schema.message;

import app.appsearch.util.ValidationUtil;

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

import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.AppSearchSchema2;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.SchemaBuilder;

import schema.ClassListUtil;
import schema.DocumentPropertyBuilder;

import config.DocumentMetadata;
import config.DocumentPropertyConfig;
import config.IndexingConfig;
import config.PropertyConfig;

/**
 * Converts SuspiciousMessageBlockReportDataDocument to and from the stored document form under the
 * schema named below; the schema, the property names written and the names read back must stay in
 * step.
 */
public final class $$__AppSearch__SuspiciousMessageBlockReportDataDocument implements DocumentConverter {
    /**
     * Stored documents carry this type name, so changing it leaves existing documents under the
     * old type.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:SuspiciousMessageBlockReport";

    @Override
    public java.util.List<java.lang.Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // These classes are listed so their schemas are known alongside this one;
        // refreshDocumentAction points at the PotentialAction type.
        return ClassListUtil.toClassList(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    public java.lang.String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public AppSearchSchema2 getSchema() throws AppSearchException {
        // Properties are added one at a time, and each name may appear only once in the schema.
        SchemaBuilder builder = new SchemaBuilder(SCHEMA_NAME);
        builder.init();
        // The cardinality value 2 has to lie within 1 to 3, and the indexing type 0 within 0 to 1;
        // an out-of-range value fails here before any property is built.
        ValidationUtil.checkRange(2, 1, 3, "cardinality");
        ValidationUtil.checkRange(0, 0, 1, "indexingType");
        // schemaVersion is the first property and is not indexed.
        PropertyConfig schemaVersionConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null,
                new IndexingConfig(0), null, null);
        // A builder that was already built copies its collections before it changes them
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.schemaTypes = new LinkedHashSet<>(builder.schemaTypes);
            builder.built = false;
        }
        // Every property name passes through this set; a second add of the same name throws, so
        // two properties can never share a name.
        ArraySet propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", schemaVersionName));
        }
        // Adds reasonDescription, insightMessageTitle and insightMessageDescription in that order
        // after schemaVersion, and gathers the names used for the nested-document config that
        // follows.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig,
                        "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet nestedProperties = DocumentPropertyBuilder.addAndCreateSet(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        ValidationUtil.checkRange(2, 1, 3, "cardinality");
        // The gathered set is copied into a new list, so later changes to the set do not reach
        // this config.
        DocumentPropertyConfig refreshActionDocumentConfig = new DocumentPropertyConfig(new ArrayList<>(nestedProperties),
                false);
        // refreshDocumentAction nests a document of the PotentialAction type; the type string has
        // to match that class's schema name.
        PropertyConfig refreshActionConfig = new PropertyConfig("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshActionDocumentConfig, null, null, null);
        // The same copy-before-change step as above, repeated before each new property.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.schemaTypes = new LinkedHashSet<>(builder.schemaTypes);
            builder.built = false;
        }
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", refreshActionName));
        }
        // Adds refreshDocumentAction, then contentCategory and cardTitle.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties,
                refreshActionConfig, "contentCategory", 2, 0), 0, 0, builder, "cardTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ValidationUtil.checkRange(2, 1, 3, "cardinality");
        ValidationUtil.checkRange(0, 0, 1, "indexingType");
        // The three counts are numeric properties with the same cardinality and no indexing.
        PropertyConfig countMaliciousConfig = new PropertyConfig("countMaliciousMessages", 2, 2, null, null, null,
                new IndexingConfig(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.schemaTypes = new LinkedHashSet<>(builder.schemaTypes);
            builder.built = false;
        }
        String countMaliciousName = countMaliciousConfig.name;
        if (!propertyNames.add(countMaliciousName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", countMaliciousName));
        }
        // This count is added directly, with no helper chain.
        builder.properties.add(countMaliciousConfig);
        ValidationUtil.checkRange(2, 1, 3, "cardinality");
        ValidationUtil.checkRange(0, 0, 1, "indexingType");
        PropertyConfig countBlockedByAiConfig = new PropertyConfig("countMessagesBlockedByAi", 2, 2, null, null, null,
                new IndexingConfig(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.schemaTypes = new LinkedHashSet<>(builder.schemaTypes);
            builder.built = false;
        }
        String countBlockedByAiName = countBlockedByAiConfig.name;
        if (!propertyNames.add(countBlockedByAiName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", countBlockedByAiName));
        }
        builder.properties.add(countBlockedByAiConfig);
        ValidationUtil.checkRange(2, 1, 3, "cardinality");
        ValidationUtil.checkRange(0, 0, 1, "indexingType");
        PropertyConfig countBlockedByMeConfig = new PropertyConfig("countMessagesBlockedByMe", 2, 2, null, null, null,
                new IndexingConfig(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.schemaTypes = new LinkedHashSet<>(builder.schemaTypes);
            builder.built = false;
        }
        String countBlockedByMeName = countBlockedByMeConfig.name;
        if (!propertyNames.add(countBlockedByMeName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", countBlockedByMeName));
        }
        // Adds countMessagesBlockedByMe, then the six text properties in order:
        // textMaliciousMessages, textMessagesBlockedByAi, textMessagesBlockedByMe and the three
        // textCount ones.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, countBlockedByMeConfig,
                "textMaliciousMessages", 2, 0), 0, 0, builder, "textMessagesBlockedByAi").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("textMessagesBlockedByMe").setCardinality(2).setTokenizerType(0), 0, 0, builder, "textCountMaliciousMessages").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("textCountMessagesBlockedByAi").setCardinality(2).setTokenizerType(0), 0, 0, builder, "textCountMessagesBlockedByMe").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Marks the builder as built, so any later change goes through the copy step first.
        return builder.build();
    }

    @Override
    public GenericDocument2 toGenericDocument(Object obj) throws AppSearchException {
        // Throws ClassCastException when given any other type.
        return toGenericDocument((SuspiciousMessageBlockReportDataDocument) obj);
    }

    @Override
    public SuspiciousMessageBlockReportDataDocument fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) throws AppSearchException {
        DocumentMetadata documentMetadata = genericDocument.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        // The numeric properties are read straight from the document, with no null check.
        long schemaVersion = genericDocument.getLongProperty("schemaVersion");
        String[] reasonDescriptionArray = genericDocument.getPropertyStringArray("reasonDescription");
        String reasonDescription = (reasonDescriptionArray == null || reasonDescriptionArray.length == 0) ? null : reasonDescriptionArray[0];
        String[] insightMessageTitleArray = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = (insightMessageTitleArray == null || insightMessageTitleArray.length == 0) ? null : insightMessageTitleArray[0];
        String[] insightMessageDescriptionArray = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = (insightMessageDescriptionArray == null || insightMessageDescriptionArray.length == 0) ? null : insightMessageDescriptionArray[0];
        GenericDocument2 propertyDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        // The nested action is converted only when present and is null otherwise.
        PotentialActionDataDocument potentialActionDataDocument = propertyDocument != null ? (PotentialActionDataDocument) propertyDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategoryArray = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = (contentCategoryArray == null || contentCategoryArray.length == 0) ? null : contentCategoryArray[0];
        String[] cardTitleArray = genericDocument.getPropertyStringArray("cardTitle");
        String cardTitle = (cardTitleArray == null || cardTitleArray.length == 0) ? null : cardTitleArray[0];
        long countMaliciousMessages = genericDocument.getLongProperty("countMaliciousMessages");
        long countMessagesBlockedByAi = genericDocument.getLongProperty("countMessagesBlockedByAi");
        long countMessagesBlockedByMe = genericDocument.getLongProperty("countMessagesBlockedByMe");
        String[] textMaliciousMessagesArray = genericDocument.getPropertyStringArray("textMaliciousMessages");
        String textMaliciousMessages = (textMaliciousMessagesArray == null || textMaliciousMessagesArray.length == 0) ? null : textMaliciousMessagesArray[0];
        String[] textMessagesBlockedByAiArray = genericDocument.getPropertyStringArray("textMessagesBlockedByAi");
        String textMessagesBlockedByAi = (textMessagesBlockedByAiArray == null || textMessagesBlockedByAiArray.length == 0) ? null : textMessagesBlockedByAiArray[0];
        String[] textMessagesBlockedByMeArray = genericDocument.getPropertyStringArray("textMessagesBlockedByMe");
        String textMessagesBlockedByMe = (textMessagesBlockedByMeArray == null || textMessagesBlockedByMeArray.length == 0) ? null : textMessagesBlockedByMeArray[0];
        String[] textCountMaliciousMessagesArray = genericDocument.getPropertyStringArray("textCountMaliciousMessages");
        String textCountMaliciousMessages = (textCountMaliciousMessagesArray == null || textCountMaliciousMessagesArray.length == 0) ? null : textCountMaliciousMessagesArray[0];
        String[] textCountMessagesBlockedByAiArray = genericDocument.getPropertyStringArray("textCountMessagesBlockedByAi");
        String textCountMessagesBlockedByAi = (textCountMessagesBlockedByAiArray == null || textCountMessagesBlockedByAiArray.length == 0) ? null : textCountMessagesBlockedByAiArray[0];
        String[] textCountMessagesBlockedByMeArray = genericDocument.getPropertyStringArray("textCountMessagesBlockedByMe");
        String textCountMessagesBlockedByMe = (textCountMessagesBlockedByMeArray == null || textCountMessagesBlockedByMeArray.length == 0) ? null : textCountMessagesBlockedByMeArray[0];
        // Fields the constructor does not take are set afterwards: id, schemaVersion,
        // refreshDocumentAction and contentCategory.
        SuspiciousMessageBlockReportDataDocument suspiciousMessageBlockReportDataDocument = new SuspiciousMessageBlockReportDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, cardTitle, countMaliciousMessages, countMessagesBlockedByAi, countMessagesBlockedByMe, textMaliciousMessages, textMessagesBlockedByAi, textMessagesBlockedByMe, textCountMaliciousMessages, textCountMessagesBlockedByAi, textCountMessagesBlockedByMe);
        suspiciousMessageBlockReportDataDocument.id = id;
        suspiciousMessageBlockReportDataDocument.schemaVersion = schemaVersion;
        suspiciousMessageBlockReportDataDocument.refreshDocumentAction = potentialActionDataDocument;
        suspiciousMessageBlockReportDataDocument.contentCategory = contentCategory;
        return suspiciousMessageBlockReportDataDocument;
    }

    /**
     * Null strings and a null action are left out instead of written, so reading back turns them
     * into null again. The counts and schemaVersion are always written.
     */
    public GenericDocument2 toGenericDocument(SuspiciousMessageBlockReportDataDocument suspiciousMessageBlockReportDataDocument) throws AppSearchException {
        GenericDocumentBuilder utils = new GenericDocumentBuilder(suspiciousMessageBlockReportDataDocument.namespace, suspiciousMessageBlockReportDataDocument.id, SCHEMA_NAME);
        utils.putLong("schemaVersion", suspiciousMessageBlockReportDataDocument.schemaVersion);
        String reasonDescription = suspiciousMessageBlockReportDataDocument.reasonDescription;
        if (reasonDescription != null) {
            utils.putString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = suspiciousMessageBlockReportDataDocument.insightMessageTitle;
        if (insightMessageTitle != null) {
            utils.putString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = suspiciousMessageBlockReportDataDocument.insightMessageDescription;
        if (insightMessageDescription != null) {
            utils.putString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument potentialActionDataDocument = suspiciousMessageBlockReportDataDocument.refreshDocumentAction;
        if (potentialActionDataDocument != null) {
            utils.putDocument("refreshDocumentAction", GenericDocument2.fromDocument(potentialActionDataDocument));
        }
        String contentCategory = suspiciousMessageBlockReportDataDocument.contentCategory;
        if (contentCategory != null) {
            utils.putString("contentCategory", contentCategory);
        }
        String cardTitle = suspiciousMessageBlockReportDataDocument.getCardTitle();
        if (cardTitle != null) {
            utils.putString("cardTitle", cardTitle);
        }
        utils.putLong("countMaliciousMessages", suspiciousMessageBlockReportDataDocument.getCountMaliciousMessages());
        utils.putLong("countMessagesBlockedByAi", suspiciousMessageBlockReportDataDocument.getCountMessagesBlockedByAi());
        utils.putLong("countMessagesBlockedByMe", suspiciousMessageBlockReportDataDocument.getCountMessagesBlockedByMe());
        String textMaliciousMessages = suspiciousMessageBlockReportDataDocument.getTextMaliciousMessages();
        if (textMaliciousMessages != null) {
            utils.putString("textMaliciousMessages", textMaliciousMessages);
        }
        String textMessagesBlockedByAi = suspiciousMessageBlockReportDataDocument.getTextMessagesBlockedByAi();
        if (textMessagesBlockedByAi != null) {
            utils.putString("textMessagesBlockedByAi", textMessagesBlockedByAi);
        }
        String textMessagesBlockedByMe = suspiciousMessageBlockReportDataDocument.getTextMessagesBlockedByMe();
        if (textMessagesBlockedByMe != null) {
            utils.putString("textMessagesBlockedByMe", textMessagesBlockedByMe);
        }
        String textCountMaliciousMessages = suspiciousMessageBlockReportDataDocument.getTextCountMaliciousMessages();
        if (textCountMaliciousMessages != null) {
            utils.putString("textCountMaliciousMessages", textCountMaliciousMessages);
        }
        String textCountMessagesBlockedByAi = suspiciousMessageBlockReportDataDocument.getTextCountMessagesBlockedByAi();
        if (textCountMessagesBlockedByAi != null) {
            utils.putString("textCountMessagesBlockedByAi", textCountMessagesBlockedByAi);
        }
        String textCountMessagesBlockedByMe = suspiciousMessageBlockReportDataDocument.getTextCountMessagesBlockedByMe();
        if (textCountMessagesBlockedByMe != null) {
            utils.putString("textCountMessagesBlockedByMe", textCountMessagesBlockedByMe);
        }
        return utils.build();
    }
}
