/*
 * Converts KnoxComplianceDataDocument objects to and from AppSearch GenericDocuments under the
 * schema type ContextualInsightData:KnoxCompliance, and builds that type's AppSearchSchema.
 * getSchema passes each property name to a single builder in a fixed order and checks each name
 * against the builder's name set, so a repeated name throws IllegalSchemaException. The reader and
 * writer use the same property names. The only nested document, refreshDocumentAction, is
 * converted through PotentialActionDataDocument, which getDependencyDocumentClasses lists together
 * with AppDomainDataDocument.
 */
package com.samsung.android.sdk.aisuggestion.schema.knox;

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
import java.util.List;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyListUtil;


/** @exclude */
@SuppressWarnings("ALL")
public final class $$__AppSearch__KnoxComplianceDataDocument implements DocumentClassFactory {
    /**
     * @exclude
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:KnoxCompliance";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Returns the document classes this schema depends on. PotentialActionDataDocument
        // supplies the type named by the refreshDocumentAction property.
        return ClassListUtil.listOf(AppDomainDataDocument.class,
                PotentialActionDataDocument.class);
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // The type name must equal SCHEMA_NAME and the type given to GenericDocument.Builder in
        // toGenericDocument.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:KnoxCompliance");
        schemaBuilder.setDescription("");
        // The arguments are literals within their ranges (2 in 1..3, 0 in 0..1), so these checks
        // never throw here.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // The schemaVersion property has an integer indexing config and null string and document
        // configs; it is read back with getPropertyLong.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // A builder that was already built gets fresh copies of its collections before it changes.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // The builder's name set is taken once and reused by every duplicate check below, so each
        // add records a name and also catches a repeat.
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // A name that is already in the set makes add return false, and the schema build stops
        // with IllegalSchemaException.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The helper receives the list, the schemaVersion config and reasonDescription, and the
        // chained builder then finishes insightMessageTitle with cardinality 2 and zero settings.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                        schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The set returned here becomes the nested paths indexed under refreshDocumentAction.
        ArraySet refreshNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new ArrayList so that the indexing config does not hold the
        // helper's set.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(refreshNestedProperties), false);
        // The type ContextualInsightData:PotentialAction links this property to the schema of
        // PotentialActionDataDocument.
        PropertyConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshIndexingConfig, null, null, null);
        // This guard repeats before each name check, so new names go into collections that this
        // builder holds.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionConfig.name;
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + refreshDocumentActionName);
        }
        // This call takes the refreshDocumentAction config and contentCategory, then finishes
        // complianceScore as a string with cardinality 2.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(
                schemaBuilder.properties, refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder,
                "complianceScore").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // complianceScoreValue is a long property held beside the string complianceScore; both are
        // read back separately.
        PropertyConfigParcel complianceScoreValueConfig = new PropertyConfigParcel("complianceScoreValue", 2, 2, null, null,
                null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String complianceScoreValueName = complianceScoreValueConfig.name;
        if (!propertyNames.add(complianceScoreValueName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + complianceScoreValueName);
        }
        // The complianceScoreValue config is passed with backgroundColor, and the chain then
        // finishes complianceTitle.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                        complianceScoreValueConfig, "backgroundColor", 2, 0), 0, 0, schemaBuilder, "complianceTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // complianceDescription is the last name, and the schema built from it is returned.
        return PropertyListUtil.addAndBuild(new StringPropertyConfig.Builder("complianceDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder);
    }

    /**
     * Returns the same string that the literals in getSchema and toGenericDocument use.
     */
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object document) throws AppSearchException {
        // An object of any other type fails the cast with ClassCastException.
        return toGenericDocument((KnoxComplianceDataDocument) document);
    }

    @Override
    public KnoxComplianceDataDocument fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id are restored from metadata, not from properties.
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // An absent schemaVersion reads as 0, the same as a stored 0.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        // A null or empty array becomes null, and only element 0 is kept, so {"x","y"} yields "x".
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
        GenericDocument refreshDocumentActionGenericDocument = genericDoc.getPropertyDocument("refreshDocumentAction");
        // If no nested document is stored, refreshDocumentAction stays null; otherwise it is built
        // with the same mapping context.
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
        // getPropertyLong returns 0 when complianceScoreValue is absent.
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
        // Nine values go through the constructor. The id, schemaVersion, refreshDocumentAction and
        // contentCategory values are assigned as fields afterwards.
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

    public GenericDocument toGenericDocument(KnoxComplianceDataDocument document) throws AppSearchException {
        // Namespace and id go into the metadata, where fromGenericDocument reads them back.
        GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, "ContextualInsightData:KnoxCompliance");
        // Longs are written unconditionally, so schemaVersion and complianceScoreValue are always
        // present, as 0 when unset.
        builder.setPropertyLong("schemaVersion", document.schemaVersion);
        // Strings and the nested document are set only when non-null; when one is left out, the
        // reader restores null.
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
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(document.refreshDocumentAction));
        }
        if (document.contentCategory != null) {
            builder.setPropertyString("contentCategory", document.contentCategory);
        }
        String complianceScore = document.getComplianceScore();
        if (complianceScore != null) {
            builder.setPropertyString("complianceScore", complianceScore);
        }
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
