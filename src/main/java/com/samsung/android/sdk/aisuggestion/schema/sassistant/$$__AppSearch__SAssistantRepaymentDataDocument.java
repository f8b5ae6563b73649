package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import app.appsearch.util.ValidationUtil;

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

import appsearch.AppSearchSchema2;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.SchemaBuilder;
import appsearch.StringConcat;

import schemautil.ClassListUtil;
import schemautil.DocumentPropertyStarter;

import parcel.DocumentMetadata;
import parcel.DocumentPropertyConfig;
import parcel.PropertyConfig;

import schemasupport.CardinalityHelper;

/**
 * Converter between SAssistantRepaymentDataDocument and the generic AppSearch document stored
 * under "ContextualInsightData:SAssistantRepayment".
 */
public final class $$__AppSearch__SAssistantRepaymentDataDocument implements DocumentConverter {
    public static final String SCHEMA_NAME = "ContextualInsightData:SAssistantRepayment";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Both nested types must be registered with this schema because bankIcon, payNowAction and
        // hideCardAction refer to them.
        return ClassListUtil.listOf(ImageResourceDataDocument.class, PotentialActionDataDocument.class);
    }

    public String getSchemaName() {
        // The literal is repeated here, in getSchema and in toGenericDocument; all of them must
        // match SCHEMA_NAME.
        return "ContextualInsightData:SAssistantRepayment";
    }

    @Override
    public AppSearchSchema2 getSchema() throws AppSearchException {
        SchemaBuilder builder = new SchemaBuilder("ContextualInsightData:SAssistantRepayment");
        // Checks the cardinality and starts the nested config for bankIcon, the first property.
        ArraySet bankIconNestedProperties = CardinalityHelper.startDocument(0, "cardinality", 2, 1, 3);
        DocumentPropertyConfig bankIconConfig = new DocumentPropertyConfig(new ArrayList<>(bankIconNestedProperties), false);
        PropertyConfig bankIconProperty = new PropertyConfig("bankIcon", 6, 2, "ContextualInsightData:ImageResource", null, bankIconConfig, null, null, null);
        // Copy the collections before modifying a builder that was already built
        if (builder.built) {
            builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        ArraySet propertyNames = builder.propertyNames;
        String bankIconName = bankIconProperty.name;
        // A duplicate property name throws IllegalSchemaException here.
        if (!propertyNames.add(bankIconName)) {
            throw new IllegalSchemaException(StringConcat.concat("Property defined more than once: ", bankIconName));
        }
        // Chain adds bankIcon, then the five repayment strings in order, and opens the nested
        // config for payNowAction.
        builder.addProperty(ConfigLogHelper.finishAndStartString(ListBuilderHelper.addAndStartString(builder.propertyConfigs, bankIconProperty, "bankName", 2, 0), 0, 0, builder, "creditCardLastTailNum").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        builder.addProperty(ConfigLogHelper.finishAndStartString(new StringPropertyConfig.Builder("repayTime").setCardinality(2).setTokenizerType(0), 0, 0, builder, "repayAmount").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet payNowNestedProperties = DocumentPropertyStarter.finishAndStartDocument(new StringPropertyConfig.Builder("repaymentType").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig payNowActionConfig = new DocumentPropertyConfig(new ArrayList<>(payNowNestedProperties), false);
        PropertyConfig payNowActionProperty = new PropertyConfig("payNowAction", 6, 2, "ContextualInsightData:PotentialAction", null, payNowActionConfig, null, null, null);
        if (builder.built) {
            builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String payNowActionName = payNowActionProperty.name;
        if (!propertyNames.add(payNowActionName)) {
            throw new IllegalSchemaException(StringConcat.concat("Property defined more than once: ", payNowActionName));
        }
        // Adds payNowAction and creditCardId, then opens the nested config for hideCardAction.
        ArraySet hideCardNestedProperties = DocumentPropertyStarter.finishAndStartDocument(ListBuilderHelper.addAndStartString(builder.propertyConfigs, payNowActionProperty, "creditCardId", 2, 0), 0, 0, builder, 0);
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig hideCardActionConfig = new DocumentPropertyConfig(new ArrayList<>(hideCardNestedProperties), false);
        PropertyConfig hideCardActionProperty = new PropertyConfig("hideCardAction", 6, 2, "ContextualInsightData:PotentialAction", null, hideCardActionConfig, null, null, null);
        if (builder.built) {
            builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String hideCardActionName = hideCardActionProperty.name;
        if (!propertyNames.add(hideCardActionName)) {
            throw new IllegalSchemaException(StringConcat.concat("Property defined more than once: ", hideCardActionName));
        }
        // hideCardAction is the last property and is appended by hand because no helper call
        // follows it.
        builder.propertyConfigs.add(hideCardActionProperty);
        return builder.build();
    }

    @Override
    public GenericDocument2 toGenericDocument(Object obj)
            throws AppSearchException {
        return toGenericDocument((SAssistantRepaymentDataDocument)obj);
    }

    /**
     * A missing or empty string property becomes null, and a repeated one keeps only its first
     * value; absent nested documents stay null.
     */
    @Override
    public SAssistantRepaymentDataDocument fromGenericDocument(
            GenericDocument2 genericDocument,
            DocumentClassMap documentClassMap)
            throws AppSearchException {

        DocumentMetadata metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        ImageResourceDataDocument imageResourceDataDocument = null;
        GenericDocument2 bankIconDocument = genericDocument.getPropertyDocument("bankIcon");
        if (bankIconDocument != null) {
            imageResourceDataDocument = (ImageResourceDataDocument) bankIconDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        }
        String[] bankNameValues = genericDocument.getPropertyStrings("bankName");
        String bankName = null;
        if (bankNameValues != null && bankNameValues.length != 0) {
            bankName = bankNameValues[0];
        }
        String[] creditCardLastTailNumValues = genericDocument.getPropertyStrings("creditCardLastTailNum");
        String creditCardLastTailNum = null;
        if (creditCardLastTailNumValues != null && creditCardLastTailNumValues.length != 0) {
            creditCardLastTailNum = creditCardLastTailNumValues[0];
        }
        String[] repayTimeValues = genericDocument.getPropertyStrings("repayTime");
        String repayTime = null;
        if (repayTimeValues != null && repayTimeValues.length != 0) {
            repayTime = repayTimeValues[0];
        }
        String[] repayAmountValues = genericDocument.getPropertyStrings("repayAmount");
        String repayAmount = null;
        if (repayAmountValues != null && repayAmountValues.length != 0) {
            repayAmount = repayAmountValues[0];
        }
        String[] repaymentTypeValues = genericDocument.getPropertyStrings("repaymentType");
        String repaymentType = null;
        if (repaymentTypeValues != null && repaymentTypeValues.length != 0) {
            repaymentType = repaymentTypeValues[0];
        }
        PotentialActionDataDocument payNowAction = null;
        GenericDocument2 payNowActionDocument = genericDocument.getPropertyDocument("payNowAction");
        if (payNowActionDocument != null) {
            payNowAction = (PotentialActionDataDocument) payNowActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        }
        String[] creditCardIdValues = genericDocument.getPropertyStrings("creditCardId");
        String creditCardId = null;
        if (creditCardIdValues != null && creditCardIdValues.length != 0) {
            creditCardId = creditCardIdValues[0];
        }
        PotentialActionDataDocument hideCardAction = null;
        GenericDocument2 hideCardActionDocument = genericDocument.getPropertyDocument("hideCardAction");
        if (hideCardActionDocument != null) {
            hideCardAction = (PotentialActionDataDocument) hideCardActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        }
        // Argument order must match the constructor; id is passed here rather than set afterwards.
        return new SAssistantRepaymentDataDocument(namespace, id, imageResourceDataDocument, bankName, creditCardLastTailNum, repayTime, repayAmount, repaymentType, payNowAction, creditCardId, hideCardAction);
    }

    /**
     * Only non-null fields are written, so they round-trip as absent and are read back as null.
     */
    public GenericDocument2 toGenericDocument(SAssistantRepaymentDataDocument sAssistantRepaymentDataDocument) throws AppSearchException {
        GenericDocumentBuilder genericDocumentBuilder = new GenericDocumentBuilder(sAssistantRepaymentDataDocument.getNamespace(), sAssistantRepaymentDataDocument.getId(), "ContextualInsightData:SAssistantRepayment");
        ImageResourceDataDocument bankIcon = sAssistantRepaymentDataDocument.getBankIcon();
        if (bankIcon != null) {
            GenericDocument2 genericDocument = GenericDocument2.fromDocument(bankIcon);
            genericDocumentBuilder.putDocument("bankIcon", genericDocument);
        }
        String bankName = sAssistantRepaymentDataDocument.getBankName();
        if (bankName != null) {
            genericDocumentBuilder.putString("bankName", bankName);
        }
        String creditCardLastTailNum = sAssistantRepaymentDataDocument.getCreditCardLastTailNum();
        if (creditCardLastTailNum != null) {
            genericDocumentBuilder.putString("creditCardLastTailNum", creditCardLastTailNum);
        }
        String repayTime = sAssistantRepaymentDataDocument.getRepayTime();
        if (repayTime != null) {
            genericDocumentBuilder.putString("repayTime", repayTime);
        }
        String repayAmount = sAssistantRepaymentDataDocument.getRepayAmount();
        if (repayAmount != null) {
            genericDocumentBuilder.putString("repayAmount", repayAmount);
        }
        String repaymentType = sAssistantRepaymentDataDocument.getRepaymentType();
        if (repaymentType != null) {
            genericDocumentBuilder.putString("repaymentType", repaymentType);
        }
        PotentialActionDataDocument payNowAction = sAssistantRepaymentDataDocument.getPayNowAction();
        if (payNowAction != null) {
            GenericDocument2 payNowActionDocument = GenericDocument2.fromDocument(payNowAction);
            genericDocumentBuilder.putDocument("payNowAction", payNowActionDocument);
        }
        String creditCardId = sAssistantRepaymentDataDocument.getCreditCardId();
        if (creditCardId != null) {
            genericDocumentBuilder.putString("creditCardId", creditCardId);
        }
        PotentialActionDataDocument hideCardAction = sAssistantRepaymentDataDocument.getHideCardAction();
        if (hideCardAction != null) {
            GenericDocument2 hideCardActionDocument = GenericDocument2.fromDocument(hideCardAction);
            genericDocumentBuilder.putDocument("hideCardAction", hideCardActionDocument);
        }
        return genericDocumentBuilder.build();
    }
}
