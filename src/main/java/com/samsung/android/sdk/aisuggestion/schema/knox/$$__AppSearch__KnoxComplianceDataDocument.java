package com.samsung.android.sdk.aisuggestion.schema.knox;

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
import java.util.List;

import appsearch.AppSearchSchema2;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.SchemaBuilder;
import appsearch.TextUtil;

import helpers.ClassListUtil;
import helpers.PropertySetHelper;
import helpers.SchemaBuildHelper;

import config.DocumentIndexingConfig;
import config.DocumentMetadata;
import config.IndexingConfig;
import config.PropertyConfig;

/** @exclude */
@SuppressWarnings("ALL")
public final class $$__AppSearch__KnoxComplianceDataDocument implements DocumentConverter {
    /**
     * @exclude
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:KnoxCompliance";

    /**
     * Lists only AppDomainDataDocument and PotentialActionDataDocument, since this schema nests no
     * image resources.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(AppDomainDataDocument.class,
                PotentialActionDataDocument.class);
    }

    /**
     * Builds the KnoxCompliance schema; as in the other schemas, a repeated property name throws
     * IllegalSchemaException.
     */
    @Override
    public AppSearchSchema2 getSchema() throws AppSearchException {
        SchemaBuilder schemaBuilder = new SchemaBuilder("ContextualInsightData:KnoxCompliance");
        schemaBuilder.initDefaults();
        // These checks validate constant arguments and can only fail if the literals change.
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig schemaVersionConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null,
                new IndexingConfig(0), null, null);
        // A builder that was already built gets fresh copies of its collections before it changes.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // A false result from add means the name is already registered, so the duplicate is
        // rejected here.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException(TextUtil.concat("Property defined more than once: ", schemaVersionName));
        }
        // Adds schemaVersion and the three shared text properties, and yields the nested names for
        // refreshDocumentAction.
        schemaBuilder.addProperty(ConfigLogHelper.finishAndBegin(ListBuilderHelper.addAndBegin(schemaBuilder.properties,
                        schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet refreshNestedProperties = PropertySetHelper.finishAndCreateSet(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentIndexingConfig refreshIndexingConfig = new DocumentIndexingConfig(
                new ArrayList<>(refreshNestedProperties), false);
        // refreshDocumentAction nests a ContextualInsightData:PotentialAction document.
        PropertyConfig refreshDocumentActionConfig = new PropertyConfig("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshIndexingConfig, null, null, null);
        // The builder's collections are copied before any change once it has been built, so an
        // earlier build result is left untouched.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionConfig.name;
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException(
                    TextUtil.concat("Property defined more than once: ", refreshDocumentActionName));
        }
        // Adds refreshDocumentAction, contentCategory and complianceScore through one chained
        // call, registering each in order.
        schemaBuilder.addProperty(ConfigLogHelper.finishAndBegin(ListBuilderHelper.addAndBegin(
                schemaBuilder.properties, refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder,
                "complianceScore").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        // complianceScoreValue is a separate long property, distinct from the complianceScore
        // string.
        PropertyConfig complianceScoreValueConfig = new PropertyConfig("complianceScoreValue", 2, 2, null, null,
                null, new IndexingConfig(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String complianceScoreValueName = complianceScoreValueConfig.name;
        if (!propertyNames.add(complianceScoreValueName)) {
            throw new IllegalSchemaException(
                    TextUtil.concat("Property defined more than once: ", complianceScoreValueName));
        }
        // Adds complianceScoreValue, backgroundColor, complianceTitle and complianceDescription,
        // then builds the schema.
        schemaBuilder.addProperty(ConfigLogHelper.finishAndBegin(ListBuilderHelper.addAndBegin(schemaBuilder.properties,
                        complianceScoreValueConfig, "backgroundColor", 2, 0), 0, 0, schemaBuilder, "complianceTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        return SchemaBuildHelper.finishAndBuild(new StringPropertyConfig.Builder("complianceDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    /**
     * Casts the argument without checking it, so the wrong type throws ClassCastException.
     */
    @Override
    public GenericDocument2 toGenericDocument(Object document) throws AppSearchException {
        return toGenericDocument((KnoxComplianceDataDocument) document);
    }

    /**
     * String properties that are absent or empty become null, and only the first value of each is
     * used.
     */
    @Override
    public KnoxComplianceDataDocument fromGenericDocument(GenericDocument2 genericDoc,
            DocumentClassMap documentClassMap) throws AppSearchException {
        DocumentMetadata metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String[] reasonDescriptionValues = genericDoc.getPropertyStringArray("reasonDescription");
        String reasonDescription = reasonDescriptionValues != null && reasonDescriptionValues.length != 0
                ? reasonDescriptionValues[0] : null;
        String[] insightMessageTitleValues = genericDoc.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = insightMessageTitleValues != null && insightMessageTitleValues.length != 0
                ? insightMessageTitleValues[0] : null;
        String[] insightMessageDescriptionValues = genericDoc.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = insightMessageDescriptionValues != null
                && insightMessageDescriptionValues.length != 0 ? insightMessageDescriptionValues[0] : null;
        PotentialActionDataDocument refreshDocumentAction = null;
        GenericDocument2 refreshDocumentActionGenericDocument = genericDoc.getPropertyDocument("refreshDocumentAction");
        if (refreshDocumentActionGenericDocument != null) {
            refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentActionGenericDocument
                    .toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        }
        String[] contentCategoryValues = genericDoc.getPropertyStringArray("contentCategory");
        String contentCategory = contentCategoryValues != null && contentCategoryValues.length != 0
                ? contentCategoryValues[0] : null;
        String[] complianceScoreValues = genericDoc.getPropertyStringArray("complianceScore");
        String complianceScore = complianceScoreValues != null && complianceScoreValues.length != 0
                ? complianceScoreValues[0] : null;
        // complianceScoreValue is read as a long with no null check, unlike the string fields.
        long complianceScoreValue = genericDoc.getPropertyLong("complianceScoreValue");
        String[] backgroundColorValues = genericDoc.getPropertyStringArray("backgroundColor");
        String backgroundColor = backgroundColorValues != null && backgroundColorValues.length != 0
                ? backgroundColorValues[0] : null;
        String[] complianceTitleValues = genericDoc.getPropertyStringArray("complianceTitle");
        String complianceTitle = complianceTitleValues != null && complianceTitleValues.length != 0
                ? complianceTitleValues[0] : null;
        String[] complianceDescriptionValues = genericDoc.getPropertyStringArray("complianceDescription");
        String complianceDescription = complianceDescriptionValues != null && complianceDescriptionValues.length != 0
                ? complianceDescriptionValues[0] : null;
        // id, schemaVersion, refreshDocumentAction and contentCategory are not passed to the
        // constructor; they are assigned just after.
        KnoxComplianceDataDocument document = new KnoxComplianceDataDocument(
                namespace,
                reasonDescription,
                insightMessageTitle,
                insightMessageDescription,
                complianceScore,
                complianceScoreValue,
                backgroundColor,
                complianceTitle,
                complianceDescription);
        document.id = id;
        document.schemaVersion = schemaVersion;
        document.refreshDocumentAction = refreshDocumentAction;
        document.contentCategory = contentCategory;
        return document;
    }

    /**
     * Null fields are skipped, so fromGenericDocument reads them back as null.
     */
    public GenericDocument2 toGenericDocument(KnoxComplianceDataDocument document) throws AppSearchException {
        GenericDocumentBuilder builder = new GenericDocumentBuilder(document.namespace, document.id, "ContextualInsightData:KnoxCompliance");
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
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument2.fromDocument(document.refreshDocumentAction));
        }
        if (document.contentCategory != null) {
            builder.setPropertyString("contentCategory", document.contentCategory);
        }
        String complianceScore = document.getComplianceScore();
        if (complianceScore != null) {
            builder.setPropertyString("complianceScore", complianceScore);
        }
        // This long is always written, zero included, because it cannot be null.
        builder.setPropertyLong("complianceScoreValue", document.getComplianceScoreValue());
        String backgroundColor = document.getBackgroundColor();
        if (backgroundColor != null) {
            builder.setPropertyString("backgroundColor", backgroundColor);
        }
        String complianceTitle = document.getComplianceTitle();
        if (complianceTitle != null) {
            builder.setPropertyString("complianceTitle", complianceTitle);
        }
        String complianceDescription = document.getComplianceDescription();
        if (complianceDescription != null) {
            builder.setPropertyString("complianceDescription", complianceDescription);
        }
        return builder.build();
    }
}
