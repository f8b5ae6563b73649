/*
 * Converts a suspicious-message block report between its Java document class and AppSearch's
 * GenericDocument form, and builds the matching AppSearch schema. getSchema appends property
 * configs in a fixed order. Properties built directly as parcels first pass a duplicate-name check
 * against the builder's name set. toGenericDocument writes the fields under the same property
 * names that fromGenericDocument reads back. The nested refreshDocumentAction is converted through
 * PotentialActionDataDocument in both directions. Null strings and a null action are left out when
 * writing and come back as null when reading, while schemaVersion and the three counts are always
 * written.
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
 * Keeps no per-instance state; its only field is the static schema name, so one instance can serve
 * any number of conversions.
 */
public final class $$__AppSearch__SuspiciousMessageBlockReportDataDocument implements DocumentClassFactory {
    /**
     * This is the schema type name used to key the schema built below and stamped on every
     * GenericDocument this factory creates. Renaming it yields a different type from the one
     * existing documents were written under.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:SuspiciousMessageBlockReport";

    /**
     * Returns both document classes so they are handled together with this one.
     * PotentialActionDataDocument backs the conversion of refreshDocumentAction in both
     * directions.
     */
    @Override
    public java.util.List<java.lang.Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    /**
     * Returns the same constant that getSchema and toGenericDocument use, so all three agree on
     * the type name.
     */
    public java.lang.String getSchemaName() {
        return SCHEMA_NAME;
    }

