/*
 * Maps a BlockMessageSuggestionDataDocument to and from an AppSearch GenericDocument and declares
 * its schema under ContextualInsightData:BlockMessageSuggestion. Writing copies fields into named
 * properties and skips any that are null; reading takes the first value of each property and
 * rebuilds the object, then sets the fields its constructor does not take. getSchema registers the
 * same names on a new builder and fails on any duplicate. Two nested PotentialActionDataDocument
 * values, refreshDocumentAction and detailAction, are carried as nested GenericDocuments.
 */
package com.samsung.android.sdk.aisuggestion.schema.firewall;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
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
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;


/**
 * Stateless factory; each call works only on its own arguments and on a builder it creates itself.
 */
public final class $$__AppSearch__BlockMessageSuggestionDataDocument implements DocumentClassFactory {
    public static final String SCHEMA_NAME = "ContextualInsightData:BlockMessageSuggestion";

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // Any other object type fails the cast with a ClassCastException.
        return toGenericDocument((BlockMessageSuggestionDataDocument) obj);
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    /**
     * Namespace, id and the schema type go into the builder; schemaVersion is always written,
     * while every string and nested action is written only when non-null, so an absent property on
     * read means the field was null.
     */
    public GenericDocument toGenericDocument(BlockMessageSuggestionDataDocument blockMessageSuggestionDataDocument) throws AppSearchException {
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(blockMessageSuggestionDataDocument.namespace, blockMessageSuggestionDataDocument.id, "ContextualInsightData:BlockMessageSuggestion");
        genericDocumentBuilder.setPropertyLong("schemaVersion", blockMessageSuggestionDataDocument.schemaVersion);
        String reasonDescription = blockMessageSuggestionDataDocument.reasonDescription;
        if (reasonDescription != null) {
            genericDocumentBuilder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = blockMessageSuggestionDataDocument.insightMessageTitle;
        if (insightMessageTitle != null) {
            genericDocumentBuilder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = blockMessageSuggestionDataDocument.insightMessageDescription;
        if (insightMessageDescription != null) {
            genericDocumentBuilder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument refreshDocumentAction = blockMessageSuggestionDataDocument.refreshDocumentAction;
        if (refreshDocumentAction != null) {
            genericDocumentBuilder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = blockMessageSuggestionDataDocument.contentCategory;
        if (contentCategory != null) {
            genericDocumentBuilder.setPropertyString("contentCategory", contentCategory);
        }
        String cardTitle = blockMessageSuggestionDataDocument.getCardTitle();
        if (cardTitle != null) {
            genericDocumentBuilder.setPropertyString("cardTitle", cardTitle);
        }
        // cardContent is optional like the other strings.
        String cardContent = blockMessageSuggestionDataDocument.getCardContent();
        if (cardContent != null) {
            genericDocumentBuilder.setPropertyString("cardContent", cardContent);
        }
        // detailAction is converted the same way as refreshDocumentAction and needs the
        // PotentialActionDataDocument factory to be available.
        PotentialActionDataDocument detailAction = blockMessageSuggestionDataDocument.getDetailAction();
        if (detailAction != null) {
            genericDocumentBuilder.setPropertyDocument("detailAction", GenericDocument.fromDocumentClass(detailAction));
        }
        return genericDocumentBuilder.build();
    }

    /**
     * Reads each property by the name used when writing; string properties yield their first value
     * or null when missing or empty, and schemaVersion yields 0 when absent.
     */
    @Override
    public BlockMessageSuggestionDataDocument fromGenericDocument(GenericDocument genericDocument2, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        String namespace = genericDocument2.metadata.namespace;
        String id = genericDocument2.metadata.id;
        long schemaVersion = genericDocument2.getPropertyLong("schemaVersion");
        String[] reasonDescriptionValues = genericDocument2.getPropertyStringArray("reasonDescription");
        // Starts as null and is replaced only when a non-empty contentCategory array is found
        // below.
        String contentCategory = null;
        String reasonDescription = (reasonDescriptionValues == null || reasonDescriptionValues.length == 0) ? null : reasonDescriptionValues[0];
        String[] insightMessageTitleValues = genericDocument2.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = (insightMessageTitleValues == null || insightMessageTitleValues.length == 0) ? null : insightMessageTitleValues[0];
        String[] insightMessageDescriptionValues = genericDocument2.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = (insightMessageDescriptionValues == null || insightMessageDescriptionValues.length == 0) ? null : insightMessageDescriptionValues[0];
        GenericDocument refreshActionDocument = genericDocument2.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument refreshDocumentAction = refreshActionDocument != null ? (PotentialActionDataDocument) refreshActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategoryValues = genericDocument2.getPropertyStringArray("contentCategory");
        if (contentCategoryValues != null && contentCategoryValues.length != 0) {
            contentCategory = contentCategoryValues[0];
        }
        String[] cardTitleValues = genericDocument2.getPropertyStringArray("cardTitle");
        String cardTitle = (cardTitleValues == null || cardTitleValues.length == 0) ? null : cardTitleValues[0];
        String[] cardContentValues = genericDocument2.getPropertyStringArray("cardContent");
        String cardContent = (cardContentValues == null || cardContentValues.length == 0) ? null : cardContentValues[0];
        // A null nested document leaves detailAction null; otherwise it is mapped back through the
        // shared mapping context.
        GenericDocument detailActionDocument = genericDocument2.getPropertyDocument("detailAction");
        PotentialActionDataDocument detailAction = detailActionDocument != null ? (PotentialActionDataDocument) detailActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        // The constructor takes namespace, the three insight strings, cardTitle, cardContent and
        // detailAction in that order; id, schemaVersion, refreshDocumentAction and contentCategory
        // are set afterward because it does not take them.
        BlockMessageSuggestionDataDocument blockMessageSuggestionDataDocument = new BlockMessageSuggestionDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, cardTitle, cardContent, detailAction);
        blockMessageSuggestionDataDocument.id = id;
        blockMessageSuggestionDataDocument.schemaVersion = schemaVersion;
        blockMessageSuggestionDataDocument.refreshDocumentAction = refreshDocumentAction;
        blockMessageSuggestionDataDocument.contentCategory = contentCategory;
        return blockMessageSuggestionDataDocument;
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Builds a new schema on each call, adding properties in the order toGenericDocument
        // writes them; each direct change to the builder is preceded by a built-state reset and a
        // duplicate-name check.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:BlockMessageSuggestion");
        schemaBuilder.setDescription("");
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion is declared as an optional long with integer indexing, and the bounds
        // checks above use fixed arguments, so they always pass.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // A builder that was already built gets its own copies before it is changed again
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // Kept as a local for every later check; the reset blocks replace only properties and
        // parentTypes, so this still refers to the builder's own name set.
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The schemaVersion config and the builder's property list are handed to the helper, and
        // the chain that results is built and added.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The returned set becomes the nested property list of refreshDocumentAction, copied into
        // a new ArrayList below.
        ArraySet refreshActionProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshActionDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshActionProperties), false);
        PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshActionDocumentConfig, null, null,
                null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
        }
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder, "cardTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The same step for detailAction: the returned set is copied into the nested indexing
        // config of that property.
        ArraySet detailActionProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("cardContent").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel detailActionDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(detailActionProperties), false);
        // detailAction is a nested document property of type
        // ContextualInsightData:PotentialAction, like refreshDocumentAction.
        PropertyConfigParcel detailActionConfig = new PropertyConfigParcel("detailAction", 6, 2, "ContextualInsightData:PotentialAction", null, detailActionDocumentConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String detailActionName = detailActionConfig.name;
        if (!propertyNames.add(detailActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + detailActionName);
        }
        // Added straight to the list because its name was already registered above; addProperty
        // would register it again and throw.
        schemaBuilder.properties.add(detailActionConfig);
        // detailAction is the last property, so the schema is complete here.
        return schemaBuilder.build();
    }

    /**
     * Same text as SCHEMA_NAME and as the type given to both builders.
     */
    public String getSchemaName() {
        return "ContextualInsightData:BlockMessageSuggestion";
    }
}
