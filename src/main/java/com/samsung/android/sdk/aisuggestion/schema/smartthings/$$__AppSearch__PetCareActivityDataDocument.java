package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.smartthings.common.StIconMessageDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.smartthings.common.StValueLabelDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.GenericDocument2;
import appsearch.SchemaBuilder;
import appsearch.AppSearchSchema2;
import appsearch.DocumentConverter;
import appsearch.DocumentClassMap;
import appsearch.GenericDocumentBuilder;
import appsearch.ErrorMessages;

import builders.BooleanPropertyBuilder;
import builders.DependencyCollector;
import builders.DocumentPropertyBuilder;

import configs.DocumentIndexingConfig;
import configs.IndexingConfig;
import configs.PropertyConfig;

/**
 * Converter between PetCareActivityDataDocument and its AppSearch generic form, stored under the
 * schema name below. Property names must match across getSchema, fromGenericDocument and
 * toGenericDocument or values are lost on a round trip.
 */
public final class $$__AppSearch__PetCareActivityDataDocument implements DocumentConverter {
    public final static String SCHEMA_NAME = "ContextualInsightData:PetCareActivity";

    public $$__AppSearch__PetCareActivityDataDocument(){
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // All document classes nested in this schema, including the shared AppDomain type, must be
        // listed so their schemas are registered with this one. Leaving one out breaks the nested
        // property that refers to it.
        List<Class<?>> classes = new ArrayList<>();
        classes.add(AppDomainDataDocument.class);
        classes.add(PotentialActionDataDocument.class);
        classes.add(StProfileDataDocument.class);
        classes.add(StPetWalkDataDocument.class);
        classes.add(StIconMessageDataDocument.class);
        classes.add(StValueLabelDataDocument.class);
        return classes;
    }


