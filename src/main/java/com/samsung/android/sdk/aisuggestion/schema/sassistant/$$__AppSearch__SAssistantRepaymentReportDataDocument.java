/*
 * Maps SAssistantRepaymentReportDataDocument objects to and from AppSearch GenericDocuments under
 * the schema type ContextualInsightData:SAssistantRepaymentReport, and declares that schema.
 * toGenericDocument writes each non-null field as a property, fromGenericDocument reads the same
 * property names back to rebuild the object, and getSchema declares those names with their
 * cardinality and nested types, so all three must use identical names. Nested values (actions,
 * repayment entries, the card icon) are converted through their own document classes, which
 * getDependencyDocumentClasses lists alongside this one.
 */
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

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
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;


public final class $$__AppSearch__SAssistantRepaymentReportDataDocument implements DocumentClassFactory {
    /**
     * Schema type name; the same literal is repeated in getSchemaName, toGenericDocument and
     * getSchema, so changing it means changing every copy.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:SAssistantRepaymentReport";

    /**
     * Returns the document classes this schema refers to. PotentialActionDataDocument,
     * SAssistantRepaymentDataDocument and ImageResourceDataDocument are the types of the nested
     * properties declared in getSchema, and AppDomainDataDocument is listed too. A new mutable
     * list is built on every call.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        List<Class<?>> dependencies = new ArrayList<>();
        dependencies.add(AppDomainDataDocument.class);
        dependencies.add(PotentialActionDataDocument.class);
        dependencies.add(SAssistantRepaymentDataDocument.class);
        dependencies.add(ImageResourceDataDocument.class);
        return dependencies;
    }

    public String getSchemaName() {
        return "ContextualInsightData:SAssistantRepaymentReport";
    }

    /**
     * Untyped entry point from DocumentClassFactory; a data object of any other class fails here
     * with ClassCastException.
     */
    @Override
    public GenericDocument toGenericDocument(Object data) throws AppSearchException {
        return toGenericDocument((SAssistantRepaymentReportDataDocument) data);
    }

