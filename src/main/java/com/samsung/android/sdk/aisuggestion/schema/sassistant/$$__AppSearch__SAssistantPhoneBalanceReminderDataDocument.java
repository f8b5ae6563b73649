/*
 * Converts the phone-balance reminder document class to and from AppSearch's generic form and
 * declares its schema under the name in SCHEMA_NAME. getSchema appends property configs one after
 * another to a single AppSearchSchema.Builder. Before each document-typed config is appended, its
 * name is registered in the builder's name set. fromGenericDocument reads each property back,
 * keeps only the first value of every string array, and turns nested documents into
 * PotentialAction or ImageResource classes. toGenericDocument writes back only the non-null
 * fields. Nested values resolve through the factories of the classes named in
 * getDependencyDocumentClasses, so those schemas have to be available alongside this one.
 */
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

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
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;


/**
 * Holds no state beyond the schema name constant, so one instance can serve any number of
 * conversions.
 */
public final class $$__AppSearch__SAssistantPhoneBalanceReminderDataDocument implements DocumentClassFactory {
    public static final String SCHEMA_NAME = "ContextualInsightData:SAssistantPhoneBalanceReminder";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Lists three classes whose schemas are set up together with this one; the nested property
        // configs below name the PotentialAction and ImageResource schema types as the types their
        // values must have.
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Every property goes onto this one builder, and the order of the steps below is the order
        // in which configs reach builder.properties.
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
        builder.setDescription("");
        // Both range checks use constants inside their bounds (2 in 1..3, 0 in 0..1), so they pass
        // on every call and would throw IllegalArgumentException only if these literals were
        // edited out of range.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // In AppSearch's numbering this is a long property (data type 2) with optional cardinality
        // (2) and integer indexing type 0, so schemaVersion is stored but not range-indexed; the
        // schema type and the string and document settings stay null because they do not apply to
        // a long.
        PropertyConfigParcel schemaVersionProperty = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections before modifying a builder that was already built
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            // Clearing the flag means the later guards in this method copy the collections again
            // only if build() runs in between, so any schema already returned never sees these
            // edits.
            builder.built = false;
        }
        // The name set is read once and reused for every duplicate check below; ArraySet.add
        // returns false for a name already present, which turns a repeated property name into an
        // IllegalSchemaException before its config joins the list.
        ArraySet propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionProperty.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The schemaVersion config is handed over with builder.properties together with the string
        // names reasonDescription and insightMessageTitle, and the chained setters fix cardinality
        // 2 (optional) and type 0 for tokenizer, indexing and joinable value on the config passed
        // to addProperty.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionProperty, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The set returned here becomes the list of nested paths indexed under
        // refreshDocumentAction; it is copied into a new ArrayList so the config does not share
        // it.
        ArraySet refreshActionNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // false means only the listed nested paths are indexed, not every nested property of the
        // PotentialAction document.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshActionNestedProperties), false);
        // Data type 6 is a document property and cardinality 2 is optional; the fourth argument
        // names the schema type the nested document must have.
        PropertyConfigParcel refreshActionProperty = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshActionConfig, null, null,
                null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String refreshActionName = refreshActionProperty.name;
        // The check runs before the config is handed on, so a repeated name throws while
        // builder.properties still lacks this config.
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
        }
        // refreshActionProperty is passed here with builder.properties and is not appended
        // anywhere else in this method; contentCategory and title are the string names handed on,
        // and the returned set supplies carrierImage's indexed nested paths.
        ArraySet carrierImageNestedProperties = BooleanPropertyBuilder.addAndCreateSet(builder, ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, refreshActionProperty, "contentCategory", 2, 0), 0, 0, builder, "title").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel carrierImageConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(carrierImageNestedProperties), false);
        // Same shape as refreshDocumentAction, but the nested value must carry the ImageResource
        // schema type.
        PropertyConfigParcel carrierImageProperty = new PropertyConfigParcel("carrierImage", 6, 2, "ContextualInsightData:ImageResource", null, carrierImageConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String carrierImageName = carrierImageProperty.name;
        if (!propertyNames.add(carrierImageName)) {
            throw new IllegalSchemaException("Property defined more than once: " + carrierImageName);
        }
        // carrierImageProperty is passed with builder.properties after its name check, together
        // with the string names balancePrefix and balance, using the same optional, type-0
        // settings.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, carrierImageProperty, "balancePrefix", 2, 0), 0, 0, builder, "balance").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // balanceUnit and carrierName go through the same helper, starting from a fresh string
        // config builder instead of a pending document config.
        builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("balanceUnit").setCardinality(2).setTokenizerType(0), 0, 0, builder, "carrierName").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The simName and phoneNum configs feed this call, whose returned set gives payAction's
        // indexed nested paths.
        ArraySet payActionNestedProperties = BooleanPropertyBuilder.addAndCreateSet(builder,
                ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("simName").setCardinality(2).setTokenizerType(0), 0, 0, builder, "phoneNum").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel payActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(payActionNestedProperties), false);
        PropertyConfigParcel payActionProperty = new PropertyConfigParcel("payAction", 6, 2, "ContextualInsightData:PotentialAction", null, payActionConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String payActionName = payActionProperty.name;
        if (!propertyNames.add(payActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + payActionName);
        }
        // payAction's name is already in propertyNames, so its config is appended to the list
        // directly rather than through addProperty, whose own name check would treat it as a
        // repeat.
        builder.properties.add(payActionProperty);
        // The built schema lists properties in the order they were appended above.
        return builder.build();
    }

    @Override
    public GenericDocument toGenericDocument(Object obj)
            throws AppSearchException {
        // Casts and delegates to the typed overload; a value of any other class fails here with
        // ClassCastException.
        return toGenericDocument((SAssistantPhoneBalanceReminderDataDocument)obj);
    }

    @Override
    public SAssistantPhoneBalanceReminderDataDocument fromGenericDocument(
            GenericDocument genericDocument,
            DocumentClassMappingContext documentClassMap)
            throws AppSearchException {
        // Namespace and id come from the document metadata rather than from properties, and are
        // handed back to the class unchanged.
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;

        // AppSearch returns 0 for a long property that is absent, so a document without
        // schemaVersion reads back as version 0.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        // Each string property is optional: a null or empty array leaves the field null, and for
        // an array such as {"a", "b"} only "a" is kept.
        String[] reasonDescriptionValues = genericDocument.getPropertyStringArray("reasonDescription");
        String reasonDescription = null;
        if (reasonDescriptionValues != null && reasonDescriptionValues.length != 0) {
            reasonDescription = reasonDescriptionValues[0];
        }
        String[] insightMessageTitleValues = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = null;
        if (insightMessageTitleValues != null && insightMessageTitleValues.length != 0) {
            insightMessageTitle = insightMessageTitleValues[0];
        }
        String[] insightMessageDescriptionValues = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = null;
        if (insightMessageDescriptionValues != null && insightMessageDescriptionValues.length != 0) {
            insightMessageDescription = insightMessageDescriptionValues[0];
        }

        PotentialActionDataDocument refreshDocumentAction;
        // Nested documents are converted with the same mapping context so their own nested classes
        // resolve the same way; an absent property leaves the field null.
        GenericDocument refreshDocumentActionDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        if (refreshDocumentActionDocument != null) {
            refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        } else {
            refreshDocumentAction = null;
        }

        String[] contentCategoryValues = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = null;
        if (contentCategoryValues != null && contentCategoryValues.length != 0) {
            contentCategory = contentCategoryValues[0];
        }
        String[] titleValues = genericDocument.getPropertyStringArray("title");
        String title = null;
        if (titleValues != null && titleValues.length != 0) {
            title = titleValues[0];
        }

        ImageResourceDataDocument carrierImage;
        GenericDocument carrierImageDocument = genericDocument.getPropertyDocument("carrierImage");
        if (carrierImageDocument != null) {
            carrierImage = (ImageResourceDataDocument) carrierImageDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        } else {
            carrierImage = null;
        }

        String[] balancePrefixValues = genericDocument.getPropertyStringArray("balancePrefix");
        String balancePrefix = null;
        if (balancePrefixValues != null && balancePrefixValues.length != 0) {
            balancePrefix = balancePrefixValues[0];
        }
        String[] balanceValues = genericDocument.getPropertyStringArray("balance");
        String balance = null;
        if (balanceValues != null && balanceValues.length != 0) {
            balance = balanceValues[0];
        }
        String[] balanceUnitValues = genericDocument.getPropertyStringArray("balanceUnit");
        String balanceUnit = null;
        if (balanceUnitValues != null && balanceUnitValues.length != 0) {
            balanceUnit = balanceUnitValues[0];
        }
        String[] carrierNameValues = genericDocument.getPropertyStringArray("carrierName");
        String carrierName = null;
        if (carrierNameValues != null && carrierNameValues.length != 0) {
            carrierName = carrierNameValues[0];
        }
        String[] simNameValues = genericDocument.getPropertyStringArray("simName");
        String simName = null;
        if (simNameValues != null && simNameValues.length != 0) {
            simName = simNameValues[0];
        }
        String[] phoneNumValues = genericDocument.getPropertyStringArray("phoneNum");
        String phoneNum = null;
        if (phoneNumValues != null && phoneNumValues.length != 0) {
            phoneNum = phoneNumValues[0];
        }

        PotentialActionDataDocument payAction;
        GenericDocument payActionDocument = genericDocument.getPropertyDocument("payAction");
        if (payActionDocument != null) {
            payAction = (PotentialActionDataDocument) payActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        } else {
            payAction = null;
        }

        // The constructor takes thirteen of the values; id, schemaVersion, refreshDocumentAction
        // and contentCategory are not among its parameters and are assigned to fields right after.
        SAssistantPhoneBalanceReminderDataDocument sAssistantPhoneBalanceReminderDataDocument = new SAssistantPhoneBalanceReminderDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, title, carrierImage, balancePrefix, balance, balanceUnit, carrierName, simName, phoneNum, payAction);
        sAssistantPhoneBalanceReminderDataDocument.id = id;
        sAssistantPhoneBalanceReminderDataDocument.schemaVersion = schemaVersion;
        sAssistantPhoneBalanceReminderDataDocument.refreshDocumentAction = refreshDocumentAction;
        sAssistantPhoneBalanceReminderDataDocument.contentCategory = contentCategory;

        return sAssistantPhoneBalanceReminderDataDocument;
    }

    /**
     * Builds the generic document under the object's namespace and id with this schema name;
     * schemaVersion is written every time, even when it is 0, while every other property is set
     * only when non-null, so a null field is absent and reads back as null.
     */
    public GenericDocument toGenericDocument(SAssistantPhoneBalanceReminderDataDocument sAssistantPhoneBalanceReminderDataDocument) throws AppSearchException {
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(sAssistantPhoneBalanceReminderDataDocument.namespace, sAssistantPhoneBalanceReminderDataDocument.id, SCHEMA_NAME);
        long schemaVersion = sAssistantPhoneBalanceReminderDataDocument.schemaVersion;
        genericDocumentBuilder.setPropertyLong("schemaVersion", schemaVersion);

        String reasonDescription = sAssistantPhoneBalanceReminderDataDocument.reasonDescription;
        if (reasonDescription != null) {
            genericDocumentBuilder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = sAssistantPhoneBalanceReminderDataDocument.insightMessageTitle;
        if (insightMessageTitle != null) {
            genericDocumentBuilder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = sAssistantPhoneBalanceReminderDataDocument.insightMessageDescription;
        if (insightMessageDescription != null) {
            genericDocumentBuilder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument refreshDocumentAction = sAssistantPhoneBalanceReminderDataDocument.refreshDocumentAction;
        if (refreshDocumentAction != null) {
            // fromDocumentClass converts the nested object through its own class's factory, which
            // is why that class is listed among the dependencies.
            GenericDocument genericDocument = GenericDocument.fromDocumentClass(refreshDocumentAction);
            genericDocumentBuilder.setPropertyDocument("refreshDocumentAction", genericDocument);
        }
        String contentCategory = sAssistantPhoneBalanceReminderDataDocument.contentCategory;
        if (contentCategory != null) {
            genericDocumentBuilder.setPropertyString("contentCategory", contentCategory);
        }
        // From here values are read through getters instead of fields, but each still maps
        // one-to-one onto the schema property of the same name.
        String title = sAssistantPhoneBalanceReminderDataDocument.getTitle();
        if (title != null) {
            genericDocumentBuilder.setPropertyString("title", title);
        }
        ImageResourceDataDocument carrierImage = sAssistantPhoneBalanceReminderDataDocument.getCarrierImage();
        if (carrierImage != null) {
            GenericDocument carrierImageDocument = GenericDocument.fromDocumentClass(carrierImage);
            genericDocumentBuilder.setPropertyDocument("carrierImage", carrierImageDocument);
        }
        String balancePrefix = sAssistantPhoneBalanceReminderDataDocument.getBalancePrefix();
        if (balancePrefix != null) {
            genericDocumentBuilder.setPropertyString("balancePrefix", balancePrefix);
        }
        String balance = sAssistantPhoneBalanceReminderDataDocument.getBalance();
        if (balance != null) {
            genericDocumentBuilder.setPropertyString("balance", balance);
        }
        String balanceUnit = sAssistantPhoneBalanceReminderDataDocument.getBalanceUnit();
        if (balanceUnit != null) {
            genericDocumentBuilder.setPropertyString("balanceUnit", balanceUnit);
        }
        String carrierName = sAssistantPhoneBalanceReminderDataDocument.getCarrierName();
        if (carrierName != null) {
            genericDocumentBuilder.setPropertyString("carrierName", carrierName);
        }
        String simName = sAssistantPhoneBalanceReminderDataDocument.getSimName();
        if (simName != null) {
            genericDocumentBuilder.setPropertyString("simName", simName);
        }
        String phoneNum = sAssistantPhoneBalanceReminderDataDocument.getPhoneNum();
        if (phoneNum != null) {
            genericDocumentBuilder.setPropertyString("phoneNum", phoneNum);
        }
        PotentialActionDataDocument payAction = sAssistantPhoneBalanceReminderDataDocument.getPayAction();
        if (payAction != null) {
            GenericDocument payActionDocument = GenericDocument.fromDocumentClass(payAction);
            genericDocumentBuilder.setPropertyDocument("payAction", payActionDocument);
        }

        return genericDocumentBuilder.build();
    }
}
