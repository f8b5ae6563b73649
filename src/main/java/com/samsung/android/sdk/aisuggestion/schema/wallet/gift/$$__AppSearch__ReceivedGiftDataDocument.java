/*
 * Maps ReceivedGiftDataDocument objects to and from AppSearch GenericDocuments and builds their
 * schema. String properties are handed to helper calls in pairs, refreshDocumentAction is a nested
 * document of the PotentialAction schema type, and the two long dates are checked and appended
 * directly at the end. Every direct add copies the builder's collections if it was already built
 * and rejects a repeated name. In fromGenericDocument, strings keep their first value and longs
 * default to 0, including issueDate.
 */
package com.samsung.android.sdk.aisuggestion.schema.wallet.gift;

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
 * Converts ReceivedGiftDataDocument to and from a GenericDocument under
 * "ContextualInsightData:ReceivedGift".
 */
public final class $$__AppSearch__ReceivedGiftDataDocument implements DocumentClassFactory {

    /**
     * getSchema, getSchemaName and toGenericDocument repeat this literal, so a rename must change
     * all four places.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:ReceivedGift";

    public $$__AppSearch__ReceivedGiftDataDocument() {
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // PotentialActionDataDocument supplies the nested refreshDocumentAction property, which
        // getSchema points at the ContextualInsightData:PotentialAction type.
        return ClassListUtil.listOf(
                AppDomainDataDocument.class,
                PotentialActionDataDocument.class);
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Property names are handed over in this order: schemaVersion, reasonDescription,
        // insightMessageTitle, insightMessageDescription, refreshDocumentAction, contentCategory,
        // title, linkUrl, cardArtColor, cardFontColor, brandName, brandImage, productImage,
        // expireDate, issueDate.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:ReceivedGift");
        schemaBuilder.setDescription("");
        // These checks pass for the constants used. Putting a value outside 1..3 or 0..1 makes
        // them throw IllegalArgumentException.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // A long-valued property with cardinality 2 and integer indexing type 0, read back with
        // getPropertyLong.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections shared with a previously built schema before changing them
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // Taken once and reused for each duplicate check below. The copy steps never replace this
        // set.
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // add returns false for a repeated name, so a duplicate is rejected before it reaches the
        // property list.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // Adds the string properties that follow and starts the nested document property
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The returned name set becomes the nested property list for refreshDocumentAction.
        ArraySet<String> nestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // A fresh list copy, so the indexing config does not share the set returned above.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties), false);
        // A document-valued property with data type 6, cardinality 2, the PotentialAction schema
        // type and the nested indexing config built above.
        PropertyConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshIndexingConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionConfig.name;
        // The name is recorded here, and the config itself is handed to the helper on the next
        // line.
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
        }
        // The nested action config is handed over with contentCategory and title, and title is
        // finished with cardinality 2 and codes 0 for tokenizer, indexing and joinable type.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder, "title").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // linkUrl and cardArtColor follow the same pattern with identical settings.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("linkUrl").setCardinality(2).setTokenizerType(0),
                0, 0, schemaBuilder, "cardArtColor").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // cardFontColor and brandName are added as a pair.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("cardFontColor").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "brandName").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // brandImage and productImage are the last string pair before the dates.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("brandImage").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "productImage").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // expireDate and issueDate are both plain longs, so fromGenericDocument reads an absent
        // value as 0.
        PropertyConfigParcel expireDateConfig = new PropertyConfigParcel("expireDate", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String expireDateName = expireDateConfig.name;
        if (!propertyNames.add(expireDateName)) {
            throw new IllegalSchemaException("Property defined more than once: " + expireDateName);
        }
        // Appended directly after the duplicate check, with no helper call in between.
        schemaBuilder.properties.add(expireDateConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel issueDateConfig = new PropertyConfigParcel("issueDate", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String issueDateName = issueDateConfig.name;
        if (!propertyNames.add(issueDateName)) {
            throw new IllegalSchemaException("Property defined more than once: " + issueDateName);
        }
        // issueDate is the last entry in the property list before the schema is built.
        schemaBuilder.properties.add(issueDateConfig);
        return schemaBuilder.build();
    }

    /**
     * Returns the same literal as SCHEMA_NAME.
     */
    public String getSchemaName() {
        return "ContextualInsightData:ReceivedGift";
    }