    /**
     * Rebuilds the document class from a GenericDocument by reading every property declared in
     * getSchema. Single-valued strings and documents become null when absent. Nested documents are
     * converted with the same mapping context. The repeated repaymentList becomes an empty list
     * rather than null when it is absent.
     */
    @Override
    public SAssistantRepaymentReportDataDocument fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        String namespace = genericDoc.metadata.namespace;
        String id = genericDoc.metadata.id;
        // getPropertyLong yields 0 when the property is missing, so a document without
        // schemaVersion reads back as version 0.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String[] reasonDescriptionValues = genericDoc.getPropertyStringArray("reasonDescription");
        // Only the first value is kept: a stored array {"a", "b"} gives "a", while a missing or
        // empty array gives null. The same pattern repeats for every string property below.
        String reasonDescription = reasonDescriptionValues != null && reasonDescriptionValues.length != 0 ? reasonDescriptionValues[0] : null;
        String[] insightMessageTitleValues = genericDoc.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = insightMessageTitleValues != null && insightMessageTitleValues.length != 0 ? insightMessageTitleValues[0] : null;
        String[] insightMessageDescriptionValues = genericDoc.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = insightMessageDescriptionValues != null && insightMessageDescriptionValues.length != 0 ? insightMessageDescriptionValues[0] : null;
        GenericDocument refreshDocumentActionDocument = genericDoc.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument refreshDocumentAction = refreshDocumentActionDocument != null ? (PotentialActionDataDocument) refreshDocumentActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategoryValues = genericDoc.getPropertyStringArray("contentCategory");
        String contentCategory = contentCategoryValues != null && contentCategoryValues.length != 0 ? contentCategoryValues[0] : null;
        GenericDocument[] repaymentListDocuments = genericDoc.getPropertyDocumentArray("repaymentList");
        // Stays the shared immutable empty list when the property is absent, so callers must not
        // add to it. Otherwise a new list sized to the array holds each converted entry in stored
        // order.
        List<SAssistantRepaymentDataDocument> repaymentList = Collections.EMPTY_LIST;
        if (repaymentListDocuments != null) {
            List<SAssistantRepaymentDataDocument> repaymentListCollection = new ArrayList<>(repaymentListDocuments.length);
            repaymentList = repaymentListCollection;
            for (GenericDocument repaymentListDocument : repaymentListDocuments) {
                repaymentListCollection.add((SAssistantRepaymentDataDocument) repaymentListDocument.toDocumentClass(SAssistantRepaymentDataDocument.class, documentClassMap));
            }
        }
        String[] cardTitleValues = genericDoc.getPropertyStringArray("cardTitle");
        String cardTitle = cardTitleValues != null && cardTitleValues.length != 0 ? cardTitleValues[0] : null;
        GenericDocument nearBankActionDocument = genericDoc.getPropertyDocument("nearBankAction");
        PotentialActionDataDocument nearBankAction = nearBankActionDocument != null ? (PotentialActionDataDocument) nearBankActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        GenericDocument extraActionDocument = genericDoc.getPropertyDocument("extraAction");
        PotentialActionDataDocument extraAction = extraActionDocument != null ? (PotentialActionDataDocument) extraActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        GenericDocument cardIconDocument = genericDoc.getPropertyDocument("cardIcon");
        ImageResourceDataDocument cardIcon = cardIconDocument != null ? (ImageResourceDataDocument) cardIconDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap) : null;
        String[] totalAmountValues = genericDoc.getPropertyStringArray("totalAmount");
        String totalAmount = totalAmountValues != null && totalAmountValues.length != 0 ? totalAmountValues[0] : null;
        String[] extraInfoValues = genericDoc.getPropertyStringArray("extraInfo");
        String extraInfo = extraInfoValues != null && extraInfoValues.length != 0 ? extraInfoValues[0] : null;
        // The constructor takes only some fields. id, schemaVersion, refreshDocumentAction and
        // contentCategory are assigned afterwards, and without these assignments those values
        // would be lost on read.
        SAssistantRepaymentReportDataDocument doc = new SAssistantRepaymentReportDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, repaymentList, cardTitle, nearBankAction, extraAction, cardIcon, totalAmount, extraInfo);
        doc.id = id;
        doc.schemaVersion = schemaVersion;
        doc.refreshDocumentAction = refreshDocumentAction;
        doc.contentCategory = contentCategory;
        return doc;
    }

    /**
     * Writes the typed object into a GenericDocument under this schema type, with namespace and id
     * as the document identity. schemaVersion is always written; every other property is set only
     * when its value is non-null, which is what lets fromGenericDocument map it back to null.
     */
    public GenericDocument toGenericDocument(SAssistantRepaymentReportDataDocument doc) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(doc.namespace, doc.id, "ContextualInsightData:SAssistantRepaymentReport");
        builder.setPropertyLong("schemaVersion", new long[]{doc.schemaVersion});
        String reasonDescription = doc.reasonDescription;
        if (reasonDescription != null) {
            builder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = doc.insightMessageTitle;
        if (insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = doc.insightMessageDescription;
        if (insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument refreshDocumentAction = doc.refreshDocumentAction;
        if (refreshDocumentAction != null) {
            // Nested documents are converted through their own document class, whose schema must
            // be among the dependency classes for the stored type to accept them.
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = doc.contentCategory;
        if (contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        // A null list omits the property, while an empty list still writes a zero-length array;
        // either way it reads back as an empty list.
        List<SAssistantRepaymentDataDocument> list = doc.getRepaymentList();
        if (list != null) {
            // The array is filled by position from the iterator, with i counting the entries
            // converted so far; a list of three repayments fills slots 0, 1 and 2.
            GenericDocument[] repaymentListDocuments = new GenericDocument[list.size()];
            Iterator<SAssistantRepaymentDataDocument> it = list.iterator();
            int i = 0;
            while (it.hasNext()) {
                repaymentListDocuments[i] = GenericDocument.fromDocumentClass(it.next());
                i++;
            }
            builder.setPropertyDocument("repaymentList", repaymentListDocuments);
        }
        String cardTitle = doc.getCardTitle();
        if (cardTitle != null) {
            builder.setPropertyString("cardTitle", cardTitle);
        }
        PotentialActionDataDocument nearBankAction = doc.getNearBankAction();
        if (nearBankAction != null) {
            builder.setPropertyDocument("nearBankAction", GenericDocument.fromDocumentClass(nearBankAction));
        }
        PotentialActionDataDocument extraAction = doc.getExtraAction();
        if (extraAction != null) {
            builder.setPropertyDocument("extraAction", GenericDocument.fromDocumentClass(extraAction));
        }
        ImageResourceDataDocument cardIcon = doc.getCardIcon();
        if (cardIcon != null) {
            builder.setPropertyDocument("cardIcon", GenericDocument.fromDocumentClass(cardIcon));
        }
        String totalAmount = doc.getTotalAmount();
        if (totalAmount != null) {
            builder.setPropertyString("totalAmount", totalAmount);
        }
        String extraInfo = doc.getExtraInfo();
        if (extraInfo != null) {
            builder.setPropertyString("extraInfo", extraInfo);
        }
        return builder.build();
    }

    /**
     * Declares the schema, introducing names in the order schemaVersion, reasonDescription,
     * insightMessageTitle, insightMessageDescription, refreshDocumentAction, contentCategory,
     * repaymentList, cardTitle, nearBankAction, extraAction, cardIcon, totalAmount, extraInfo.
     * Each hand-built document property runs the same steps: a range check, config creation,
     * copy-on-write of the builder lists and a duplicate-name check. Its config is then handed to
     * the next helper call together with builder.properties.
     */
    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:SAssistantRepaymentReport");
        builder.setDescription("");
        // Cardinality values are checked against AppSearch's range 1 to 3. The 2 here matches the
        // optional cardinality given to schemaVersion below; an out-of-range value would throw
        // IllegalArgumentException.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion is a long property (data type 2) with optional cardinality and integer
        // indexing type 0, so it is stored but not indexed for range queries.
        PropertyConfigParcel schemaVersionPropertyConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // If the builder has already produced a schema, its property list and parent-type set are
        // copied before further changes, so the schema built earlier keeps its own collections;
        // the flag is then cleared.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // propertyNames is the builder's own set and is shared by every duplicate check below. add
        // returns false for a name already present, which aborts the schema with
        // IllegalSchemaException.
        ArraySet<String> propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionPropertyConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The chained helpers register the string properties named here before the next document property
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionPropertyConfig, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The returned set is copied below into the nested-property list of
        // refreshDocumentAction's indexing config.
        ArraySet refreshDocumentActionNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshDocumentActionNestedProperties), false);
        // Data type 6 marks a document property. Its values must be of schema type
        // ContextualInsightData:PotentialAction, with optional cardinality 2.
        PropertyConfigParcel refreshDocumentActionPropertyConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshDocumentActionIndexing, null, null,
                null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionPropertyConfig.name;
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
        }
        // Receives builder.properties together with the refreshDocumentAction config that has just
        // passed the duplicate check. Its result becomes the nested-property list for
        // repaymentList.
        ArraySet repaymentListNestedProperties = DocumentPropertyBuilder.build(ListBuilderHelper.addAndCreate(builder.properties, refreshDocumentActionPropertyConfig, "contentCategory", 2, 0), 0, 0, builder, 0);
        // Cardinality 1 is the repeated cardinality, matching repaymentList holding many
        // SAssistantRepayment documents.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel repaymentListIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(repaymentListNestedProperties), false);
        PropertyConfigParcel repaymentListPropertyConfig = new PropertyConfigParcel("repaymentList", 6, 1, "ContextualInsightData:SAssistantRepayment", null, repaymentListIndexing, null, null,
                null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String repaymentListName = repaymentListPropertyConfig.name;
        if (!propertyNames.add(repaymentListName)) {
            throw new IllegalSchemaException("Property defined more than once: " + repaymentListName);
        }
        // Takes the repaymentList config with builder.properties; the returned set feeds
        // nearBankAction's indexing config.
        ArraySet nearBankActionNestedProperties = DocumentPropertyBuilder.build(ListBuilderHelper.addAndCreate(builder.properties, repaymentListPropertyConfig, "cardTitle", 2, 0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel nearBankActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nearBankActionNestedProperties), false);
        PropertyConfigParcel nearBankActionPropertyConfig = new PropertyConfigParcel("nearBankAction", 6, 2, "ContextualInsightData:PotentialAction", null, nearBankActionIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String nearBankActionName = nearBankActionPropertyConfig.name;
        if (!propertyNames.add(nearBankActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + nearBankActionName);
        }
        // Here the nearBankAction config goes through DependencyCollector with builder.properties,
        // and the result feeds extraAction's indexing config.
        ArraySet extraActionNestedProperties = DependencyCollector.collect(builder.properties, nearBankActionPropertyConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel extraActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(extraActionNestedProperties), false);
        PropertyConfigParcel extraActionPropertyConfig = new PropertyConfigParcel("extraAction", 6, 2, "ContextualInsightData:PotentialAction", null, extraActionIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String extraActionName = extraActionPropertyConfig.name;
        if (!propertyNames.add(extraActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + extraActionName);
        }
        // Same step for the extraAction config; the result feeds cardIcon, whose values must be
        // ContextualInsightData:ImageResource documents.
        ArraySet cardIconNestedProperties = DependencyCollector.collect(builder.properties, extraActionPropertyConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel cardIconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(cardIconNestedProperties), false);
        PropertyConfigParcel cardIconPropertyConfig = new PropertyConfigParcel("cardIcon", 6, 2, "ContextualInsightData:ImageResource", null, cardIconIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String cardIconName = cardIconPropertyConfig.name;
        if (!propertyNames.add(cardIconName)) {
            throw new IllegalSchemaException("Property defined more than once: " + cardIconName);
        }
        // The cardIcon config is handed to this chain along with builder.properties. The chain
        // ends in a string config for extraInfo that is added last, with optional cardinality and
        // tokenizer and indexing types 0.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, cardIconPropertyConfig, "totalAmount", 2, 0), 0, 0, builder, "extraInfo").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Each call starts from a new builder, so every returned schema is independent of earlier
        // ones.
        return builder.build();
    }
}
