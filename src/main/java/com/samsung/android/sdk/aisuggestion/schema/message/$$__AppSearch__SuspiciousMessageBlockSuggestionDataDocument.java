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
 * Converts SuspiciousMessageBlockSuggestionDataDocument to and from the stored document form; the
 * property names here must match those read back in fromGenericDocument.
 */
public final class $$__AppSearch__SuspiciousMessageBlockSuggestionDataDocument implements DocumentConverter {
    /**
     * Stored documents carry this type name, so renaming it separates them from existing data.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:SuspiciousMessageBlockSuggestion";

    @Override
    public java.util.List<java.lang.Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.toClassList(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    public java.lang.String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public AppSearchSchema2 getSchema() throws AppSearchException {
        // Each property name may appear only once; a repeated name throws IllegalSchemaException.
        SchemaBuilder builder = new SchemaBuilder(SCHEMA_NAME);
        builder.init();
        // Checks the cardinality 2 against the range 1 to 3 and the indexing type 0 against 0 to 1
        // before the property is built.
        ValidationUtil.checkRange(2, 1, 3, "cardinality");
        ValidationUtil.checkRange(0, 0, 1, "indexingType");
        PropertyConfig schemaVersionConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null,
                new IndexingConfig(0), null, null);
        // A builder that was already built copies its collections before it changes them
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.schemaTypes = new LinkedHashSet<>(builder.schemaTypes);
            builder.built = false;
        }
        ArraySet propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", schemaVersionName));
        }
        // Adds reasonDescription, insightMessageTitle and insightMessageDescription after
        // schemaVersion, and gathers the names for refreshDocumentAction's nested config.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig,
                        "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet refreshActionProperties = DocumentPropertyBuilder.addAndCreateSet(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        ValidationUtil.checkRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig refreshActionDocumentConfig = new DocumentPropertyConfig(
                new ArrayList<>(refreshActionProperties), false);
        // refreshDocumentAction nests a PotentialAction document; the type string has to match
        // that schema's name.
        PropertyConfig refreshActionConfig = new PropertyConfig("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshActionDocumentConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.schemaTypes = new LinkedHashSet<>(builder.schemaTypes);
            builder.built = false;
        }
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", refreshActionName));
        }
        // Adds refreshDocumentAction, then contentCategory, cardTitle and cardContent, and gathers
        // the names for detailAction's config.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, refreshActionConfig,
                        "contentCategory", 2, 0), 0, 0, builder, "cardTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet detailActionProperties = DocumentPropertyBuilder.addAndCreateSet(new StringPropertyConfig.Builder("cardContent").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        ValidationUtil.checkRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig detailActionDocumentConfig = new DocumentPropertyConfig(
                new ArrayList<>(detailActionProperties), false);
        // detailAction is a second nested PotentialAction and is added last.
        PropertyConfig detailActionConfig = new PropertyConfig("detailAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, detailActionDocumentConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.schemaTypes = new LinkedHashSet<>(builder.schemaTypes);
            builder.built = false;
        }
        String detailActionName = detailActionConfig.name;
        if (!propertyNames.add(detailActionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", detailActionName));
        }
        builder.properties.add(detailActionConfig);
        // Marks the builder as built, so a later change copies its collections first.
        return builder.build();
    }

    @Override
    public GenericDocument2 toGenericDocument(Object obj) throws AppSearchException {
        // Throws ClassCastException when given any other type.
        return toGenericDocument((SuspiciousMessageBlockSuggestionDataDocument) obj);
    }

    @Override
    public SuspiciousMessageBlockSuggestionDataDocument fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) throws AppSearchException {
        DocumentMetadata documentMetadata = genericDocument.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        long schemaVersion = genericDocument.getLongProperty("schemaVersion");
        String[] reasonDescriptionArray = genericDocument.getPropertyStringArray("reasonDescription");
        String reasonDescription = (reasonDescriptionArray == null || reasonDescriptionArray.length == 0) ? null : reasonDescriptionArray[0];
        String[] insightMessageTitleArray = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = (insightMessageTitleArray == null || insightMessageTitleArray.length == 0) ? null : insightMessageTitleArray[0];
        String[] insightMessageDescriptionArray = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = (insightMessageDescriptionArray == null || insightMessageDescriptionArray.length == 0) ? null : insightMessageDescriptionArray[0];
        GenericDocument2 propertyDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument potentialActionDataDocument = propertyDocument != null ? (PotentialActionDataDocument) propertyDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategoryArray = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = (contentCategoryArray == null || contentCategoryArray.length == 0) ? null : contentCategoryArray[0];
        String[] cardTitleArray = genericDocument.getPropertyStringArray("cardTitle");
        String cardTitle = (cardTitleArray == null || cardTitleArray.length == 0) ? null : cardTitleArray[0];
        String[] cardContentArray = genericDocument.getPropertyStringArray("cardContent");
        String cardContent = (cardContentArray == null || cardContentArray.length == 0) ? null : cardContentArray[0];
        GenericDocument2 propertyDocument2 = genericDocument.getPropertyDocument("detailAction");
        // detailAction goes through the constructor, while refreshDocumentAction and
        // contentCategory are set afterwards.
        SuspiciousMessageBlockSuggestionDataDocument suspiciousMessageBlockSuggestionDataDocument = new SuspiciousMessageBlockSuggestionDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, cardTitle, cardContent, propertyDocument2 != null ? (PotentialActionDataDocument) propertyDocument2.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null);
        suspiciousMessageBlockSuggestionDataDocument.id = id;
        suspiciousMessageBlockSuggestionDataDocument.schemaVersion = schemaVersion;
        suspiciousMessageBlockSuggestionDataDocument.refreshDocumentAction = potentialActionDataDocument;
        suspiciousMessageBlockSuggestionDataDocument.contentCategory = contentCategory;
        return suspiciousMessageBlockSuggestionDataDocument;
    }

    /**
     * Null strings and null actions are left out, so a round trip keeps them null; schemaVersion
     * is always written.
     */
    public GenericDocument2 toGenericDocument(SuspiciousMessageBlockSuggestionDataDocument suspiciousMessageBlockSuggestionDataDocument) throws AppSearchException {
        GenericDocumentBuilder utils = new GenericDocumentBuilder(suspiciousMessageBlockSuggestionDataDocument.namespace, suspiciousMessageBlockSuggestionDataDocument.id, SCHEMA_NAME);
        utils.putLong("schemaVersion", suspiciousMessageBlockSuggestionDataDocument.schemaVersion);
        String reasonDescription = suspiciousMessageBlockSuggestionDataDocument.reasonDescription;
        if (reasonDescription != null) {
            utils.putString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = suspiciousMessageBlockSuggestionDataDocument.insightMessageTitle;
        if (insightMessageTitle != null) {
            utils.putString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = suspiciousMessageBlockSuggestionDataDocument.insightMessageDescription;
        if (insightMessageDescription != null) {
            utils.putString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument potentialActionDataDocument = suspiciousMessageBlockSuggestionDataDocument.refreshDocumentAction;
        if (potentialActionDataDocument != null) {
            utils.putDocument("refreshDocumentAction", GenericDocument2.fromDocument(potentialActionDataDocument));
        }
        String contentCategory = suspiciousMessageBlockSuggestionDataDocument.contentCategory;
        if (contentCategory != null) {
            utils.putString("contentCategory", contentCategory);
        }
        String cardTitle = suspiciousMessageBlockSuggestionDataDocument.getCardTitle();
        if (cardTitle != null) {
            utils.putString("cardTitle", cardTitle);
        }
        String cardContent = suspiciousMessageBlockSuggestionDataDocument.getCardContent();
        if (cardContent != null) {
            utils.putString("cardContent", cardContent);
        }
        PotentialActionDataDocument potentialActionDataDocument2 = suspiciousMessageBlockSuggestionDataDocument.getDetailAction();
        if (potentialActionDataDocument2 != null) {
            utils.putDocument("detailAction", GenericDocument2.fromDocument(potentialActionDataDocument2));
        }
        return utils.build();
    }
}
