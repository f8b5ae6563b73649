/*
 * Maps ImminentCouponAlertDataDocument objects to and from AppSearch GenericDocuments and builds
 * their schema. The schema mixes string properties, which go through helper calls, with long
 * properties that are checked and appended directly, plus a nested refreshDocumentAction that
 * points at the PotentialAction schema type. Every direct add first copies the builder's
 * collections if it was already built and rejects a name already in its name set.
 * fromGenericDocument keeps only the first value of each string property. The two conversion
 * methods must use the same property names as getSchema.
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
 * Converts ImminentCouponAlertDataDocument to and from a GenericDocument under
 * "ContextualInsightData:ImminentCouponAlert".
 */
public final class $$__AppSearch__ImminentCouponAlertDataDocument implements DocumentClassFactory {

    /**
     * The same literal appears in getSchema, getSchemaName and toGenericDocument, so all of them
     * must change together.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:ImminentCouponAlert";

    public $$__AppSearch__ImminentCouponAlertDataDocument() {
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // PotentialActionDataDocument backs the nested refreshDocumentAction property, whose
        // schema type ContextualInsightData:PotentialAction is named in getSchema.
        return ClassListUtil.listOf(
                AppDomainDataDocument.class,
                PotentialActionDataDocument.class);
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Property names are handed over in this order: schemaVersion, reasonDescription,
        // insightMessageTitle, insightMessageDescription, refreshDocumentAction, contentCategory,
        // cardArtColor, cardFontColor, couponName, expireDate, detailUri, productImage, brandName,
        // brandImage, usedDate, issueDate.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:ImminentCouponAlert");
        schemaBuilder.setDescription("");
        // The constants 2 and 0 lie inside 1..3 and 0..1, so these checks pass. Moving either
        // constant out of its range makes getSchema throw IllegalArgumentException.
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
        // Held once and reused for every later duplicate check. The copy steps replace only
        // properties and parentTypes, never this set.
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // A name that is already present makes add return false, and the schema is rejected before
        // the config is appended.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // Adds the string properties that follow and starts the nested document property
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The name set returned here becomes the nested property list in the indexing config of
        // refreshDocumentAction.
        ArraySet<String> nestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new list, so the indexing config holds its own list.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties), false);
        // A document-valued property that names the PotentialAction schema type and carries the
        // nested indexing config. It uses data type 6 and cardinality 2, the constant checked just
        // above.
        PropertyConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshIndexingConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionConfig.name;
        // refreshDocumentAction is recorded in the name set here, and its config is handed to the
        // helper on the next line.
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
        }
        // The nested action config is handed over together with the names contentCategory and
        // cardArtColor, and cardArtColor gets the same four settings as insightMessageTitle.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder, "cardArtColor").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // cardFontColor and couponName follow the same two-name pattern with identical settings.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("cardFontColor").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "couponName").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Declared like schemaVersion. fromGenericDocument reads it with getPropertyLong, so a
        // missing value becomes 0.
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
        // expireDate goes to the helper together with detailUri and productImage.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, expireDateConfig, "detailUri", 2, 0), 0, 0, schemaBuilder, "productImage").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // brandName and brandImage are added with the same string settings as the other pairs.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("brandName").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "brandImage").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Declared the same way as expireDate, but fromGenericDocument reads it as an array into a
        // nullable Long.
        PropertyConfigParcel usedDateConfig = new PropertyConfigParcel("usedDate", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String usedDateName = usedDateConfig.name;
        if (!propertyNames.add(usedDateName)) {
            throw new IllegalSchemaException("Property defined more than once: " + usedDateName);
        }
        // usedDate and issueDate are appended directly after their checks, with no helper call, so
        // they end the property list.
        schemaBuilder.properties.add(usedDateConfig);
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
        schemaBuilder.properties.add(issueDateConfig);
        return schemaBuilder.build();
    }

    /**
     * Returns the same literal as SCHEMA_NAME.
     */
    public String getSchemaName() {
        return "ContextualInsightData:ImminentCouponAlert";
    }

