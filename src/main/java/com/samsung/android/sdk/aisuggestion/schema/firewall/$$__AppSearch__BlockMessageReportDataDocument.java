/*
 * Maps a BlockMessageReportDataDocument to and from an AppSearch GenericDocument and describes the
 * AppSearch schema for it, under the type name ContextualInsightData:BlockMessageReport.
 * toGenericDocument copies each field into a named property, and fromGenericDocument reads the
 * same names back into a new object. getSchema declares those names on one
 * AppSearchSchema.Builder, checking each name against the builder's name set so that a repeat
 * fails fast. The property names must agree in all three places, because a document is written and
 * read by name. The nested refreshDocumentAction value travels as a GenericDocument of
 * PotentialActionDataDocument, which is one of the two classes listed as dependencies.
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
 * Holds no state, so one instance can serve any number of conversions; every method works only on
 * its arguments or on a builder it creates itself.
 */
public final class $$__AppSearch__BlockMessageReportDataDocument implements DocumentClassFactory {
    /**
     * Same text as the type passed to GenericDocument.Builder, to AppSearchSchema.Builder and
     * returned by getSchemaName; changing one without the others would write documents under a
     * type the schema does not declare.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:BlockMessageReport";

    /**
     * Casts and delegates to the typed overload, so passing any object that is not a
     * BlockMessageReportDataDocument ends in a ClassCastException rather than an
     * AppSearchException.
     */
    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((BlockMessageReportDataDocument) obj);
    }

    /**
     * Lists AppDomainDataDocument and PotentialActionDataDocument as the classes whose schemas
     * this one depends on; the nested refreshDocumentAction property is of the PotentialAction
     * type.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    /**
     * Builds the stored form of one report: namespace, id and schema type go into the builder, and
     * then each field becomes one property. Numbers are always written, while strings and the
     * nested action are written only when non-null, so a null field leaves its property out
     * entirely instead of storing an empty value.
     */
    public GenericDocument toGenericDocument(BlockMessageReportDataDocument blockMessageReportDataDocument) throws AppSearchException {
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(blockMessageReportDataDocument.namespace, blockMessageReportDataDocument.id, "ContextualInsightData:BlockMessageReport");
        // schemaVersion is a primitive long and so is set unconditionally, even when it is 0.
        genericDocumentBuilder.setPropertyLong("schemaVersion", blockMessageReportDataDocument.schemaVersion);
        // Each nullable string follows the same pattern: read once into a local, then set only if
        // present; fromGenericDocument turns a missing property back into null, so null survives a
        // round trip.
        String reasonDescription = blockMessageReportDataDocument.reasonDescription;
        if (reasonDescription != null) {
            genericDocumentBuilder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = blockMessageReportDataDocument.insightMessageTitle;
        if (insightMessageTitle != null) {
            genericDocumentBuilder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = blockMessageReportDataDocument.insightMessageDescription;
        if (insightMessageDescription != null) {
            genericDocumentBuilder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        // The nested action is converted with GenericDocument.fromDocumentClass, which needs a
        // factory for PotentialActionDataDocument; a null action is simply skipped.
        PotentialActionDataDocument refreshDocumentAction = blockMessageReportDataDocument.refreshDocumentAction;
        if (refreshDocumentAction != null) {
            genericDocumentBuilder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = blockMessageReportDataDocument.contentCategory;
        if (contentCategory != null) {
            genericDocumentBuilder.setPropertyString("contentCategory", contentCategory);
        }
        // From here the values come from getters rather than fields, but the null rule is the
        // same.
        String cardTitle = blockMessageReportDataDocument.getCardTitle();
        if (cardTitle != null) {
            genericDocumentBuilder.setPropertyString("cardTitle", cardTitle);
        }
        // The five counts are longs and are always written; for example, a report with 3 spam and
        // 0 phrase blocks stores both 3 and 0 explicitly.
        genericDocumentBuilder.setPropertyLong("countMessagesBlockedBySpam", blockMessageReportDataDocument.getCountMessagesBlockedBySpam());
        genericDocumentBuilder.setPropertyLong("countNonContactMessages", blockMessageReportDataDocument.getCountNonContactMessages());
        genericDocumentBuilder.setPropertyLong("countMessagesBlockedByPhrase", blockMessageReportDataDocument.getCountMessagesBlockedByPhrase());
        genericDocumentBuilder.setPropertyLong("countMessagesBlockedByBlockList", blockMessageReportDataDocument.getCountMessagesBlockedByBlockList());
        genericDocumentBuilder.setPropertyLong("countMessagesBlockedByAreaBlock", blockMessageReportDataDocument.getCountMessagesBlockedByAreaBlock());
        // The text* values pair with the counts above, each being an optional string written only
        // when non-null.
        String textMessagesBlockedBySpam = blockMessageReportDataDocument.getTextMessagesBlockedBySpam();
        if (textMessagesBlockedBySpam != null) {
            genericDocumentBuilder.setPropertyString("textMessagesBlockedBySpam", textMessagesBlockedBySpam);
        }
        String textNonContactMessages = blockMessageReportDataDocument.getTextNonContactMessages();
        if (textNonContactMessages != null) {
            genericDocumentBuilder.setPropertyString("textNonContactMessages", textNonContactMessages);
        }
        String textMessagesBlockedByPhrase = blockMessageReportDataDocument.getTextMessagesBlockedByPhrase();
        if (textMessagesBlockedByPhrase != null) {
            genericDocumentBuilder.setPropertyString("textMessagesBlockedByPhrase", textMessagesBlockedByPhrase);
        }
        String textMessagesBlockedByBlockList = blockMessageReportDataDocument.getTextMessagesBlockedByBlockList();
        if (textMessagesBlockedByBlockList != null) {
            genericDocumentBuilder.setPropertyString("textMessagesBlockedByBlockList", textMessagesBlockedByBlockList);
        }
        String textMessagesBlockedByAreaBlock = blockMessageReportDataDocument.getTextMessagesBlockedByAreaBlock();
        if (textMessagesBlockedByAreaBlock != null) {
            genericDocumentBuilder.setPropertyString("textMessagesBlockedByAreaBlock", textMessagesBlockedByAreaBlock);
        }
        String textCountMessagesBlockedBySpam = blockMessageReportDataDocument.getTextCountMessagesBlockedBySpam();
        if (textCountMessagesBlockedBySpam != null) {
            genericDocumentBuilder.setPropertyString("textCountMessagesBlockedBySpam", textCountMessagesBlockedBySpam);
        }
        String textCountNonContactMessages = blockMessageReportDataDocument.getTextCountNonContactMessages();
        if (textCountNonContactMessages != null) {
            genericDocumentBuilder.setPropertyString("textCountNonContactMessages", textCountNonContactMessages);
        }
        String textCountMessagesBlockedByPhrase = blockMessageReportDataDocument.getTextCountMessagesBlockedByPhrase();
        if (textCountMessagesBlockedByPhrase != null) {
            genericDocumentBuilder.setPropertyString("textCountMessagesBlockedByPhrase", textCountMessagesBlockedByPhrase);
        }
        String textCountMessagesBlockedByBlockList = blockMessageReportDataDocument.getTextCountMessagesBlockedByBlockList();
        if (textCountMessagesBlockedByBlockList != null) {
            genericDocumentBuilder.setPropertyString("textCountMessagesBlockedByBlockList", textCountMessagesBlockedByBlockList);
        }
        String textCountMessagesBlockedByAreaBlock = blockMessageReportDataDocument.getTextCountMessagesBlockedByAreaBlock();
        if (textCountMessagesBlockedByAreaBlock != null) {
            genericDocumentBuilder.setPropertyString("textCountMessagesBlockedByAreaBlock", textCountMessagesBlockedByAreaBlock);
        }
        // Build freezes the collected properties into the document returned to the caller.
        return genericDocumentBuilder.build();
    }

    /**
     * Reverses toGenericDocument: it reads every property by the same name, passes most values to
     * the constructor, then assigns id, schemaVersion, refreshDocumentAction and contentCategory
     * as fields because the constructor does not take them.
     */
    @Override
    public BlockMessageReportDataDocument fromGenericDocument(GenericDocument genericDocument2, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from the document metadata, not from properties, matching how
        // toGenericDocument placed them in the builder constructor.
        String namespace = genericDocument2.metadata.namespace;
        String id = genericDocument2.metadata.id;
        // getPropertyLong yields 0 when the property is absent, so an older document without a
        // count reads back as 0 rather than failing.
        long schemaVersion = genericDocument2.getPropertyLong("schemaVersion");
        // Strings are stored as arrays; only the first element is used, and a null or empty array
        // becomes null. For example, ["a", "b"] gives "a" and an absent property gives null.
        String[] reasonDescriptionValues = genericDocument2.getPropertyStringArray("reasonDescription");
        // Declared early with a null default and filled only at the contentCategory check below;
        // the effect is the same as the ternary used for the other strings.
        String contentCategory = null;
        String reasonDescription = (reasonDescriptionValues == null || reasonDescriptionValues.length == 0) ? null : reasonDescriptionValues[0];
        String[] insightMessageTitleValues = genericDocument2.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = (insightMessageTitleValues == null || insightMessageTitleValues.length == 0) ? null : insightMessageTitleValues[0];
        String[] insightMessageDescriptionValues = genericDocument2.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = (insightMessageDescriptionValues == null || insightMessageDescriptionValues.length == 0) ? null : insightMessageDescriptionValues[0];
        // An absent nested document stays null; otherwise it is turned back into a
        // PotentialActionDataDocument through the same mapping context, so nested types resolve
        // the same way as the outer one.
        GenericDocument refreshActionDocument = genericDocument2.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument refreshDocumentAction = refreshActionDocument != null ? (PotentialActionDataDocument) refreshActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategoryValues = genericDocument2.getPropertyStringArray("contentCategory");
        if (contentCategoryValues != null && contentCategoryValues.length != 0) {
            contentCategory = contentCategoryValues[0];
        }
        String[] cardTitleValues = genericDocument2.getPropertyStringArray("cardTitle");
        String cardTitle = (cardTitleValues == null || cardTitleValues.length == 0) ? null : cardTitleValues[0];
        // All five counts are read the same way, each defaulting to 0 when missing.
        long countMessagesBlockedBySpam = genericDocument2.getPropertyLong("countMessagesBlockedBySpam");
        long countNonContactMessages = genericDocument2.getPropertyLong("countNonContactMessages");
        long countMessagesBlockedByPhrase = genericDocument2.getPropertyLong("countMessagesBlockedByPhrase");
        long countMessagesBlockedByBlockList = genericDocument2.getPropertyLong("countMessagesBlockedByBlockList");
        long countMessagesBlockedByAreaBlock = genericDocument2.getPropertyLong("countMessagesBlockedByAreaBlock");
        String[] textMessagesBlockedBySpamValues = genericDocument2.getPropertyStringArray("textMessagesBlockedBySpam");
        String textMessagesBlockedBySpam = (textMessagesBlockedBySpamValues == null || textMessagesBlockedBySpamValues.length == 0) ? null : textMessagesBlockedBySpamValues[0];
        String[] textNonContactMessagesValues = genericDocument2.getPropertyStringArray("textNonContactMessages");
        String textNonContactMessages = (textNonContactMessagesValues == null || textNonContactMessagesValues.length == 0) ? null : textNonContactMessagesValues[0];
        String[] textMessagesBlockedByPhraseValues = genericDocument2.getPropertyStringArray("textMessagesBlockedByPhrase");
        String textMessagesBlockedByPhrase = (textMessagesBlockedByPhraseValues == null || textMessagesBlockedByPhraseValues.length == 0) ? null : textMessagesBlockedByPhraseValues[0];
        String[] textMessagesBlockedByBlockListValues = genericDocument2.getPropertyStringArray("textMessagesBlockedByBlockList");
        String textMessagesBlockedByBlockList = (textMessagesBlockedByBlockListValues == null || textMessagesBlockedByBlockListValues.length == 0) ? null : textMessagesBlockedByBlockListValues[0];
        String[] textMessagesBlockedByAreaBlockValues = genericDocument2.getPropertyStringArray("textMessagesBlockedByAreaBlock");
        String textMessagesBlockedByAreaBlock = (textMessagesBlockedByAreaBlockValues == null || textMessagesBlockedByAreaBlockValues.length == 0) ? null : textMessagesBlockedByAreaBlockValues[0];
        String[] textCountMessagesBlockedBySpamValues = genericDocument2.getPropertyStringArray("textCountMessagesBlockedBySpam");
        String textCountMessagesBlockedBySpam = (textCountMessagesBlockedBySpamValues == null || textCountMessagesBlockedBySpamValues.length == 0) ? null : textCountMessagesBlockedBySpamValues[0];
        String[] textCountNonContactMessagesValues = genericDocument2.getPropertyStringArray("textCountNonContactMessages");
        String textCountNonContactMessages = (textCountNonContactMessagesValues == null || textCountNonContactMessagesValues.length == 0) ? null : textCountNonContactMessagesValues[0];
        String[] textCountMessagesBlockedByPhraseValues = genericDocument2.getPropertyStringArray("textCountMessagesBlockedByPhrase");
        String textCountMessagesBlockedByPhrase = (textCountMessagesBlockedByPhraseValues == null || textCountMessagesBlockedByPhraseValues.length == 0) ? null : textCountMessagesBlockedByPhraseValues[0];
        String[] textCountMessagesBlockedByBlockListValues = genericDocument2.getPropertyStringArray("textCountMessagesBlockedByBlockList");
        String textCountMessagesBlockedByBlockList = (textCountMessagesBlockedByBlockListValues == null || textCountMessagesBlockedByBlockListValues.length == 0) ? null : textCountMessagesBlockedByBlockListValues[0];
        String[] textCountMessagesBlockedByAreaBlockValues = genericDocument2.getPropertyStringArray("textCountMessagesBlockedByAreaBlock");
        String textCountMessagesBlockedByAreaBlock = (textCountMessagesBlockedByAreaBlockValues == null || textCountMessagesBlockedByAreaBlockValues.length == 0) ? null : textCountMessagesBlockedByAreaBlockValues[0];
        // Argument order must match the constructor exactly: namespace, the three insight strings,
        // cardTitle, the five counts, the five text values and then the five textCount values;
        // swapping two same-typed arguments would compile yet mix up the fields.
        BlockMessageReportDataDocument blockMessageReportDataDocument = new BlockMessageReportDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, cardTitle, countMessagesBlockedBySpam, countNonContactMessages, countMessagesBlockedByPhrase, countMessagesBlockedByBlockList, countMessagesBlockedByAreaBlock, textMessagesBlockedBySpam, textNonContactMessages, textMessagesBlockedByPhrase, textMessagesBlockedByBlockList, textMessagesBlockedByAreaBlock, textCountMessagesBlockedBySpam, textCountNonContactMessages, textCountMessagesBlockedByPhrase, textCountMessagesBlockedByBlockList, textCountMessagesBlockedByAreaBlock);
        // id and schemaVersion are set after construction because the constructor takes neither;
        // leaving them out would lose the stored id and version.
        blockMessageReportDataDocument.id = id;
        blockMessageReportDataDocument.schemaVersion = schemaVersion;
        // Restores the nested action and category that the constructor also does not take.
        blockMessageReportDataDocument.refreshDocumentAction = refreshDocumentAction;
        blockMessageReportDataDocument.contentCategory = contentCategory;
        return blockMessageReportDataDocument;
    }

    /**
     * Creates a new builder on each call, so nothing carries over between calls. It adds the
     * properties in the same order that toGenericDocument writes them, and each step that changes
     * the builder directly first clears its built state and then registers the property name.
     */
    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:BlockMessageReport");
        schemaBuilder.setDescription("");
        // The bounds checks use fixed arguments, so they pass on every call.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion is declared as an optional long property with an integer indexing config;
        // it is the first property registered.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // A builder that was already built gets its own copies before it is changed again
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // Held in a local and reused by every later duplicate check; the reset blocks below copy
        // only properties and parentTypes, so this reference keeps pointing at the builder's live
        // name set.
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // Set.add returns false for a name already present, so defining any property twice stops
        // schema creation with IllegalSchemaException instead of producing an ambiguous schema.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The schemaVersion config is handed to ListBuilderHelper.addAndCreate together with the
        // builder's property list, and the builder chain that results is finished and passed to
        // addProperty.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The set returned here is used below as the list of nested properties for
        // refreshDocumentAction.
        ArraySet refreshActionProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new ArrayList, so changes made later to the returned set do not
        // reach the config.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshActionDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshActionProperties), false);
        // refreshDocumentAction is declared as a nested document property whose schema type is
        // ContextualInsightData:PotentialAction; stored values must be of that type.
        PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshActionDocumentConfig, null, null,
                null);
        // Checked again because the helper calls above received schemaBuilder and may have built
        // it; the check must come before the list is changed.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // Same duplicate-name rule as for schemaVersion, applied before the config is handed on.
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
        }
        // The helper receives refreshActionConfig with the property list, as with schemaVersion
        // above, followed by the contentCategory and cardTitle names.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder, "cardTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Each count property repeats the same four steps as schemaVersion: bounds checks,
        // optional long config, built-state reset and duplicate-name check.
        PropertyConfigParcel spamCountConfig = new PropertyConfigParcel("countMessagesBlockedBySpam", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String spamCountName = spamCountConfig.name;
        if (!propertyNames.add(spamCountName)) {
            throw new IllegalSchemaException("Property defined more than once: " + spamCountName);
        }
        // The name was registered by hand just above, so the config goes straight into the list;
        // routing it through addProperty would register the name a second time and throw.
        schemaBuilder.properties.add(spamCountConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel nonContactCountConfig = new PropertyConfigParcel("countNonContactMessages", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String nonContactCountName = nonContactCountConfig.name;
        if (!propertyNames.add(nonContactCountName)) {
            throw new IllegalSchemaException("Property defined more than once: " + nonContactCountName);
        }
        schemaBuilder.properties.add(nonContactCountConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel phraseCountConfig = new PropertyConfigParcel("countMessagesBlockedByPhrase", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String phraseCountName = phraseCountConfig.name;
        if (!propertyNames.add(phraseCountName)) {
            throw new IllegalSchemaException("Property defined more than once: " + phraseCountName);
        }
        schemaBuilder.properties.add(phraseCountConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel blockListCountConfig = new PropertyConfigParcel("countMessagesBlockedByBlockList", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String blockListCountName = blockListCountConfig.name;
        if (!propertyNames.add(blockListCountName)) {
            throw new IllegalSchemaException("Property defined more than once: " + blockListCountName);
        }
        schemaBuilder.properties.add(blockListCountConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel areaBlockCountConfig = new PropertyConfigParcel("countMessagesBlockedByAreaBlock", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String areaBlockCountName = areaBlockCountConfig.name;
        if (!propertyNames.add(areaBlockCountName)) {
            throw new IllegalSchemaException("Property defined more than once: " + areaBlockCountName);
        }
        // The last count config is handed on through the helper, and after it come the paired text
        // properties, which are the string form of each count.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, areaBlockCountConfig, "textMessagesBlockedBySpam", 2, 0), 0, 0, schemaBuilder, "textNonContactMessages").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The remaining string properties go through addProperty, which performs its own
        // duplicate-name check.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("textMessagesBlockedByPhrase").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "textMessagesBlockedByBlockList").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("textMessagesBlockedByAreaBlock").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "textCountMessagesBlockedBySpam").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("textCountNonContactMessages").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "textCountMessagesBlockedByPhrase").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("textCountMessagesBlockedByBlockList").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "textCountMessagesBlockedByAreaBlock").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Returns the finished schema; a later call to getSchema starts again from a fresh
        // builder.
        return schemaBuilder.build();
    }

    /**
     * Returns the same literal as SCHEMA_NAME.
     */
    public String getSchemaName() {
        return "ContextualInsightData:BlockMessageReport";
    }
}