    @Override
    public ReceivedGiftDataDocument fromGenericDocument(
            GenericDocument genericDoc,
            DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from metadata. id is set on the object after construction because
        // the constructor does not take it.
        String namespace = genericDoc.metadata.namespace;
        String id = genericDoc.metadata.id;
        // An absent schemaVersion reads as 0.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String[] reasonDescriptionUnboxing;
        String reasonDescription = null;
        reasonDescriptionUnboxing = genericDoc.getPropertyStringArray("reasonDescription");
        // This and every string field below keep only the first element. A null array or an empty
        // array leaves the value null.
        if (reasonDescriptionUnboxing != null && reasonDescriptionUnboxing.length != 0) {
            reasonDescription = reasonDescriptionUnboxing[0];
        }
        String[] insightMessageTitleUnboxing;
        String insightMessageTitle = null;
        insightMessageTitleUnboxing = genericDoc.getPropertyStringArray("insightMessageTitle");
        if (insightMessageTitleUnboxing != null && insightMessageTitleUnboxing.length != 0) {
            insightMessageTitle = insightMessageTitleUnboxing[0];
        }
        String[] insightMessageDescriptionUnboxing;
        String insightMessageDescription = null;
        insightMessageDescriptionUnboxing = genericDoc.getPropertyStringArray("insightMessageDescription");
        if (insightMessageDescriptionUnboxing != null && insightMessageDescriptionUnboxing.length != 0) {
            insightMessageDescription = insightMessageDescriptionUnboxing[0];
        }
        GenericDocument refreshDocumentActionUnboxing;
        PotentialActionDataDocument refreshDocumentAction = null;
        // A null result means no nested action was stored. Otherwise it is converted with the
        // caller's mapping context.
        refreshDocumentActionUnboxing = genericDoc.getPropertyDocument("refreshDocumentAction");
        if (refreshDocumentActionUnboxing != null) {
            refreshDocumentAction = refreshDocumentActionUnboxing.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        }
        String[] contentCategoryUnboxing;
        String contentCategory = null;
        contentCategoryUnboxing = genericDoc.getPropertyStringArray("contentCategory");
        if (contentCategoryUnboxing != null && contentCategoryUnboxing.length != 0) {
            contentCategory = contentCategoryUnboxing[0];
        }
        String[] titleUnboxing;
        String title = null;
        titleUnboxing = genericDoc.getPropertyStringArray("title");
        if (titleUnboxing != null && titleUnboxing.length != 0) {
            title = titleUnboxing[0];
        }
        String[] linkUrlUnboxing;
        String linkUrl = null;
        linkUrlUnboxing = genericDoc.getPropertyStringArray("linkUrl");
        if (linkUrlUnboxing != null && linkUrlUnboxing.length != 0) {
            linkUrl = linkUrlUnboxing[0];
        }
        String[] cardArtColorUnboxing;
        String cardArtColor = null;
        cardArtColorUnboxing = genericDoc.getPropertyStringArray("cardArtColor");
        if (cardArtColorUnboxing != null && cardArtColorUnboxing.length != 0) {
            cardArtColor = cardArtColorUnboxing[0];
        }
        String[] cardFontColorUnboxing;
        String cardFontColor = null;
        cardFontColorUnboxing = genericDoc.getPropertyStringArray("cardFontColor");
        if (cardFontColorUnboxing != null && cardFontColorUnboxing.length != 0) {
            cardFontColor = cardFontColorUnboxing[0];
        }
        String[] brandNameUnboxing;
        String brandName = null;
        brandNameUnboxing = genericDoc.getPropertyStringArray("brandName");
        if (brandNameUnboxing != null && brandNameUnboxing.length != 0) {
            brandName = brandNameUnboxing[0];
        }
        String[] brandImageUnboxing;
        String brandImage = null;
        brandImageUnboxing = genericDoc.getPropertyStringArray("brandImage");
        if (brandImageUnboxing != null && brandImageUnboxing.length != 0) {
            brandImage = brandImageUnboxing[0];
        }
        String[] productImageUnboxing;
        String productImage = null;
        productImageUnboxing = genericDoc.getPropertyStringArray("productImage");
        if (productImageUnboxing != null && productImageUnboxing.length != 0) {
            productImage = productImageUnboxing[0];
        }
        // Both dates are read with getPropertyLong, so a missing issueDate becomes 0 here, unlike
        // the nullable issueDate of the coupon alert.
        long expireDate = genericDoc.getPropertyLong("expireDate");
        long issueDate = genericDoc.getPropertyLong("issueDate");
        // id, schemaVersion, refreshDocumentAction and contentCategory are not constructor
        // arguments, so they are set on the fields directly after construction.
        ReceivedGiftDataDocument document = new ReceivedGiftDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, title, linkUrl, cardArtColor, cardFontColor, brandName, brandImage, productImage, expireDate, issueDate);
        document.id = id;
        document.schemaVersion = schemaVersion;
        document.refreshDocumentAction = refreshDocumentAction;
        document.contentCategory = contentCategory;
        return document;
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // Entry point reached through DocumentClassFactory. An argument of another class fails the
        // cast with ClassCastException.
        return toGenericDocument((ReceivedGiftDataDocument) obj);
    }

    public GenericDocument toGenericDocument(ReceivedGiftDataDocument clazz) throws AppSearchException {
        // The schema type is the same literal that getSchema registers, so the result matches that
        // schema.
        GenericDocument.Builder builder = new GenericDocument.Builder(clazz.namespace, clazz.id, "ContextualInsightData:ReceivedGift");
        long schemaVersion = clazz.schemaVersion;
        // schemaVersion is written unconditionally, 0 included.
        builder.setPropertyLong("schemaVersion", schemaVersion);
        String reasonDescription = clazz.reasonDescription;
        // Each string value, here and below, is written only when non-null, and a missing one
        // reads back as null.
        if (reasonDescription != null) {
            builder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = clazz.insightMessageTitle;
        if (insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = clazz.insightMessageDescription;
        if (insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument refreshDocumentAction = clazz.refreshDocumentAction;
        // A null action is skipped; otherwise it is converted to a nested GenericDocument.
        if (refreshDocumentAction != null) {
            GenericDocument refreshDocumentActionConv = GenericDocument.fromDocumentClass(refreshDocumentAction);
            builder.setPropertyDocument("refreshDocumentAction", refreshDocumentActionConv);
        }
        String contentCategory = clazz.contentCategory;
        if (contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        String title = clazz.getTitle();
        if (title != null) {
            builder.setPropertyString("title", title);
        }
        String linkUrl = clazz.getLinkUrl();
        if (linkUrl != null) {
            builder.setPropertyString("linkUrl", linkUrl);
        }
        String cardArtColor = clazz.getCardArtColor();
        if (cardArtColor != null) {
            builder.setPropertyString("cardArtColor", cardArtColor);
        }
        String cardFontColor = clazz.getCardFontColor();
        if (cardFontColor != null) {
            builder.setPropertyString("cardFontColor", cardFontColor);
        }
        String brandName = clazz.getBrandName();
        if (brandName != null) {
            builder.setPropertyString("brandName", brandName);
        }
        String brandImage = clazz.getBrandImage();
        if (brandImage != null) {
            builder.setPropertyString("brandImage", brandImage);
        }
        String productImage = clazz.getProductImage();
        if (productImage != null) {
            builder.setPropertyString("productImage", productImage);
        }
        long expireDate = clazz.getExpireDate();
        // Both dates are written even when 0, which matches reading them back as primitive longs.
        builder.setPropertyLong("expireDate", expireDate);
        long issueDate = clazz.getIssueDate();
        builder.setPropertyLong("issueDate", issueDate);
        GenericDocument doc = builder.build();
        return doc;
    }
}
