/*
 * Maps a delivery-message daily report to and from a GenericDocument and builds its AppSearch
 * schema, which holds a list of ContextualInsightData:DeliveryMessage documents and a
 * PotentialAction refresh action. getSchema adds each name to the builder's propertyNames set
 * before adding its config, so a repeated name throws IllegalSchemaException. toGenericDocument
 * always writes schemaVersion, writes other fields only when non-null, and converts each list
 * element with GenericDocument.fromDocumentClass. fromGenericDocument does the reverse, taking the
 * first value of each string array and turning a missing list into an empty one.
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
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;



/**
 * Converts DeliveryMessageDailyReportDataDocument to and from GenericDocument and declares its
 * schema, including a list of nested delivery messages.
 */
public final class $$__AppSearch__DeliveryMessageDailyReportDataDocument implements DocumentClassFactory {
    /**
     * Type name of every document built by toGenericDocument; getSchema repeats the literal, so
     * both must change together.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:DeliveryMessageDailyReport";

    /**
     * DeliveryMessageDataDocument is listed because deliveryMessageList names its type, and
     * PotentialActionDataDocument because refreshDocumentAction names the PotentialAction type.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(AppDomainDataDocument.class,
                PotentialActionDataDocument.class,
                DeliveryMessageDataDocument.class);
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Builds properties in order, ending with deliveryMessageList. Each step copies the
        // builder's collections if it was already built, then adds the name to propertyNames,
        // which throws IllegalSchemaException on a repeat.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:DeliveryMessageDailyReport");
        schemaBuilder.setDescription("");
        // Literal cardinality 2 and indexing type 0 are checked against 1..3 and 0..1; both pass
        // with these constants.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // An IntegerIndexingConfigParcel makes schemaVersion numeric, matching the getPropertyLong
        // read in fromGenericDocument.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // A builder that was already built gets fresh copies before it changes
        if (schemaBuilder.built) {
            // Copies keep a schema already returned by build() from changing; built is cleared so
            // later guards skip the copy.
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // One set, held for the whole method, so every later name check sees all earlier names.
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The helpers receive the properties list, schemaVersionConfig and the names
        // reasonDescription and insightMessageTitle. The returned builder is finished with
        // cardinality 2 and types 0, then added with addProperty.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                        schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The name set returned for the insightMessageDescription builder becomes
        // refreshDocumentAction's nested index list.
        ArraySet<String> refreshNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(refreshNestedProperties), false);
        // refreshDocumentAction nests a ContextualInsightData:PotentialAction document with
        // cardinality 2.
        PropertyConfigParcel refreshConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshIndexingConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshName = refreshConfig.name;
        // Adding an existing name returns false, so a repeat throws before anything more is built.
        if (!propertyNames.add(refreshName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshName);
        }
        // Chains three steps. First, refreshConfig and the names contentCategory and cardTitle go
        // to the helpers. Next, the cardTitle string config is finished with cardinality 2 and
        // types 0. Last, BooleanPropertyBuilder.addAndCreateSet takes the builder and that config
        // and returns the name set used as deliveryMessageList's nested properties.
        ArraySet<String> deliveryMessageNestedProperties = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder,
                ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                        refreshConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder, "cardTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // This check uses cardinality 1, the value given to deliveryMessageList, which both
        // conversion methods treat as an array of documents rather than a single one.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel deliveryMessageIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(deliveryMessageNestedProperties), false);
        // The nested type named here is the SCHEMA_NAME of the DeliveryMessage factory, so both
        // literals must stay equal.
        PropertyConfigParcel deliveryMessageConfig = new PropertyConfigParcel("deliveryMessageList", 6, 1,
                "ContextualInsightData:DeliveryMessage", null, deliveryMessageIndexingConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String deliveryMessageName = deliveryMessageConfig.name;
        if (!propertyNames.add(deliveryMessageName)) {
            throw new IllegalSchemaException("Property defined more than once: " + deliveryMessageName);
        }
        // Appended directly; its name was added to propertyNames just above, so the duplicate
        // check still applies.
        schemaBuilder.properties.add(deliveryMessageConfig);
        return schemaBuilder.build();
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    /**
     * Casts to DeliveryMessageDailyReportDataDocument, so any other object throws
     * ClassCastException, then hands off to the typed overload.
     */
    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((DeliveryMessageDailyReportDataDocument) obj);
    }

    /**
     * Namespace and id come from metadata, and schemaVersion is 0 when absent. Strings take the
     * first array element or null, and nested documents are converted with the same mapping
     * context. id, schemaVersion, refreshDocumentAction and contentCategory are assigned after
     * construction.
     */
    @Override
    public DeliveryMessageDailyReportDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] reasonDescriptions = genericDocument.getPropertyStringArray("reasonDescription");
        // Example: {"x","y"} gives "x"; a null or zero-length array gives null.
        String reasonDescription = reasonDescriptions != null && reasonDescriptions.length != 0 ? reasonDescriptions[0] : null;
        String[] insightMessageTitles = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = insightMessageTitles != null && insightMessageTitles.length != 0 ? insightMessageTitles[0] : null;
        String[] insightMessageDescriptions = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = insightMessageDescriptions != null && insightMessageDescriptions.length != 0
                ? insightMessageDescriptions[0] : null;
        GenericDocument refreshDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        // A missing refresh action stays null rather than being converted.
        PotentialActionDataDocument refreshDocumentAction = refreshDocument != null
                ? (PotentialActionDataDocument) refreshDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategories = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = contentCategories != null && contentCategories.length != 0 ? contentCategories[0] : null;
        String[] cardTitles = genericDocument.getPropertyStringArray("cardTitle");
        // Same first-element rule as the other strings, written as an if-statement.
        String cardTitle = null;
        if (cardTitles != null && cardTitles.length != 0) {
            cardTitle = cardTitles[0];
        }
        GenericDocument[] deliveryMessageDocuments = genericDocument.getPropertyDocumentArray("deliveryMessageList");
        // Starts as the shared immutable empty list, so a report without deliveryMessageList gets
        // an empty list rather than null, and adding to it throws UnsupportedOperationException.
        List<DeliveryMessageDataDocument> deliveryMessageList = Collections.emptyList();
        if (deliveryMessageDocuments != null) {
            // Presized to the array length, and elements are converted in stored order; for
            // example, three stored documents give a three-element list in the same order.
            deliveryMessageList = new ArrayList<>(deliveryMessageDocuments.length);
            for (int i = 0; i < deliveryMessageDocuments.length; i++) {
                deliveryMessageList.add((DeliveryMessageDataDocument) deliveryMessageDocuments[i].toDocumentClass(DeliveryMessageDataDocument.class, documentClassMap));
            }
        }
        // The constructor takes namespace and five field values; the remaining fields are set
        // directly below.
        DeliveryMessageDailyReportDataDocument deliveryMessageDailyReportDataDocument = new DeliveryMessageDailyReportDataDocument(
                namespace,
                reasonDescription,
                insightMessageTitle,
                insightMessageDescription,
                cardTitle,
                deliveryMessageList);
        deliveryMessageDailyReportDataDocument.id = id;
        deliveryMessageDailyReportDataDocument.schemaVersion = schemaVersion;
        deliveryMessageDailyReportDataDocument.refreshDocumentAction = refreshDocumentAction;
        deliveryMessageDailyReportDataDocument.contentCategory = contentCategory;
        return deliveryMessageDailyReportDataDocument;
    }

    /**
     * Writes schemaVersion always and each other property only when non-null. deliveryMessageList
     * becomes an array of child documents built one by one with GenericDocument.fromDocumentClass.
     */
    public GenericDocument toGenericDocument(DeliveryMessageDailyReportDataDocument deliveryMessageDailyReportDataDocument) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(deliveryMessageDailyReportDataDocument.namespace, deliveryMessageDailyReportDataDocument.id, SCHEMA_NAME);
        builder.setPropertyLong("schemaVersion", deliveryMessageDailyReportDataDocument.schemaVersion);
        String reasonDescription = deliveryMessageDailyReportDataDocument.reasonDescription;
        if (reasonDescription != null) {
            builder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = deliveryMessageDailyReportDataDocument.insightMessageTitle;
        if (insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = deliveryMessageDailyReportDataDocument.insightMessageDescription;
        if (insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument refreshDocumentAction = deliveryMessageDailyReportDataDocument.refreshDocumentAction;
        if (refreshDocumentAction != null) {
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = deliveryMessageDailyReportDataDocument.contentCategory;
        if (contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        String cardTitle = deliveryMessageDailyReportDataDocument.getCardTitle();
        if (cardTitle != null) {
            builder.setPropertyString("cardTitle", cardTitle);
        }
        List<DeliveryMessageDataDocument> deliveryMessageList = deliveryMessageDailyReportDataDocument.getDeliveryMessageList();
        // A null list writes no property, while an empty list passes a zero-length array to
        // setPropertyDocument.
        if (deliveryMessageList != null) {
            Iterator<DeliveryMessageDataDocument> it = deliveryMessageList.iterator();
            // The array is sized from size() before iterating and i10 fills it in iteration order,
            // so the list must not change size during this loop.
            GenericDocument[] genericDocumentArr = new GenericDocument[deliveryMessageList.size()];
            int i10 = 0;
            while (it.hasNext()) {
                genericDocumentArr[i10] = GenericDocument.fromDocumentClass(it.next());
                i10++;
            }
            builder.setPropertyDocument("deliveryMessageList", genericDocumentArr);
        }
        return builder.build();
    }
}
