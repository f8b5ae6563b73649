/*
 * Pairs TransitKrDataDocument with an AppSearch schema and converts it in both directions.
 * getSchema builds a long schemaVersion, a series of string properties and two nested properties
 * of type ContextualInsightData:PotentialAction, refusing any explicitly built name that is
 * already in the builder's name set. fromGenericDocument rebuilds the object from a
 * GenericDocument, converting nested documents through the mapping context, and toGenericDocument
 * reverses it. Null fields are skipped on write and missing or empty properties become null on
 * read, so nulls round-trip; schemaVersion is always written.
 */
package com.samsung.android.sdk.aisuggestion.schema.wallet.transit;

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
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;

/**
 * Converts TransitKrDataDocument to and from a GenericDocument under
 * "ContextualInsightData:TransitKr"; the property names must stay the same in getSchema,
 * fromGenericDocument and toGenericDocument.
 */
public final class $$__AppSearch__TransitKrDataDocument implements DocumentClassFactory {
    /**
     * The literal is repeated in getSchema, getSchemaName and toGenericDocument; keep every copy
     * identical to this constant.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:TransitKr";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Both nested properties in getSchema hold PotentialActionDataDocument values, so that
        // class must stay listed while they exist.
        return ClassListUtil.listOf(
            AppDomainDataDocument.class,
            PotentialActionDataDocument.class
        );
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:TransitKr");
        builder.setDescription("");
        // Validates the cardinality literal 2 used by the schemaVersion parcel against bounds 1 to
        // 3; with these literals it passes, and it only throws if the value is edited out of
        // range.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Same kind of guard for the indexing code 0 that goes into IntegerIndexingConfigParcel on
        // the next line.
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // A raw parcel bypasses the config builders, which is why its name is checked against
        // propertyNames by hand below before the parcel is added.
        PropertyConfigParcel schemaVersionProperty = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // A built schema shares its lists, so they are copied before changing them again
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // The name set belongs to the builder and is shared by every later check; if add finds the
        // name already present it returns false and the build stops with IllegalSchemaException,
        // for example on a second "refreshDocumentAction".
        ArraySet __propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionProperty.name;
        if (!__propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // Adds schemaVersion and the string properties that follow it
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionProperty, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The helper receives the insightMessageDescription string config; its returned set is
        // copied into the nested-property list of refreshDocumentAction.
        ArraySet refreshDocumentActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        // Checks the cardinality 2 that the refreshDocumentAction parcel below passes.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshDocumentActionNested), false);
        // Holds a nested ContextualInsightData:PotentialAction document, read back in
        // fromGenericDocument as a PotentialActionDataDocument.
        PropertyConfigParcel refreshDocumentActionProperty = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshDocumentActionConfig, null, null,
                null);
        // The copy guard is repeated before the next name check and list change.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionProperty.name;
        if (!__propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
        }
        // Adds refreshDocumentAction and the string properties that follow it
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, refreshDocumentActionProperty, "contentCategory", 2, 0), 0, 0, builder, "cardTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // This helper call takes the cardMessage string config, and its returned set becomes the
        // nested-property list for cardReloadButtonClickAction.
        ArraySet cardReloadButtonClickActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("cardMessage").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel cardReloadButtonClickActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(cardReloadButtonClickActionNested), false);
        // Second property of schema type ContextualInsightData:PotentialAction, next to
        // refreshDocumentAction; both map to PotentialActionDataDocument.
        PropertyConfigParcel cardReloadButtonClickActionProperty = new PropertyConfigParcel("cardReloadButtonClickAction", 6, 2, "ContextualInsightData:PotentialAction", null, cardReloadButtonClickActionConfig, null,
                null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String cardReloadButtonClickActionName = cardReloadButtonClickActionProperty.name;
        if (!__propertyNames.add(cardReloadButtonClickActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + cardReloadButtonClickActionName);
        }
        // Appended straight to the list once its name has passed the check; build then marks the
        // builder as built, which is the state the copy guards react to.
        builder.properties.add(cardReloadButtonClickActionProperty);
        return builder.build();
    }

    /**
     * Returns the same literal as SCHEMA_NAME and the builder name in getSchema; all three must
     * stay equal.
     */
    public String getSchemaName() {
        return "ContextualInsightData:TransitKr";
    }

    @Override
    public GenericDocument toGenericDocument(Object document) throws AppSearchException {
        // Unchecked cast: an argument of another type throws ClassCastException before the typed
        // overload runs.
        return this.toGenericDocument((TransitKrDataDocument)document);
    }

    @Override
    public TransitKrDataDocument fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id are taken from the metadata, not from properties, and passed back to
        // the object as they are.
        GenericDocumentParcel __metadata = genericDoc.metadata;
        String __namespace = __metadata.namespace;
        String __id = __metadata.id;
        // Reads 0 if the document has no schemaVersion value, since getPropertyLong falls back to
        // 0.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String[] reasonDescriptionValues = genericDoc.getPropertyStringArray("reasonDescription");
        String reasonDescription = null;
        // No value and an empty array both leave the field null; otherwise the first element wins,
        // so ["x", "y"] gives "x". The remaining string properties are read the same way.
        String[] nonEmptyReasonDescription = reasonDescriptionValues != null && reasonDescriptionValues.length != 0 ? reasonDescriptionValues : null;
        if(nonEmptyReasonDescription != null) {
            reasonDescription = nonEmptyReasonDescription[0];
        }