    @Override
    public ImminentCouponAlertDataDocument fromGenericDocument(
            GenericDocument genericDoc,
            DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from metadata. Only namespace goes to the constructor; id is
        // assigned afterwards.
        String namespace = genericDoc.metadata.namespace;
        String id = genericDoc.metadata.id;
        // An absent schemaVersion reads as 0, because getPropertyLong supplies 0 when no value is
        // stored.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String[] reasonDescriptionUnboxing;
        String reasonDescription = null;
        reasonDescriptionUnboxing = genericDoc.getPropertyStringArray("reasonDescription");
        // Each string field here and below keeps only the first element. A null array or an empty
        // array leaves the field null, so ["A", "B"] yields "A".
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
        // getPropertyDocument returns null when the property is absent. Otherwise the nested
        // document is converted with the same mapping context passed into this method.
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
        String[] couponNameUnboxing;
        String couponName = null;
        couponNameUnboxing = genericDoc.getPropertyStringArray("couponName");
        if (couponNameUnboxing != null && couponNameUnboxing.length != 0) {
            couponName = couponNameUnboxing[0];
        }
        // Unlike usedDate and issueDate, expireDate is a primitive long, so an absent value
        // becomes 0 and not null.
        long expireDate = genericDoc.getPropertyLong("expireDate");
        String[] detailUriUnboxing;
        String detailUri = null;
        detailUriUnboxing = genericDoc.getPropertyStringArray("detailUri");
        if (detailUriUnboxing != null && detailUriUnboxing.length != 0) {
            detailUri = detailUriUnboxing[0];
        }
        String[] productImageUnboxing;
        String productImage = null;
        productImageUnboxing = genericDoc.getPropertyStringArray("productImage");
        if (productImageUnboxing != null && productImageUnboxing.length != 0) {
            productImage = productImageUnboxing[0];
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
        long[] usedDateUnboxing;
        Long usedDate = null;
        // Reading the value as an array lets an absent usedDate stay null. When values exist, the
        // first one is taken, so [5, 9] yields 5.
        usedDateUnboxing = genericDoc.getPropertyLongArray("usedDate");
        if (usedDateUnboxing != null && usedDateUnboxing.length != 0) {
            usedDate = usedDateUnboxing[0];
        }
        long[] issueDateUnboxing;
        Long issueDate = null;
        issueDateUnboxing = genericDoc.getPropertyLongArray("issueDate");
        if (issueDateUnboxing != null && issueDateUnboxing.length != 0) {
            issueDate = issueDateUnboxing[0];
        }
        // The constructor takes namespace and the listed fields but not id, schemaVersion,
        // refreshDocumentAction or contentCategory. Those four are set directly on the fields
        // right afterwards.
        ImminentCouponAlertDataDocument document = new ImminentCouponAlertDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, cardArtColor, cardFontColor, couponName, expireDate, detailUri, productImage, brandName, brandImage, usedDate, issueDate);
        document.id = id;
        document.schemaVersion = schemaVersion;
        document.refreshDocumentAction = refreshDocumentAction;
        document.contentCategory = contentCategory;
        return document;
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // Entry point reached through DocumentClassFactory. An argument of any other class fails
        // the cast with ClassCastException.
        return toGenericDocument((ImminentCouponAlertDataDocument) obj);
    }

    public GenericDocument toGenericDocument(ImminentCouponAlertDataDocument clazz) throws AppSearchException {
        // namespace, id and the first few values are read as fields, and later values through
        // getters. The schema type matches the literal that getSchema registers.
        GenericDocument.Builder builder = new GenericDocument.Builder(clazz.namespace, clazz.id, "ContextualInsightData:ImminentCouponAlert");
        long schemaVersion = clazz.schemaVersion;
        // schemaVersion is written even when it is 0.
        builder.setPropertyLong("schemaVersion", schemaVersion);
        String reasonDescription = clazz.reasonDescription;
        // Here and for each later string, a null value is left out of the document and reads back
        // as null.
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
        // A null nested action is left out; a non-null one is converted to its own
        // GenericDocument first.
        if (refreshDocumentAction != null) {
            GenericDocument refreshDocumentActionConv = GenericDocument.fromDocumentClass(refreshDocumentAction);
            builder.setPropertyDocument("refreshDocumentAction", refreshDocumentActionConv);
        }
        String contentCategory = clazz.contentCategory;
        if (contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        String cardArtColor = clazz.getCardArtColor();
        if (cardArtColor != null) {
            builder.setPropertyString("cardArtColor", cardArtColor);
        }
        String cardFontColor = clazz.getCardFontColor();
        if (cardFontColor != null) {
            builder.setPropertyString("cardFontColor", cardFontColor);
        }
        String couponName = clazz.getCouponName();
        if (couponName != null) {
            builder.setPropertyString("couponName", couponName);
        }
        long expireDate = clazz.getExpireDate();
        // expireDate is always written, 0 included, because it is a primitive.
        builder.setPropertyLong("expireDate", expireDate);
        String detailUri = clazz.getDetailUri();
        if (detailUri != null) {
            builder.setPropertyString("detailUri", detailUri);
        }
        String productImage = clazz.getProductImage();
        if (productImage != null) {
            builder.setPropertyString("productImage", productImage);
        }
        String brandName = clazz.getBrandName();
        if (brandName != null) {
            builder.setPropertyString("brandName", brandName);
        }
        String brandImage = clazz.getBrandImage();
        if (brandImage != null) {
            builder.setPropertyString("brandImage", brandImage);
        }
        Long usedDate = clazz.getUsedDate();
        // The Long is unboxed only after the null test, so a null usedDate is skipped rather than
        // failing with a NullPointerException.
        if (usedDate != null) {
            builder.setPropertyLong("usedDate", usedDate);
        }
        Long issueDate = clazz.getIssueDate();
        if (issueDate != null) {
            // Same null handling as usedDate, so an absent issueDate survives a round trip as
            // null.
            builder.setPropertyLong("issueDate", issueDate);
        }
        GenericDocument doc = builder.build();
        return doc;
    }
}
