/*
 * Maps a MoneyPointMonthlyEarnedDataDocument to and from an AppSearch GenericDocument and builds
 * the AppSearch schema that describes it. toGenericDocument writes each field under a fixed
 * property name. fromGenericDocument reads those same names back, keeps the first value of each
 * string or long array, and turns nested documents back into PotentialActionDataDocument through
 * the mapping context it is given. getSchema registers the same names, and
 * getDependencyDocumentClasses lists the document classes that the nested properties rely on. If a
 * property name changes in one method but not in the others, that field comes back as null after a
 * round trip.
 */
package com.samsung.android.sdk.aisuggestion.schema.wallet.moneypoint;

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

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;


/**
 * Converts MoneyPointMonthlyEarnedDataDocument to and from GenericDocument and builds its schema;
 * the property names used here must match those registered in getSchema.
 */
public final class $$__AppSearch__MoneyPointMonthlyEarnedDataDocument implements DocumentClassFactory {
    /**
     * Schema type name that every GenericDocument built here is tagged with, and that getSchema
     * uses to create the schema.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:MoneyPointMonthlyEarned";

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // Unchecked cast, so any other object type throws ClassCastException before any property
        // is written.
        return toGenericDocument((MoneyPointMonthlyEarnedDataDocument) obj);
    }

    @Override
    public MoneyPointMonthlyEarnedDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext map) throws AppSearchException {
        // Namespace and id come from the document metadata rather than from properties, so
        // getSchema does not register them as properties.
        String namespace = genericDocument.metadata.namespace;
        String id = genericDocument.metadata.id;
        // schemaVersion is a primitive, so a stored document that has no schemaVersion value reads
        // as 0 here rather than null.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] propertyValues = genericDocument.getPropertyStringArray("reasonDescription");
        // Each string property is stored as an array and only the first element is kept. For
        // example, ["a","b"] becomes "a", while a missing property or [] becomes null.
        String reasonDescription = propertyValues != null && propertyValues.length != 0 ? propertyValues[0] : null;
        propertyValues = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = propertyValues != null && propertyValues.length != 0 ? propertyValues[0] : null;
        propertyValues = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = propertyValues != null && propertyValues.length != 0 ? propertyValues[0] : null;
        // A nested action document is converted with the same mapping context as the outer
        // document. An absent property leaves the field null instead of creating an empty action.
        GenericDocument refreshDocumentActionDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument refreshDocumentAction = refreshDocumentActionDocument != null
                ? (PotentialActionDataDocument) refreshDocumentActionDocument.toDocumentClass(PotentialActionDataDocument.class, map) : null;
        propertyValues = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = propertyValues != null && propertyValues.length != 0 ? propertyValues[0] : null;
        GenericDocument tapActionDocument = genericDocument.getPropertyDocument("tapAction");
        PotentialActionDataDocument tapAction = tapActionDocument != null
                ? (PotentialActionDataDocument) tapActionDocument.toDocumentClass(PotentialActionDataDocument.class, map) : null;
        propertyValues = genericDocument.getPropertyStringArray("recommendImageEmoji");
        String recommendImageEmoji = propertyValues != null && propertyValues.length != 0 ? propertyValues[0] : null;
        propertyValues = genericDocument.getPropertyStringArray("currencyCode");
        String currencyCode = propertyValues != null && propertyValues.length != 0 ? propertyValues[0] : null;
        propertyValues = genericDocument.getPropertyStringArray("earnedPoint");
        String earnedPoint = propertyValues != null && propertyValues.length != 0 ? propertyValues[0] : null;
        propertyValues = genericDocument.getPropertyStringArray("earnedDescription");
        String earnedDescription = propertyValues != null && propertyValues.length != 0 ? propertyValues[0] : null;
        propertyValues = genericDocument.getPropertyStringArray("categoryMap");
        String categoryMap = propertyValues != null && propertyValues.length != 0 ? propertyValues[0] : null;
        propertyValues = genericDocument.getPropertyStringArray("firstButtonText");
        String firstButtonText = propertyValues != null && propertyValues.length != 0 ? propertyValues[0] : null;
        GenericDocument firstButtonActionDocument = genericDocument.getPropertyDocument("firstButtonAction");
        PotentialActionDataDocument firstButtonAction = firstButtonActionDocument != null
                ? (PotentialActionDataDocument) firstButtonActionDocument.toDocumentClass(PotentialActionDataDocument.class, map) : null;
        // issueDate is kept as a boxed Long so that an absent value stays null. By contrast,
        // schemaVersion above falls back to a primitive value.
        long[] issueDateValues = genericDocument.getPropertyLongArray("issueDate");
        Long issueDate = issueDateValues != null && issueDateValues.length != 0 ? Long.valueOf(issueDateValues[0]) : null;
        // The constructor takes only some of the fields, so id, schemaVersion,
        // refreshDocumentAction and contentCategory must be assigned right after it. Without those
        // assignments they would not carry the stored values.
        MoneyPointMonthlyEarnedDataDocument document = new MoneyPointMonthlyEarnedDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, tapAction, recommendImageEmoji, currencyCode, earnedPoint, earnedDescription, categoryMap, firstButtonText, firstButtonAction, issueDate);
        document.id = id;
        document.schemaVersion = schemaVersion;
        document.refreshDocumentAction = refreshDocumentAction;
        document.contentCategory = contentCategory;
        return document;
    }

    /**
     * namespace and id go into the builder's metadata, and schemaVersion is always written. Every
     * other field is written only when it is non-null, so a null field is left out of the document
     * and reads back as null in fromGenericDocument.
     */
    public GenericDocument toGenericDocument(MoneyPointMonthlyEarnedDataDocument dataClass) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.namespace, dataClass.id, SCHEMA_NAME);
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
        // Nested actions are turned into GenericDocuments with GenericDocument.fromDocumentClass
        // before being stored as document-typed properties.
        if (dataClass.refreshDocumentAction != null) {
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(dataClass.refreshDocumentAction));
        }
        if (dataClass.contentCategory != null) {
            builder.setPropertyString("contentCategory", dataClass.contentCategory);
        }
        // From here the fields are read through getters instead of direct field access. The
        // property names used must still match the ones registered in getSchema.
        PotentialActionDataDocument tapAction = dataClass.getTapAction();
        if (tapAction != null) {
            builder.setPropertyDocument("tapAction", GenericDocument.fromDocumentClass(tapAction));
        }
        String recommendImageEmoji = dataClass.getRecommendImageEmoji();
        if (recommendImageEmoji != null) {
            builder.setPropertyString("recommendImageEmoji", recommendImageEmoji);
        }
        String currencyCode = dataClass.getCurrencyCode();
        if (currencyCode != null) {
            builder.setPropertyString("currencyCode", currencyCode);
        }
        String earnedPoint = dataClass.getEarnedPoint();
        if (earnedPoint != null) {
            builder.setPropertyString("earnedPoint", earnedPoint);
        }
        String earnedDescription = dataClass.getEarnedDescription();
        if (earnedDescription != null) {
            builder.setPropertyString("earnedDescription", earnedDescription);
        }
        String categoryMap = dataClass.getCategoryMap();
        if (categoryMap != null) {
            builder.setPropertyString("categoryMap", categoryMap);
        }
        String firstButtonText = dataClass.getFirstButtonText();
        if (firstButtonText != null) {
            builder.setPropertyString("firstButtonText", firstButtonText);
        }
        PotentialActionDataDocument firstButtonAction = dataClass.getFirstButtonAction();
        if (firstButtonAction != null) {
            builder.setPropertyDocument("firstButtonAction", GenericDocument.fromDocumentClass(firstButtonAction));
        }
        // The null check keeps a missing issueDate from being unboxed, which would throw
        // NullPointerException when passed to setPropertyLong.
        Long issueDate = dataClass.getIssueDate();
        if (issueDate != null) {
            builder.setPropertyLong("issueDate", issueDate);
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // The three document-typed properties all point at the PotentialAction schema type, so
        // PotentialActionDataDocument must be listed here for that nested type to be known
        // alongside this schema.
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Each helper call below receives the previous property's config together with the name of
        // the next property. The properties are therefore chained, and their order follows the
        // order of these statements: schemaVersion first, issueDate last.
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
        builder.setDescription("");
        // Both checks compare literal constants that lie inside their ranges (2 in 1..3 and 0 in
        // 0..1), so they never throw as written. Changing a literal to a value outside its range
        // makes getSchema throw IllegalArgumentException.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion is created directly as a PropertyConfigParcel with an integer indexing
        // config, not through a property builder. That is why the built-flag reset and the
        // duplicate-name check that follow are done by hand.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections before modifying a builder that was already built
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // propertyNames holds every name registered so far. Its add method returns false for a
        // repeated name, which is turned into IllegalSchemaException, so each property name can
        // appear only once in this schema.
        ArraySet propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The set returned here is copied into refreshDocumentAction's
        // DocumentIndexingConfigParcel as its list of nested properties.
        ArraySet refreshNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // false is passed as the second PropertyConfigParcel.DocumentIndexingConfigParcel argument together with a copy of
        // the collected nested property names.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshNestedProperties), false);
        // Points refreshDocumentAction at the PotentialAction schema type. A type name that
        // differs from the nested class's schema name would not match the documents that
        // fromDocumentClass produces.
        PropertyConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshIndexingConfig, null, null,
                null);
        // This reset is repeated before every manual append so that the append never changes
        // collections that belong to a schema already built from this builder.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionConfig.name;
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
        }
        // contentCategory is chained after refreshDocumentAction, and the returned set becomes the
        // nested property list for tapAction.
        ArraySet tapNestedProperties = DocumentPropertyBuilder.build(ListBuilderHelper.addAndCreate(builder.properties, refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel tapIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(tapNestedProperties), false);
        // tapAction uses the same document type and cardinality as the other two action
        // properties. Only the nested property list it receives differs.
        PropertyConfigParcel tapActionConfig = new PropertyConfigParcel("tapAction", 6, 2, "ContextualInsightData:PotentialAction", null, tapIndexingConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String tapActionName = tapActionConfig.name;
        if (!propertyNames.add(tapActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + tapActionName);
        }
        // recommendImageEmoji and currencyCode are added here with the same string settings that
        // the earlier string properties use.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, tapActionConfig, "recommendImageEmoji", 2, 0), 0, 0, builder, "currencyCode").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // earnedPoint and earnedDescription are added the same way, so they share the string
        // cardinality, tokenizer, indexing and joinable settings.
        builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("earnedPoint").setCardinality(2).setTokenizerType(0), 0, 0, builder, "earnedDescription").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // categoryMap and firstButtonText are built and passed in here. The returned set becomes
        // the nested property list for firstButtonAction.
        ArraySet firstButtonNestedProperties = BooleanPropertyBuilder.addAndCreateSet(builder,
                ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("categoryMap").setCardinality(2).setTokenizerType(0), 0, 0, builder,
                "firstButtonText").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel firstButtonIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(firstButtonNestedProperties), false);
        // firstButtonAction is the third property of the PotentialAction type and goes through the
        // same name check before it is appended.
        PropertyConfigParcel firstButtonActionConfig = new PropertyConfigParcel("firstButtonAction", 6, 2, "ContextualInsightData:PotentialAction", null, firstButtonIndexingConfig, null, null,
                null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String firstButtonActionName = firstButtonActionConfig.name;
        if (!propertyNames.add(firstButtonActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + firstButtonActionName);
        }
        // The config is appended straight to the list after the name check because it was built as
        // a parcel, not through a builder passed to addProperty.
        builder.properties.add(firstButtonActionConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // issueDate is configured like schemaVersion. toGenericDocument writes it only when it is
        // non-null, so stored documents may lack it, which fromGenericDocument reads as null.
        PropertyConfigParcel issueDateConfig = new PropertyConfigParcel("issueDate", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String issueDateName = issueDateConfig.name;
        if (!propertyNames.add(issueDateName)) {
            throw new IllegalSchemaException("Property defined more than once: " + issueDateName);
        }
        builder.properties.add(issueDateConfig);
        return builder.build();
    }
}