        String[] insightMessageTitleValues = genericDoc.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = null;
        String[] nonEmptyInsightMessageTitle = insightMessageTitleValues == null || (insightMessageTitleValues.length == 0) ? null : insightMessageTitleValues;
        if(nonEmptyInsightMessageTitle != null) {
            insightMessageTitle = nonEmptyInsightMessageTitle[0];
        }

        String[] insightMessageDescriptionValues = genericDoc.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = null;
        String[] nonEmptyInsightMessageDescription = insightMessageDescriptionValues == null || (insightMessageDescriptionValues.length == 0) ? null : insightMessageDescriptionValues;
        if(nonEmptyInsightMessageDescription != null) {
            insightMessageDescription = nonEmptyInsightMessageDescription[0];
        }

        GenericDocument refreshDocumentActionDoc = genericDoc.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument refreshDocumentAction = null;
        if(refreshDocumentActionDoc != null) {
            refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentActionDoc.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        }

        // contentCategory is read here but assigned after construction, since the constructor
        // takes no such argument.
        String[] contentCategoryValues = genericDoc.getPropertyStringArray("contentCategory");
        String contentCategory = null;
        String[] nonEmptyContentCategory = contentCategoryValues == null || (contentCategoryValues.length == 0) ? null : contentCategoryValues;
        if(nonEmptyContentCategory != null) {
            contentCategory = nonEmptyContentCategory[0];
        }

        String[] cardTitleValues = genericDoc.getPropertyStringArray("cardTitle");
        String cardTitle = null;
        String[] nonEmptyCardTitle = cardTitleValues == null || (cardTitleValues.length == 0) ? null : cardTitleValues;
        if(nonEmptyCardTitle != null) {
            cardTitle = nonEmptyCardTitle[0];
        }

        String[] cardMessageValues = genericDoc.getPropertyStringArray("cardMessage");
        String cardMessage = null;
        String[] nonEmptyCardMessage = cardMessageValues == null || (cardMessageValues.length == 0) ? null : cardMessageValues;
        if(nonEmptyCardMessage != null) {
            cardMessage = nonEmptyCardMessage[0];
        }

        GenericDocument cardReloadButtonClickActionDoc = genericDoc.getPropertyDocument("cardReloadButtonClickAction");
        PotentialActionDataDocument cardReloadButtonClickAction = null;
        if(cardReloadButtonClickActionDoc != null) {
            cardReloadButtonClickAction = (PotentialActionDataDocument) cardReloadButtonClickActionDoc.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        }

        // The constructor gets the namespace plus six values; id, schemaVersion,
        // refreshDocumentAction and contentCategory are assigned afterwards as fields, so those
        // four must remain writable on the data class.
        TransitKrDataDocument transitKrDataDocument = new TransitKrDataDocument(__namespace, reasonDescription, insightMessageTitle, insightMessageDescription, cardTitle, cardMessage, cardReloadButtonClickAction);
        transitKrDataDocument.id = __id;
        transitKrDataDocument.schemaVersion = schemaVersion;
        transitKrDataDocument.refreshDocumentAction = refreshDocumentAction;
        transitKrDataDocument.contentCategory = contentCategory;
        return transitKrDataDocument;
    }

    public GenericDocument toGenericDocument(TransitKrDataDocument dataClass) throws AppSearchException {
        // The builder is tied to the schema name literal here, which has to equal the one
        // registered by getSchema.
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.namespace, dataClass.id, "ContextualInsightData:TransitKr");
        // Always written, even as 0, while the other properties are set only when non-null; an
        // unset value therefore stays absent and comes back as null.
        builder.setPropertyLong("schemaVersion", dataClass.schemaVersion);
        if(dataClass.reasonDescription != null) {
            builder.setPropertyString("reasonDescription", dataClass.reasonDescription);
        }

        if(dataClass.insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", dataClass.insightMessageTitle);
        }

        if(dataClass.insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", dataClass.insightMessageDescription);
        }

        if(dataClass.refreshDocumentAction != null) {
            PotentialActionDataDocument refreshDocumentAction = dataClass.refreshDocumentAction;
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }

        if(dataClass.contentCategory != null) {
            builder.setPropertyString("contentCategory", dataClass.contentCategory);
        }

        // The remaining values are read through getters rather than fields, with the same null
        // handling.
        String cardTitle = dataClass.getCardTitle();
        if(cardTitle != null) {
            builder.setPropertyString("cardTitle", cardTitle);
        }

        String cardMessage = dataClass.getCardMessage();
        if(cardMessage != null) {
            builder.setPropertyString("cardMessage", cardMessage);
        }

        PotentialActionDataDocument cardReloadButtonClickAction = dataClass.getCardReloadButtonClickAction();
        if(cardReloadButtonClickAction != null) {
            builder.setPropertyDocument("cardReloadButtonClickAction", GenericDocument.fromDocumentClass(cardReloadButtonClickAction));
        }

        return builder.build();
    }
}