    @Override
    public AppSearchSchema2 getSchema() throws AppSearchException {
        // Properties are appended in a fixed chain; each helper adds the previous config and
        // begins the next, so reordering steps changes which config gets which nested-property
        // set.
        SchemaBuilder schemaBuilder = new SchemaBuilder("ContextualInsightData:PetCareActivity");
        schemaBuilder.prepare();
        // Range checks validate the literals used by the next PropertyConfig and throw before it
        // is built if a value is out of range.
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig schemaVersionConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null,
                new IndexingConfig(0), null, null);
        // A builder that was already built copies its collections before it is changed again
        if (schemaBuilder.built) {
            schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // A repeated property name throws IllegalSchemaException and aborts schema creation.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", schemaVersionName));
        }
        // Appends schemaVersion, reasonDescription, insightMessageTitle and
        // insightMessageDescription, returning the nested-property set used for
        // refreshDocumentAction.
        schemaBuilder.addProperty(ConfigLogHelper.finishAndNext(ListBuilderHelper.addPropertyAndNext(schemaBuilder.propertyConfigs,
                        schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet<String> refreshDocumentActionNestedProperties = DependencyCollector.finishAndCollect(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentIndexingConfig refreshDocumentActionIndexing = new DocumentIndexingConfig(
                new ArrayList<>(refreshDocumentActionNestedProperties), false);
        PropertyConfig refreshDocumentActionConfig = new PropertyConfig("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshDocumentActionIndexing, null, null, null);
        // Copy-on-write guard repeated before each property, because any earlier helper call may
        // have built the builder.
        if (schemaBuilder.built) {
            schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionConfig.name;
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", refreshDocumentActionName));
        }
        // Appends refreshDocumentAction, contentCategory and title, and yields the nested-property
        // set for profile.
        ArraySet<String> profileNestedProperties = BooleanPropertyBuilder.finishAndCollect(schemaBuilder,
                ConfigLogHelper.finishAndNext(ListBuilderHelper.addPropertyAndNext(schemaBuilder.propertyConfigs,
                        refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder, "title").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // All nested-document properties in this schema are single-valued with cardinality 2; none
        // are lists.
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentIndexingConfig profileIndexing = new DocumentIndexingConfig(new ArrayList<>(profileNestedProperties), false);
        PropertyConfig profileConfig = new PropertyConfig("profile", 6, 2, "ContextualInsightData:StProfile", null,
                profileIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String profileName = profileConfig.name;
        if (!propertyNames.add(profileName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", profileName));
        }
        // Each addAndCollect appends the previous document property and collects the nested set
        // for the next one. profile feeds walkData, walkData feeds cardType, and so on.
        ArraySet<String> walkDataNestedProperties = DocumentPropertyBuilder.addAndCollect(schemaBuilder.propertyConfigs,
                profileConfig, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentIndexingConfig walkDataIndexing = new DocumentIndexingConfig(new ArrayList<>(walkDataNestedProperties), false);
        PropertyConfig walkDataConfig = new PropertyConfig("walkData", 6, 2, "ContextualInsightData:StPetWalk", null,
                walkDataIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String walkDataName = walkDataConfig.name;
        if (!propertyNames.add(walkDataName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", walkDataName));
        }
        ArraySet<String> cardTypeNestedProperties = DocumentPropertyBuilder.addAndCollect(schemaBuilder.propertyConfigs,
                walkDataConfig, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentIndexingConfig cardTypeIndexing = new DocumentIndexingConfig(new ArrayList<>(cardTypeNestedProperties), false);
        PropertyConfig cardTypeConfig = new PropertyConfig("cardType", 6, 2, "ContextualInsightData:StIconMessage", null,
                cardTypeIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String cardTypeName = cardTypeConfig.name;
        if (!propertyNames.add(cardTypeName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", cardTypeName));
        }
        ArraySet<String> avgDataNestedProperties = DocumentPropertyBuilder.addAndCollect(schemaBuilder.propertyConfigs,
                cardTypeConfig, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentIndexingConfig avgDataIndexing = new DocumentIndexingConfig(new ArrayList<>(avgDataNestedProperties), false);
        // avgData and todayData share the StValueLabel type but are separate properties with
        // distinct names, so the duplicate-name check passes.
        PropertyConfig avgDataConfig = new PropertyConfig("avgData", 6, 2, "ContextualInsightData:StValueLabel", null,
                avgDataIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String avgDataName = avgDataConfig.name;
        if (!propertyNames.add(avgDataName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", avgDataName));
        }
        ArraySet<String> todayDataNestedProperties = DocumentPropertyBuilder.addAndCollect(schemaBuilder.propertyConfigs,
                avgDataConfig, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentIndexingConfig todayDataIndexing = new DocumentIndexingConfig(new ArrayList<>(todayDataNestedProperties), false);
        PropertyConfig todayDataConfig = new PropertyConfig("todayData", 6, 2, "ContextualInsightData:StValueLabel", null,
                todayDataIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String todayDataName = todayDataConfig.name;
        if (!propertyNames.add(todayDataName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", todayDataName));
        }
        // todayData is last and is added directly.
        schemaBuilder.propertyConfigs.add(todayDataConfig);
        return schemaBuilder.build();
    }

    @Override
    public GenericDocument2 toGenericDocument(Object dataClass) throws AppSearchException {
        return toGenericDocument((PetCareActivityDataDocument) dataClass);
    }

    @Override
    public PetCareActivityDataDocument fromGenericDocument(GenericDocument2 genericDoc,
            DocumentClassMap documentMap) throws AppSearchException {
        // namespace and id come from metadata; schemaVersion is always read as a long.
        final String namespace = genericDoc.metadata.namespace;
        final String id = genericDoc.metadata.id;
        final long schemaVersion = genericDoc.getPropertyLong(("schemaVersion"));
        String propertyReasonDescription = null;
        String [] reasonDescriptionCopy = genericDoc.getPropertyStringArray(("reasonDescription"));
        // Absent or empty arrays leave a string field null; extra elements beyond the first are
        // ignored.
        if (reasonDescriptionCopy != null && reasonDescriptionCopy.length != 0) {
            propertyReasonDescription = reasonDescriptionCopy[0];
        }
        String propertyInsightMessageTitle = null;
        String [] insightMessageTitleCopy = genericDoc.getPropertyStringArray(("insightMessageTitle"));
        if (insightMessageTitleCopy != null && insightMessageTitleCopy.length != 0) {
            propertyInsightMessageTitle = insightMessageTitleCopy[0];
        }
        String propertyInsightMessageDescription = null;
        String [] insightMessageDescriptionCopy = genericDoc.getPropertyStringArray(("insightMessageDescription"));
        if (insightMessageDescriptionCopy != null && insightMessageDescriptionCopy.length != 0) {
            propertyInsightMessageDescription = insightMessageDescriptionCopy[0];
        }
        PotentialActionDataDocument propertyRefreshDocumentAction = null;
        GenericDocument2 refreshDocumentActionCopy = genericDoc.getPropertyDocument(("refreshDocumentAction"));
        // Nested documents are converted only when present. documentMap resolves the class, and an
        // absent property leaves the field null.
        if (refreshDocumentActionCopy != null) {
            propertyRefreshDocumentAction = (PotentialActionDataDocument) refreshDocumentActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentMap);
        }
        String propertyContentCategory = null;
        String [] contentCategoryCopy = genericDoc.getPropertyStringArray(("contentCategory"));
        if (contentCategoryCopy != null && contentCategoryCopy.length != 0) {
            propertyContentCategory = contentCategoryCopy[0];
        }
        String propertyTitle = null;
        String [] titleCopy = genericDoc.getPropertyStringArray(("title"));
        if (titleCopy != null && titleCopy.length != 0) {
            propertyTitle = titleCopy[0];
        }
        StProfileDataDocument propertyProfile = null;
        GenericDocument2 profileCopy = genericDoc.getPropertyDocument(("profile"));
        if (profileCopy != null) {
            propertyProfile = (StProfileDataDocument) profileCopy.toDocumentClass(StProfileDataDocument.class, documentMap);
        }
        StPetWalkDataDocument propertyWalkData = null;
        GenericDocument2 walkDataCopy = genericDoc.getPropertyDocument(("walkData"));
        if (walkDataCopy != null) {
            propertyWalkData = (StPetWalkDataDocument) walkDataCopy.toDocumentClass(StPetWalkDataDocument.class, documentMap);
        }
        StIconMessageDataDocument propertyCardType = null;
        GenericDocument2 cardTypeCopy = genericDoc.getPropertyDocument(("cardType"));
        if (cardTypeCopy != null) {
            propertyCardType = (StIconMessageDataDocument) cardTypeCopy.toDocumentClass(StIconMessageDataDocument.class, documentMap);
        }
        StValueLabelDataDocument propertyAvgData = null;
        GenericDocument2 avgDataCopy = genericDoc.getPropertyDocument(("avgData"));
        if (avgDataCopy != null) {
            propertyAvgData = (StValueLabelDataDocument) avgDataCopy.toDocumentClass(StValueLabelDataDocument.class, documentMap);
        }
        StValueLabelDataDocument propertyTodayData = null;
        GenericDocument2 todayDataCopy = genericDoc.getPropertyDocument(("todayData"));
        if (todayDataCopy != null) {
            propertyTodayData = (StValueLabelDataDocument) todayDataCopy.toDocumentClass(StValueLabelDataDocument.class, documentMap);
        }
        // Constructor covers namespace and display fields; id, schemaVersion,
        // refreshDocumentAction and contentCategory are set afterwards.
        PetCareActivityDataDocument petCareActivityDataDocument = new PetCareActivityDataDocument(namespace, propertyReasonDescription, propertyInsightMessageTitle, propertyInsightMessageDescription, propertyTitle, propertyProfile, propertyWalkData, propertyCardType, propertyAvgData, propertyTodayData);
        petCareActivityDataDocument.id = id;
        petCareActivityDataDocument.schemaVersion = schemaVersion;
        petCareActivityDataDocument.refreshDocumentAction = propertyRefreshDocumentAction;
        petCareActivityDataDocument.contentCategory = propertyContentCategory;
        return petCareActivityDataDocument;
    }

    /**
     * Only non-null fields are written, so null fields read back as null; schemaVersion is always
     * written, even when zero.
     */
    public GenericDocument2 toGenericDocument(PetCareActivityDataDocument dataClass) throws AppSearchException {
        final GenericDocumentBuilder builder =
            new GenericDocumentBuilder(dataClass.namespace, dataClass.id, SCHEMA_NAME);
        builder.setPropertyLong("schemaVersion", dataClass.schemaVersion);
        if (dataClass.reasonDescription != null) {
            builder.setPropertyString("reasonDescription", dataClass.reasonDescription);
        }
        if (dataClass.insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", dataClass.insightMessageTitle);
        }
        if (dataClass.insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", dataClass.insightMessageDescription);
        }
        if (dataClass.refreshDocumentAction != null) {
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument2.fromDocumentClass(dataClass.refreshDocumentAction));
        }
        if (dataClass.contentCategory != null) {
            builder.setPropertyString("contentCategory", dataClass.contentCategory);
        }
        if (dataClass.getTitle() != null) {
            builder.setPropertyString("title", dataClass.getTitle());
        }
        if (dataClass.getProfile() != null) {
            StProfileDataDocument propertyProfile = dataClass.getProfile();
            builder.setPropertyDocument("profile", GenericDocument2.fromDocumentClass(propertyProfile));
        }
        if (dataClass.getWalkData() != null) {
            StPetWalkDataDocument propertyWalkData = dataClass.getWalkData();
            builder.setPropertyDocument("walkData", GenericDocument2.fromDocumentClass(propertyWalkData));
        }
        if (dataClass.getCardType() != null) {
            StIconMessageDataDocument propertyCardType = dataClass.getCardType();
            builder.setPropertyDocument("cardType", GenericDocument2.fromDocumentClass(propertyCardType));
        }
        if (dataClass.getAvgData() != null) {
            StValueLabelDataDocument propertyAvgData = dataClass.getAvgData();
            builder.setPropertyDocument("avgData", GenericDocument2.fromDocumentClass(propertyAvgData));
        }
        if (dataClass.getTodayData() != null) {
            StValueLabelDataDocument propertyTodayData = dataClass.getTodayData();
            builder.setPropertyDocument("todayData", GenericDocument2.fromDocumentClass(propertyTodayData));
        }
        return builder.build();
    }
}
