/*
 * Maps SAssistantTravelRecommendDataDocument objects to and from AppSearch GenericDocuments under
 * schema type ContextualInsightData:SAssistantTravelRecommend, and declares that schema. The
 * writer sets each non-null field as a property, the reader takes the first value of each property
 * back into the object, and getSchema declares the same names, so all three have to agree on them.
 * refreshDocumentAction and the repeated datas property hold PotentialAction documents, converted
 * through PotentialActionDataDocument, which is listed as a dependency class.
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
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;


public final class $$__AppSearch__SAssistantTravelRecommendDataDocument implements DocumentClassFactory {
    /**
     * Schema type name; the literal is repeated in getSchemaName, toGenericDocument and getSchema,
     * so all copies must change together.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:SAssistantTravelRecommend";

    /**
     * Names AppDomainDataDocument and PotentialActionDataDocument as dependencies; the latter is
     * the type of every nested property in this schema.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    public String getSchemaName() {
        return "ContextualInsightData:SAssistantTravelRecommend";
    }

    @Override
    public GenericDocument toGenericDocument(Object data) throws AppSearchException {
        return toGenericDocument((SAssistantTravelRecommendDataDocument) data);
    }

    @Override
    public SAssistantTravelRecommendDataDocument fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        String namespace = genericDoc.metadata.namespace;
        String id = genericDoc.metadata.id;
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String[] reasonDescriptionValues = genericDoc.getPropertyStringArray("reasonDescription");
        String reasonDescription = reasonDescriptionValues != null && reasonDescriptionValues.length != 0 ? reasonDescriptionValues[0] : null;
        String[] insightMessageTitleValues = genericDoc.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = insightMessageTitleValues != null && insightMessageTitleValues.length != 0 ? insightMessageTitleValues[0] : null;
        String[] insightMessageDescriptionValues = genericDoc.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = insightMessageDescriptionValues != null && insightMessageDescriptionValues.length != 0 ? insightMessageDescriptionValues[0] : null;
        GenericDocument refreshDocumentActionDocument = genericDoc.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument refreshDocumentAction = refreshDocumentActionDocument != null ? (PotentialActionDataDocument) refreshDocumentActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategoryValues = genericDoc.getPropertyStringArray("contentCategory");
        String contentCategory = contentCategoryValues != null && contentCategoryValues.length != 0 ? contentCategoryValues[0] : null;
        String[] cardIdValues = genericDoc.getPropertyStringArray("cardId");
        String cardId = cardIdValues != null && cardIdValues.length != 0 ? cardIdValues[0] : null;
        String[] cityNameValues = genericDoc.getPropertyStringArray("cityName");
        String cityName = cityNameValues != null && cityNameValues.length != 0 ? cityNameValues[0] : null;
        GenericDocument[] datasDocuments = genericDoc.getPropertyDocumentArray("datas");
        // datas stays the shared immutable empty list when the property is absent. Otherwise it is
        // a new list in stored order; two stored actions give a two-element list.
        List<PotentialActionDataDocument> datas = Collections.EMPTY_LIST;
        if (datasDocuments != null) {
            List<PotentialActionDataDocument> datasCollection = new ArrayList<>(datasDocuments.length);
            datas = datasCollection;
            for (GenericDocument datasDocument : datasDocuments) {
                datasCollection.add((PotentialActionDataDocument) datasDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap));
            }
        }
        // Fields not taken by the constructor (id, schemaVersion, refreshDocumentAction,
        // contentCategory) are set after it; skipping these assignments would lose those values on
        // read.
        SAssistantTravelRecommendDataDocument doc = new SAssistantTravelRecommendDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, cardId, cityName, datas);
        doc.id = id;
        doc.schemaVersion = schemaVersion;
        doc.refreshDocumentAction = refreshDocumentAction;
        doc.contentCategory = contentCategory;
        return doc;
    }

    /**
     * Builds the GenericDocument with namespace and id as its identity. schemaVersion is always
     * written and the other properties only when non-null, so a null cityName simply leaves that
     * property out and reads back as null.
     */
    public GenericDocument toGenericDocument(SAssistantTravelRecommendDataDocument doc) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(doc.namespace, doc.id, "ContextualInsightData:SAssistantTravelRecommend");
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
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = doc.contentCategory;
        if (contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        String cardId = doc.getCardId();
        if (cardId != null) {
            builder.setPropertyString("cardId", cardId);
        }
        String cityName = doc.getCityName();
        if (cityName != null) {
            builder.setPropertyString("cityName", cityName);
        }
        // A null list omits datas, while an empty list writes a zero-length array; both read back
        // as an empty list. Entries are placed in iteration order, with i counting the entries
        // converted so far.
        List<PotentialActionDataDocument> list = doc.getDatas();
        if (list != null) {
            GenericDocument[] datasDocuments = new GenericDocument[list.size()];
            Iterator<PotentialActionDataDocument> it = list.iterator();
            int i = 0;
            while (it.hasNext()) {
                datasDocuments[i] = GenericDocument.fromDocumentClass(it.next());
                i++;
            }
            builder.setPropertyDocument("datas", datasDocuments);
        }
        return builder.build();
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:SAssistantTravelRecommend");
        builder.setDescription("");
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Long property (data type 2) with optional cardinality and integer indexing type 0, so it
        // is not indexed for range queries.
        PropertyConfigParcel schemaVersionPropertyConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copies the builder's property list and parent-type set if a schema was already built
        // from it, so that earlier schema keeps its own collections, then clears the flag.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // Every name check below uses this same builder set. A repeated name makes add return
        // false and aborts with IllegalSchemaException.
        ArraySet<String> propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionPropertyConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The chained helpers register the string properties named here before the next document property
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionPropertyConfig, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet refreshDocumentActionNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshDocumentActionNestedProperties), false);
        // Document property (data type 6) of schema type ContextualInsightData:PotentialAction
        // with optional cardinality. Its nested-property list is a copy of the set returned just
        // above.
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
        // The refreshDocumentAction config is handed to this chain with builder.properties, and
        // the resulting string config for cardId is added with optional cardinality.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, refreshDocumentActionPropertyConfig, "contentCategory", 2, 0), 0, 0, builder, "cardId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The set returned here supplies the nested-property list for datas.
        ArraySet datasNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("cityName").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        // Cardinality 1 is the repeated cardinality, since datas holds a list of actions.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel datasIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(datasNestedProperties), false);
        PropertyConfigParcel datasPropertyConfig = new PropertyConfigParcel("datas", 6, 1, "ContextualInsightData:PotentialAction", null, datasIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String datasName = datasPropertyConfig.name;
        if (!propertyNames.add(datasName)) {
            throw new IllegalSchemaException("Property defined more than once: " + datasName);
        }
        // datas has passed the duplicate check above and is appended directly to
        // builder.properties as the last property, so build includes it.
        builder.properties.add(datasPropertyConfig);
        // Each call starts from a new builder, so every returned schema is independent of earlier
        // ones.
        return builder.build();
    }
}
