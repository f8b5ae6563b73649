/*
 * Converts the credit-card repayment document class to and from AppSearch's generic form and
 * declares its schema, named ContextualInsightData:SAssistantRepayment. getSchema appends property
 * configs to one builder and checks each document-typed property's name against the builder's name
 * set before appending it. fromGenericDocument keeps the first value of each string array and
 * converts the bankIcon, payNowAction and hideCardAction nested documents into their classes.
 * toGenericDocument writes back only non-null fields. Unlike the phone-balance factory, there is
 * no schemaVersion property, and namespace and id pass through the constructor and getters.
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
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.CardinalityHelper;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;

import helpers.CardinalityHelper;

/**
 * Holds no state beyond the schema name constant.
 */
public final class $$__AppSearch__SAssistantRepaymentDataDocument implements DocumentClassFactory {
    public static final String SCHEMA_NAME = "ContextualInsightData:SAssistantRepayment";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Lists just the two schema types that the nested document properties below refer to.
        return ClassListUtil.listOf(ImageResourceDataDocument.class, PotentialActionDataDocument.class);
    }

    public String getSchemaName() {
        // Returns the same literal used in getSchema and toGenericDocument and held in
        // SCHEMA_NAME, so every copy has to change together if the name changes.
        return "ContextualInsightData:SAssistantRepayment";
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:SAssistantRepayment");
        // The set from this call supplies bankIcon's indexed nested paths; it is copied into a new
        // ArrayList so the config does not share it.
        ArraySet bankIconNestedProperties = CardinalityHelper.create(0, "cardinality", 2, 1, 3);
        PropertyConfigParcel.DocumentIndexingConfigParcel bankIconConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(bankIconNestedProperties), false);
        // Document property (type 6), optional (2), whose nested value must have the ImageResource
        // schema type; false in the indexing config limits indexing to the listed nested paths.
        PropertyConfigParcel bankIconProperty = new PropertyConfigParcel("bankIcon", 6, 2, "ContextualInsightData:ImageResource", null, bankIconConfig, null, null, null);
        // Copy the collections before modifying a builder that was already built
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // The name set is reused for each later check; ArraySet.add returns false for a repeated
        // name, which throws before that config joins the list.
        ArraySet propertyNames = builder.propertyNames;
        String bankIconName = bankIconProperty.name;
        if (!propertyNames.add(bankIconName)) {
            throw new IllegalSchemaException("Property defined more than once: " + bankIconName);
        }
        // bankIconProperty is handed over with builder.properties here and is not appended
        // anywhere else in this method; bankName and creditCardLastTailNum are the string names
        // passed along, and the setters fix optional cardinality and type 0 for tokenizer,
        // indexing and joinable value.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, bankIconProperty, "bankName", 2, 0), 0, 0, builder, "creditCardLastTailNum").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // repayTime and repayAmount go through the same helper, starting from a fresh string
        // config builder.
        builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("repayTime").setCardinality(2).setTokenizerType(0), 0, 0, builder, "repayAmount").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The repaymentType config feeds this call, and the returned set gives payNowAction's
        // indexed nested paths.
        ArraySet payNowNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("repaymentType").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        // Constant arguments inside 1..3, so this check passes on every call.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel payNowActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(payNowNestedProperties), false);
        PropertyConfigParcel payNowActionProperty = new PropertyConfigParcel("payNowAction", 6, 2, "ContextualInsightData:PotentialAction", null, payNowActionConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String payNowActionName = payNowActionProperty.name;
        if (!propertyNames.add(payNowActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + payNowActionName);
        }
        // payNowActionProperty is passed with builder.properties after its name check,
        // creditCardId is the string name handed on, and the returned set gives hideCardAction's
        // nested paths.
        ArraySet hideCardNestedProperties = DocumentPropertyBuilder.build(ListBuilderHelper.addAndCreate(builder.properties, payNowActionProperty, "creditCardId", 2, 0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel hideCardActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(hideCardNestedProperties), false);
        PropertyConfigParcel hideCardActionProperty = new PropertyConfigParcel("hideCardAction", 6, 2, "ContextualInsightData:PotentialAction", null, hideCardActionConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String hideCardActionName = hideCardActionProperty.name;
        if (!propertyNames.add(hideCardActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + hideCardActionName);
        }
        // Appended directly because its name already went into propertyNames above.
        builder.properties.add(hideCardActionProperty);
        return builder.build();
    }

    @Override
    public GenericDocument toGenericDocument(Object obj)
            throws AppSearchException {
        return toGenericDocument((SAssistantRepaymentDataDocument)obj);
    }

    @Override
    public SAssistantRepaymentDataDocument fromGenericDocument(
            GenericDocument genericDocument,
            DocumentClassMappingContext documentClassMap)
            throws AppSearchException {

        // Namespace and id come from the document metadata and go straight into the constructor.
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // bankIcon stays null when the property is absent; otherwise it is converted with the same
        // mapping context.
        ImageResourceDataDocument imageResourceDataDocument = null;
        GenericDocument bankIconDocument = genericDocument.getPropertyDocument("bankIcon");
        if (bankIconDocument != null) {
            imageResourceDataDocument = (ImageResourceDataDocument) bankIconDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        }
        // A null or empty array leaves the value null; for {"a", "b"} only "a" is kept.
        String[] bankNameValues = genericDocument.getPropertyStringArray("bankName");
        String bankName = null;
        if (bankNameValues != null && bankNameValues.length != 0) {
            bankName = bankNameValues[0];
        }
        String[] creditCardLastTailNumValues = genericDocument.getPropertyStringArray("creditCardLastTailNum");
        String creditCardLastTailNum = null;
        if (creditCardLastTailNumValues != null && creditCardLastTailNumValues.length != 0) {
            creditCardLastTailNum = creditCardLastTailNumValues[0];
        }
        String[] repayTimeValues = genericDocument.getPropertyStringArray("repayTime");
        String repayTime = null;
        if (repayTimeValues != null && repayTimeValues.length != 0) {
            repayTime = repayTimeValues[0];
        }
        String[] repayAmountValues = genericDocument.getPropertyStringArray("repayAmount");
        String repayAmount = null;
        if (repayAmountValues != null && repayAmountValues.length != 0) {
            repayAmount = repayAmountValues[0];
        }
        String[] repaymentTypeValues = genericDocument.getPropertyStringArray("repaymentType");
        String repaymentType = null;
        if (repaymentTypeValues != null && repaymentTypeValues.length != 0) {
            repaymentType = repaymentTypeValues[0];
        }
        PotentialActionDataDocument payNowAction = null;
        GenericDocument payNowActionDocument = genericDocument.getPropertyDocument("payNowAction");
        if (payNowActionDocument != null) {
            payNowAction = (PotentialActionDataDocument) payNowActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        }
        String[] creditCardIdValues = genericDocument.getPropertyStringArray("creditCardId");
        String creditCardId = null;
        if (creditCardIdValues != null && creditCardIdValues.length != 0) {
            creditCardId = creditCardIdValues[0];
        }
        PotentialActionDataDocument hideCardAction = null;
        GenericDocument hideCardActionDocument = genericDocument.getPropertyDocument("hideCardAction");
        if (hideCardActionDocument != null) {
            hideCardAction = (PotentialActionDataDocument) hideCardActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        }
        // All eleven values pass through the constructor: namespace and id first, then the
        // properties. Most are Strings, so reordering the constructor's parameters would misplace
        // fields without a compile error.
        return new SAssistantRepaymentDataDocument(namespace, id, imageResourceDataDocument, bankName, creditCardLastTailNum, repayTime, repayAmount, repaymentType, payNowAction, creditCardId, hideCardAction);
    }

    public GenericDocument toGenericDocument(SAssistantRepaymentDataDocument sAssistantRepaymentDataDocument) throws AppSearchException {
        // The schema name given here must match the one getSchema registers for the generic
        // document to fit that schema.
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(sAssistantRepaymentDataDocument.getNamespace(), sAssistantRepaymentDataDocument.getId(), "ContextualInsightData:SAssistantRepayment");
        ImageResourceDataDocument bankIcon = sAssistantRepaymentDataDocument.getBankIcon();
        if (bankIcon != null) {
            // The nested icon is converted through its own class's factory, which is why
            // ImageResourceDataDocument is a dependency.
            GenericDocument genericDocument = GenericDocument.fromDocumentClass(bankIcon);
            genericDocumentBuilder.setPropertyDocument("bankIcon", genericDocument);
        }
        // Each string is written only when non-null, so null fields are left out and read back as
        // null.
        String bankName = sAssistantRepaymentDataDocument.getBankName();
        if (bankName != null) {
            genericDocumentBuilder.setPropertyString("bankName", bankName);
        }
        String creditCardLastTailNum = sAssistantRepaymentDataDocument.getCreditCardLastTailNum();
        if (creditCardLastTailNum != null) {
            genericDocumentBuilder.setPropertyString("creditCardLastTailNum", creditCardLastTailNum);
        }
        String repayTime = sAssistantRepaymentDataDocument.getRepayTime();
        if (repayTime != null) {
            genericDocumentBuilder.setPropertyString("repayTime", repayTime);
        }
        String repayAmount = sAssistantRepaymentDataDocument.getRepayAmount();
        if (repayAmount != null) {
            genericDocumentBuilder.setPropertyString("repayAmount", repayAmount);
        }
        String repaymentType = sAssistantRepaymentDataDocument.getRepaymentType();
        if (repaymentType != null) {
            genericDocumentBuilder.setPropertyString("repaymentType", repaymentType);
        }
        PotentialActionDataDocument payNowAction = sAssistantRepaymentDataDocument.getPayNowAction();
        if (payNowAction != null) {
            GenericDocument payNowActionDocument = GenericDocument.fromDocumentClass(payNowAction);
            genericDocumentBuilder.setPropertyDocument("payNowAction", payNowActionDocument);
        }
        String creditCardId = sAssistantRepaymentDataDocument.getCreditCardId();
        if (creditCardId != null) {
            genericDocumentBuilder.setPropertyString("creditCardId", creditCardId);
        }
        PotentialActionDataDocument hideCardAction = sAssistantRepaymentDataDocument.getHideCardAction();
        if (hideCardAction != null) {
            GenericDocument hideCardActionDocument = GenericDocument.fromDocumentClass(hideCardAction);
            genericDocumentBuilder.setPropertyDocument("hideCardAction", hideCardActionDocument);
        }
        return genericDocumentBuilder.build();
    }
}
