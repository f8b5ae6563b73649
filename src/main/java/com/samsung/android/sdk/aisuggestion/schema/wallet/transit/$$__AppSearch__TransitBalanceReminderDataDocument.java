package com.samsung.android.sdk.aisuggestion.schema.wallet.transit;

import If.ValidationUtil;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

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

import helper.DependencyCollector;

import util.ClassListCollector;

import model.DocumentMetadata;
import model.IndexingConfig;
import model.PropertyConfig;
import model.DocumentPropertyConfig;

import helper.DocumentPropertyBuilder;

/**
 * Converts TransitBalanceReminderDataDocument to and from a GenericDocument2 under the schema
 * "ContextualInsightData:TransitBalanceReminder"; property names here must match those in
 * getSchema for a round trip to keep its values.
 */
public final class $$__AppSearch__TransitBalanceReminderDataDocument implements DocumentConverter {
    public static final String SCHEMA_NAME = "ContextualInsightData:TransitBalanceReminder";

    /**
     * Lists the document classes whose schemas this one refers to, so they can be registered
     * together with it.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListCollector.collect(
            AppDomainDataDocument.class,
            PotentialActionDataDocument.class,
            ImageResourceDataDocument.class
        );
    }

    /**
     * Builds the schema one property at a time; every name goes through the propertyNames set, so
     * a name added twice throws IllegalSchemaException instead of silently replacing the earlier
     * one.
     */
    @Override
    public AppSearchSchema2 getSchema() throws AppSearchException {
        SchemaBuilder builder = new SchemaBuilder("ContextualInsightData:TransitBalanceReminder");
        builder.prepare();
        // Checks the cardinality and indexing codes against their allowed ranges before they go
        // into the PropertyConfig below.
        ValidationUtil.validateRange(2, 1, 3, "cardinality");
        ValidationUtil.validateRange(0, 0, 1, "indexingType");
        // schemaVersion is declared with indexing type 0, so it is stored but not indexed.
        PropertyConfig schemaVersionProperty = new PropertyConfig("schemaVersion", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        // A built schema shares its lists, so they are copied before changing them again
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // The same name set is used for every later property, so a duplicate anywhere in the
        // schema is caught, not only among neighbours.
        ArraySet __propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionProperty.name;
        if (!__propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", schemaVersionName));
        }
        // Adds schemaVersion and the string properties that follow it
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionProperty, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet refreshDocumentActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        // Each nested document property repeats the cardinality check before its config is built.
        ValidationUtil.validateRange(2, 1, 3, "cardinality");
        // The nested set is copied into a new list, so later changes to the set do not alter this
        // config.
        DocumentPropertyConfig refreshDocumentActionConfig = new DocumentPropertyConfig(new ArrayList<>(refreshDocumentActionNested), false);
        // refreshDocumentAction is a nested document of type
        // "ContextualInsightData:PotentialAction"; that schema has to be registered too, which is
        // why PotentialActionDataDocument is listed as a dependency.
        PropertyConfig refreshDocumentActionProperty = new PropertyConfig("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshDocumentActionConfig, null, null,
                null);
        // Repeated before each add, since any property may be added after a build and must not
        // change the lists held by the built schema.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionProperty.name;
        if (!__propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", refreshDocumentActionName));
        }
        // Adds refreshDocumentAction and the string properties that follow it
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, refreshDocumentActionProperty, "contentCategory", 2, 0), 0, 0, builder, "cardTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet cardImageNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("cardMessage").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        ValidationUtil.validateRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig cardImageConfig = new DocumentPropertyConfig(new ArrayList<>(cardImageNested), false);
        // cardImage points to "ContextualInsightData:ImageResource", which is why
        // ImageResourceDataDocument is listed as a dependency.
        PropertyConfig cardImageProperty = new PropertyConfig("cardImage", 6, 2, "ContextualInsightData:ImageResource", null, cardImageConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String cardImageName = cardImageProperty.name;
        if (!__propertyNames.add(cardImageName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", cardImageName));
        }
        // Adds cardImage to the property list and starts the set for the next nested property,
        // which has no string properties in between.
        ArraySet cardReloadButtonClickActionNested = DependencyCollector.collect(builder.properties, cardImageProperty, 0);
        ValidationUtil.validateRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig cardReloadButtonClickActionConfig = new DocumentPropertyConfig(new ArrayList<>(cardReloadButtonClickActionNested), false);
        PropertyConfig cardReloadButtonClickActionProperty = new PropertyConfig("cardReloadButtonClickAction", 6, 2, "ContextualInsightData:PotentialAction", null, cardReloadButtonClickActionConfig, null,
                null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String cardReloadButtonClickActionName = cardReloadButtonClickActionProperty.name;
        if (!__propertyNames.add(cardReloadButtonClickActionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", cardReloadButtonClickActionName));
        }
        // The last property is added directly because no property follows it.
        builder.properties.add(cardReloadButtonClickActionProperty);
        // build marks the builder as built, so any later change copies its lists first.
        return builder.build();
    }

    /**
     * Must match SCHEMA_NAME and the name passed to SchemaBuilder, or documents will not be found
     * under their schema.
     */
    public String getSchemaName() {
        return "ContextualInsightData:TransitBalanceReminder";
    }

    /**
     * Untyped entry point; a document of another class fails here with ClassCastException.
     */
    @Override
    public GenericDocument2 toGenericDocument(Object document) throws AppSearchException {
        return this.toGenericDocument((TransitBalanceReminderDataDocument)document);
    }

    /**
     * Rebuilds the data class from a stored document; a missing or empty string property becomes
     * null, and only the first value of a multi-valued property is kept.
     */
    @Override
    public TransitBalanceReminderDataDocument fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) throws AppSearchException {
        DocumentMetadata __metadata = genericDoc.metadata;
        String __namespace = __metadata.namespace;
        String __id = __metadata.id;
        // schemaVersion is read as a long with no null check; when it is absent, the value getLong
        // returns for a missing property is used.
        long schemaVersion = genericDoc.getLong("schemaVersion");
        String[] reasonDescriptionValues = genericDoc.getStringArray("reasonDescription");
        String reasonDescription = null;
        // Null and zero-length arrays are handled the same way, so reading [0] below cannot go out
        // of bounds.
        String[] nonEmptyReasonDescription = reasonDescriptionValues != null && (reasonDescriptionValues.length != 0) ? reasonDescriptionValues : null;
        if(nonEmptyReasonDescription != null) {
            reasonDescription = nonEmptyReasonDescription[0];
        }

        String[] insightMessageTitleValues = genericDoc.getStringArray("insightMessageTitle");
        String insightMessageTitle = null;
        String[] nonEmptyInsightMessageTitle = insightMessageTitleValues == null || insightMessageTitleValues.length == 0 ? null : insightMessageTitleValues;
        if(nonEmptyInsightMessageTitle != null) {
            insightMessageTitle = nonEmptyInsightMessageTitle[0];
        }

        String[] insightMessageDescriptionValues = genericDoc.getStringArray("insightMessageDescription");
        String insightMessageDescription = null;
        String[] nonEmptyInsightMessageDescription = insightMessageDescriptionValues == null || insightMessageDescriptionValues.length == 0 ? null : insightMessageDescriptionValues;
        if(nonEmptyInsightMessageDescription != null) {
            insightMessageDescription = nonEmptyInsightMessageDescription[0];
        }

        GenericDocument2 refreshDocumentActionDoc = genericDoc.getDocument("refreshDocumentAction");
        PotentialActionDataDocument refreshDocumentAction = null;
        if(refreshDocumentActionDoc != null) {
            // Nested documents are converted through documentClassMap; a missing nested document
            // stays null instead of throwing.
            refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentActionDoc.toDocument(PotentialActionDataDocument.class, documentClassMap);
        }

        String[] contentCategoryValues = genericDoc.getStringArray("contentCategory");
        String contentCategory = null;
        String[] nonEmptyContentCategory = contentCategoryValues == null || contentCategoryValues.length == 0 ? null : contentCategoryValues;
        if(nonEmptyContentCategory != null) {
            contentCategory = nonEmptyContentCategory[0];
        }

        String[] cardTitleValues = genericDoc.getStringArray("cardTitle");
        String cardTitle = null;
        String[] nonEmptyCardTitle = cardTitleValues == null || cardTitleValues.length == 0 ? null : cardTitleValues;
        if(nonEmptyCardTitle != null) {
            cardTitle = nonEmptyCardTitle[0];
        }

        String[] cardMessageValues = genericDoc.getStringArray("cardMessage");
        String cardMessage = null;
        String[] nonEmptyCardMessage = cardMessageValues == null || cardMessageValues.length == 0 ? null : cardMessageValues;
        if(nonEmptyCardMessage != null) {
            cardMessage = nonEmptyCardMessage[0];
        }

        GenericDocument2 cardImageDoc = genericDoc.getDocument("cardImage");
        ImageResourceDataDocument cardImage = null;
        if(cardImageDoc != null) {
            cardImage = (ImageResourceDataDocument) cardImageDoc.toDocument(ImageResourceDataDocument.class, documentClassMap);
        }

        GenericDocument2 cardReloadButtonClickActionDoc = genericDoc.getDocument("cardReloadButtonClickAction");
        PotentialActionDataDocument cardReloadButtonClickAction = null;
        if(cardReloadButtonClickActionDoc != null) {
            cardReloadButtonClickAction = (PotentialActionDataDocument) cardReloadButtonClickActionDoc.toDocument(PotentialActionDataDocument.class, documentClassMap);
        }

        // The constructor does not take id, schemaVersion, refreshDocumentAction or
        // contentCategory, so they are assigned after it.
        TransitBalanceReminderDataDocument transitBalanceReminderDataDocument = new TransitBalanceReminderDataDocument(__namespace, reasonDescription, insightMessageTitle, insightMessageDescription, cardTitle, cardMessage, cardImage, cardReloadButtonClickAction);
        transitBalanceReminderDataDocument.id = __id;
        transitBalanceReminderDataDocument.schemaVersion = schemaVersion;
        transitBalanceReminderDataDocument.refreshDocumentAction = refreshDocumentAction;
        transitBalanceReminderDataDocument.contentCategory = contentCategory;
        return transitBalanceReminderDataDocument;
    }

    /**
     * Writes only the fields that are non-null, so a null field reads back as null through
     * fromGenericDocument; schemaVersion is always written.
     */
    public GenericDocument2 toGenericDocument(TransitBalanceReminderDataDocument dataClass) throws AppSearchException {
        GenericDocumentBuilder builder = new GenericDocumentBuilder(dataClass.namespace, dataClass.id, "ContextualInsightData:TransitBalanceReminder");
        builder.putLong("schemaVersion", dataClass.schemaVersion);
        if(dataClass.reasonDescription != null) {
            builder.putString("reasonDescription", dataClass.reasonDescription);
        }

        if(dataClass.insightMessageTitle != null) {
            builder.putString("insightMessageTitle", dataClass.insightMessageTitle);
        }

        if(dataClass.insightMessageDescription != null) {
            builder.putString("insightMessageDescription", dataClass.insightMessageDescription);
        }

        if(dataClass.refreshDocumentAction != null) {
            PotentialActionDataDocument refreshDocumentAction = dataClass.refreshDocumentAction;
            builder.putDocument("refreshDocumentAction", GenericDocument2.toGenericDocument(refreshDocumentAction));
        }

        if(dataClass.contentCategory != null) {
            builder.putString("contentCategory", dataClass.contentCategory);
        }

        // Card fields are read through getters, while the other fields are read directly.
        String cardTitle = dataClass.getCardTitle();
        if(cardTitle != null) {
            builder.putString("cardTitle", cardTitle);
        }

        String cardMessage = dataClass.getCardMessage();
        if(cardMessage != null) {
            builder.putString("cardMessage", cardMessage);
        }

        ImageResourceDataDocument cardImage = dataClass.getCardImage();
        if(cardImage != null) {
            builder.putDocument("cardImage", GenericDocument2.toGenericDocument(cardImage));
        }

        PotentialActionDataDocument cardReloadButtonClickAction = dataClass.getCardReloadButtonClickAction();
        if(cardReloadButtonClickAction != null) {
            builder.putDocument("cardReloadButtonClickAction", GenericDocument2.toGenericDocument(cardReloadButtonClickAction));
        }

        return builder.build();
    }
}