    /**
     * Builds the schema by appending configs to the builder one by one. Some are made directly as
     * parcels after a manual duplicate-name check. Others come from helper calls that receive the
     * builder and the next property names. A repeated name among the hand-checked properties
     * throws IllegalSchemaException.
     */
    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
        builder.setDescription("");
        // Both checks run on constant arguments: 2 lies in 1..3 and 0 in 0..1, so they pass. They
        // would throw IllegalArgumentException only if these constants were moved out of range.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // The same arguments (2, 2, integer indexing 0) are reused for the three count properties
        // further down, so all four long-style properties share one layout.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // A builder that was already built copies its collections before it changes them
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // The builder's name set is held in a local and reused by every later duplicate check, so
        // all hand-made parcels are checked against one shared set of names.
        ArraySet propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // ArraySet.add returns false when the name is already present. For example, a second
        // schemaVersion would throw here instead of storing two configs under one name.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // This is the only call that receives schemaVersionConfig after its name check. The names
        // reasonDescription and insightMessageTitle are passed through the two helpers. The
        // builder they return is fixed to cardinality 2 and tokenizer, indexing and joinable types
        // 0 before it is added.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig,
                        "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // insightMessageDescription is set up as a string builder and handed, with the schema
        // builder, to DocumentPropertyBuilder. The ArraySet it returns becomes the property list
        // of refreshDocumentAction's document indexing config.
        ArraySet nestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new ArrayList, so later changes to the ArraySet do not reach
        // this config. The false flag is passed along with the list.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshActionDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties),
                false);
        // Type code 6 goes with a schema type name and a document indexing config and no integer
        // config. This makes refreshDocumentAction a nested document of type
        // ContextualInsightData:PotentialAction.
        PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshActionDocumentConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String refreshActionName = refreshActionConfig.name;
        // The check uses the same shared name set as schemaVersion, so reusing either name for the
        // other would throw.
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
        }
        // refreshActionConfig goes through the same helper pair as schemaVersionConfig, this time
        // carrying contentCategory and cardTitle as the next names. The returned builder gets the
        // same four settings.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties,
                refreshActionConfig, "contentCategory", 2, 0), 0, 0, builder, "cardTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // countMaliciousMessages copies the schemaVersion layout.
        PropertyConfigParcel countMaliciousConfig = new PropertyConfigParcel("countMaliciousMessages", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String countMaliciousName = countMaliciousConfig.name;
        if (!propertyNames.add(countMaliciousName)) {
            throw new IllegalSchemaException("Property defined more than once: " + countMaliciousName);
        }
        // The config is appended straight to the list rather than through a helper, so the name
        // check just above is the only duplicate guard applied to it here.
        builder.properties.add(countMaliciousConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // countMessagesBlockedByAi follows exactly the same steps as countMaliciousMessages: range
        // checks, parcel, copy guard, name check, direct append.
        PropertyConfigParcel countBlockedByAiConfig = new PropertyConfigParcel("countMessagesBlockedByAi", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String countBlockedByAiName = countBlockedByAiConfig.name;
        if (!propertyNames.add(countBlockedByAiName)) {
            throw new IllegalSchemaException("Property defined more than once: " + countBlockedByAiName);
        }
        // This is also a direct append, so the order in builder.properties follows the order of
        // these blocks.
        builder.properties.add(countBlockedByAiConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // countMessagesBlockedByMe starts the same way, but it ends in a helper call instead of a
        // direct append.
        PropertyConfigParcel countBlockedByMeConfig = new PropertyConfigParcel("countMessagesBlockedByMe", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String countBlockedByMeName = countBlockedByMeConfig.name;
        if (!propertyNames.add(countBlockedByMeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + countBlockedByMeName);
        }
        // The helper pair receives countMessagesBlockedByMeConfig and carries
        // textMaliciousMessages and textMessagesBlockedByAi as the next names.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, countBlockedByMeConfig,
                "textMaliciousMessages", 2, 0), 0, 0, builder, "textMessagesBlockedByAi").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The remaining text properties start from fresh StringPropertyConfig builders. Each line
        // names one property in its own builder and passes the next name to the helper, so each
        // line covers two names.
        builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("textMessagesBlockedByMe").setCardinality(2).setTokenizerType(0), 0, 0, builder, "textCountMaliciousMessages").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("textCountMessagesBlockedByAi").setCardinality(2).setTokenizerType(0), 0, 0, builder, "textCountMessagesBlockedByMe").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Any duplicate among the hand-checked names has already thrown by this point, so reaching
        // build() means none of them repeated.
        return builder.build();
    }

    /**
     * The cast throws ClassCastException for any object that is not a
     * SuspiciousMessageBlockReportDataDocument. Null passes the cast and then fails when the typed
     * overload reads its fields.
     */
    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((SuspiciousMessageBlockReportDataDocument) obj);
    }

    /**
     * Rebuilds the document object. Namespace and id come from the metadata parcel; all other
     * values come from properties looked up by the names getSchema declares.
     */
    @Override
    public SuspiciousMessageBlockReportDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel documentMetadata = genericDocument.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        // getPropertyLong yields 0 when the property is absent, so a missing schemaVersion or
        // count reads as 0 rather than failing.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] reasonDescriptionArray = genericDocument.getPropertyStringArray("reasonDescription");
        // Strings are stored as arrays. A null or empty array maps to null; otherwise only the
        // first element is kept, e.g. ["a", "b"] becomes "a".
        String reasonDescription = (reasonDescriptionArray == null || reasonDescriptionArray.length == 0) ? null : reasonDescriptionArray[0];
        String[] insightMessageTitleArray = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = (insightMessageTitleArray == null || insightMessageTitleArray.length == 0) ? null : insightMessageTitleArray[0];
        String[] insightMessageDescriptionArray = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = (insightMessageDescriptionArray == null || insightMessageDescriptionArray.length == 0) ? null : insightMessageDescriptionArray[0];
        GenericDocument propertyDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        // The nested document is converted with the same mapping context. When
        // refreshDocumentAction is absent the result stays null.
        PotentialActionDataDocument potentialActionDataDocument = propertyDocument != null ? (PotentialActionDataDocument) propertyDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategoryArray = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = (contentCategoryArray == null || contentCategoryArray.length == 0) ? null : contentCategoryArray[0];
        String[] cardTitleArray = genericDocument.getPropertyStringArray("cardTitle");
        String cardTitle = (cardTitleArray == null || cardTitleArray.length == 0) ? null : cardTitleArray[0];
        // The three counts are read the same way as schemaVersion, so each defaults to 0 when
        // absent.
        long countMaliciousMessages = genericDocument.getPropertyLong("countMaliciousMessages");
        long countMessagesBlockedByAi = genericDocument.getPropertyLong("countMessagesBlockedByAi");
        long countMessagesBlockedByMe = genericDocument.getPropertyLong("countMessagesBlockedByMe");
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
        // The constructor takes the namespace, the text fields and the counts. id, schemaVersion,
        // refreshDocumentAction and contentCategory are not among its arguments, so the
        // assignments below are what carry them over; dropping one would lose that value.
        SuspiciousMessageBlockReportDataDocument suspiciousMessageBlockReportDataDocument = new SuspiciousMessageBlockReportDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, cardTitle, countMaliciousMessages, countMessagesBlockedByAi, countMessagesBlockedByMe, textMaliciousMessages, textMessagesBlockedByAi, textMessagesBlockedByMe, textCountMaliciousMessages, textCountMessagesBlockedByAi, textCountMessagesBlockedByMe);
        suspiciousMessageBlockReportDataDocument.id = id;
        suspiciousMessageBlockReportDataDocument.schemaVersion = schemaVersion;
        suspiciousMessageBlockReportDataDocument.refreshDocumentAction = potentialActionDataDocument;
        suspiciousMessageBlockReportDataDocument.contentCategory = contentCategory;
        return suspiciousMessageBlockReportDataDocument;
    }

    /**
     * Writes each field under the property name getSchema declares. Strings and the nested action
     * are set only when non-null, so a null field is simply absent, and fromGenericDocument turns
     * that absence back into null.
     */
    public GenericDocument toGenericDocument(SuspiciousMessageBlockReportDataDocument suspiciousMessageBlockReportDataDocument) throws AppSearchException {
        // The namespace and id are passed exactly as read from the object, and SCHEMA_NAME gives
        // the document its type.
        GenericDocument.Builder utils = new GenericDocument.Builder(suspiciousMessageBlockReportDataDocument.namespace, suspiciousMessageBlockReportDataDocument.id, SCHEMA_NAME);
        // Longs are always written, so a value of 0 is stored explicitly rather than left out.
        utils.setPropertyLong("schemaVersion", suspiciousMessageBlockReportDataDocument.schemaVersion);
        String reasonDescription = suspiciousMessageBlockReportDataDocument.reasonDescription;
        if (reasonDescription != null) {
            utils.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = suspiciousMessageBlockReportDataDocument.insightMessageTitle;
        if (insightMessageTitle != null) {
            utils.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = suspiciousMessageBlockReportDataDocument.insightMessageDescription;
        if (insightMessageDescription != null) {
            utils.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument potentialActionDataDocument = suspiciousMessageBlockReportDataDocument.refreshDocumentAction;
        if (potentialActionDataDocument != null) {
            // The nested PotentialActionDataDocument is turned into its own GenericDocument before
            // it is attached under refreshDocumentAction.
            utils.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(potentialActionDataDocument));
        }
        String contentCategory = suspiciousMessageBlockReportDataDocument.contentCategory;
        if (contentCategory != null) {
            utils.setPropertyString("contentCategory", contentCategory);
        }
        // From cardTitle onward, values are read through getters rather than direct field access.
        String cardTitle = suspiciousMessageBlockReportDataDocument.getCardTitle();
        if (cardTitle != null) {
            utils.setPropertyString("cardTitle", cardTitle);
        }
        // The three counts are written unconditionally, like schemaVersion, and come back
        // unchanged through getPropertyLong.
        utils.setPropertyLong("countMaliciousMessages", suspiciousMessageBlockReportDataDocument.getCountMaliciousMessages());
        utils.setPropertyLong("countMessagesBlockedByAi", suspiciousMessageBlockReportDataDocument.getCountMessagesBlockedByAi());
        utils.setPropertyLong("countMessagesBlockedByMe", suspiciousMessageBlockReportDataDocument.getCountMessagesBlockedByMe());
        String textMaliciousMessages = suspiciousMessageBlockReportDataDocument.getTextMaliciousMessages();
        if (textMaliciousMessages != null) {
            utils.setPropertyString("textMaliciousMessages", textMaliciousMessages);
        }
        String textMessagesBlockedByAi = suspiciousMessageBlockReportDataDocument.getTextMessagesBlockedByAi();
        if (textMessagesBlockedByAi != null) {
            utils.setPropertyString("textMessagesBlockedByAi", textMessagesBlockedByAi);
        }
        String textMessagesBlockedByMe = suspiciousMessageBlockReportDataDocument.getTextMessagesBlockedByMe();
        if (textMessagesBlockedByMe != null) {
            utils.setPropertyString("textMessagesBlockedByMe", textMessagesBlockedByMe);
        }
        String textCountMaliciousMessages = suspiciousMessageBlockReportDataDocument.getTextCountMaliciousMessages();
        if (textCountMaliciousMessages != null) {
            utils.setPropertyString("textCountMaliciousMessages", textCountMaliciousMessages);
        }
        String textCountMessagesBlockedByAi = suspiciousMessageBlockReportDataDocument.getTextCountMessagesBlockedByAi();
        if (textCountMessagesBlockedByAi != null) {
            utils.setPropertyString("textCountMessagesBlockedByAi", textCountMessagesBlockedByAi);
        }
        String textCountMessagesBlockedByMe = suspiciousMessageBlockReportDataDocument.getTextCountMessagesBlockedByMe();
        if (textCountMessagesBlockedByMe != null) {
            utils.setPropertyString("textCountMessagesBlockedByMe", textCountMessagesBlockedByMe);
        }
        // The built document carries SCHEMA_NAME as its type, which fromGenericDocument does not
        // check before reading properties.
        return utils.build();
    }
}
