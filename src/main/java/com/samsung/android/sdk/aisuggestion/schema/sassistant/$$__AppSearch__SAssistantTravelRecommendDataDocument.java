package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import app.appsearch.util.ValidationUtil;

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

import searchdoc.DocumentClassMap;
import searchdoc.DocumentConverter;
import searchdoc.ErrorMessages;
import searchdoc.GenericDocument2;
import searchdoc.GenericDocumentBuilder;
import searchdoc.AppSearchSchema2;
import searchdoc.SchemaBuilder;

import schemahelper.ClassListUtil;
import schemahelper.DocumentPropertyBuilder;

import schemaconfig.DocumentPropertyConfig;
import schemaconfig.IndexingConfig;
import schemaconfig.PropertyConfig;

/**
 * Converts SAssistantTravelRecommendDataDocument to and from the generic document form stored
 * under the schema type named by SCHEMA_NAME.
 */
public final class $$__AppSearch__SAssistantTravelRecommendDataDocument implements DocumentConverter {
    public static final String SCHEMA_NAME = "ContextualInsightData:SAssistantTravelRecommend";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Only PotentialActionDataDocument is nested here, used by both refreshDocumentAction and
        // datas.
        return ClassListUtil.asList(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    public String getSchemaName() {
        // Must stay equal to SCHEMA_NAME and to the type passed to both builders below.
        return "ContextualInsightData:SAssistantTravelRecommend";
    }

    @Override
    public GenericDocument2 toGenericDocument(Object data) throws AppSearchException {
        // Throws ClassCastException if data is not a SAssistantTravelRecommendDataDocument.
        return toGenericDocument((SAssistantTravelRecommendDataDocument) data);
    }

    @Override
    public SAssistantTravelRecommendDataDocument fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) throws AppSearchException {
        String namespace = genericDoc.metadata.namespace;
        String id = genericDoc.metadata.id;
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String[] reasonDescriptionValues = genericDoc.getPropertyStringArray("reasonDescription");
        // Only the first value of each string array is used; a null or empty array gives null.
        String reasonDescription = reasonDescriptionValues != null && reasonDescriptionValues.length != 0 ? reasonDescriptionValues[0] : null;
        String[] insightMessageTitleValues = genericDoc.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = insightMessageTitleValues != null && insightMessageTitleValues.length != 0 ? insightMessageTitleValues[0] : null;
        String[] insightMessageDescriptionValues = genericDoc.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = insightMessageDescriptionValues != null && insightMessageDescriptionValues.length != 0 ? insightMessageDescriptionValues[0] : null;
        GenericDocument2 refreshDocumentActionDocument = genericDoc.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument refreshDocumentAction = refreshDocumentActionDocument != null ? (PotentialActionDataDocument) refreshDocumentActionDocument.toDocument(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategoryValues = genericDoc.getPropertyStringArray("contentCategory");
        String contentCategory = contentCategoryValues != null && contentCategoryValues.length != 0 ? contentCategoryValues[0] : null;
        String[] cardIdValues = genericDoc.getPropertyStringArray("cardId");
        String cardId = cardIdValues != null && cardIdValues.length != 0 ? cardIdValues[0] : null;
        String[] cityNameValues = genericDoc.getPropertyStringArray("cityName");
        String cityName = cityNameValues != null && cityNameValues.length != 0 ? cityNameValues[0] : null;
        GenericDocument2[] datasDocuments = genericDoc.getPropertyDocumentArray("datas");
        // Defaults to the shared immutable empty list, so callers never receive null for datas.
        List<PotentialActionDataDocument> datas = Collections.EMPTY_LIST;
        if (datasDocuments != null) {
            List<PotentialActionDataDocument> datasCollection = new ArrayList<>(datasDocuments.length);
            datas = datasCollection;
            for (GenericDocument2 datasDocument : datasDocuments) {
                datasCollection.add((PotentialActionDataDocument) datasDocument.toDocument(PotentialActionDataDocument.class, documentClassMap));
            }
        }
        // The constructor leaves out id, schemaVersion, refreshDocumentAction and contentCategory,
        // which are set just after it.
        SAssistantTravelRecommendDataDocument doc = new SAssistantTravelRecommendDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, cardId, cityName, datas);
        doc.id = id;
        doc.schemaVersion = schemaVersion;
        doc.refreshDocumentAction = refreshDocumentAction;
        doc.contentCategory = contentCategory;
        return doc;
    }

    /**
     * Null fields are left out of the document; schemaVersion is always written.
     */
    public GenericDocument2 toGenericDocument(SAssistantTravelRecommendDataDocument doc) throws AppSearchException {
        GenericDocumentBuilder builder = new GenericDocumentBuilder(doc.namespace, doc.id, "ContextualInsightData:SAssistantTravelRecommend");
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
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument2.fromDocument(refreshDocumentAction));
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
        List<PotentialActionDataDocument> list = doc.getDatas();
        // An empty datas list is written as a zero-length array; only null omits the property.
        if (list != null) {
            GenericDocument2[] datasDocuments = new GenericDocument2[list.size()];
            Iterator<PotentialActionDataDocument> it = list.iterator();
            int i = 0;
            while (it.hasNext()) {
                datasDocuments[i] = GenericDocument2.fromDocument(it.next());
                i++;
            }
            builder.setPropertyDocument("datas", datasDocuments);
        }
        return builder.build();
    }

    @Override
    public AppSearchSchema2 getSchema() throws AppSearchException {
        // Property order follows the call order, with each chained helper registering one property
        // before the next.
        SchemaBuilder builder = new SchemaBuilder("ContextualInsightData:SAssistantTravelRecommend");
        builder.initialize();
        ValidationUtil.validateRange(2, 1, 3, "cardinality");
        ValidationUtil.validateRange(0, 0, 1, "indexingType");
        // schemaVersion is registered first, with cardinality 2 and indexing 0, both checked just
        // above.
        PropertyConfig schemaVersionPropertyConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        ArraySet<String> propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionPropertyConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", schemaVersionName));
        }
        // The chained helpers register the string properties named here before the next document property
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionPropertyConfig, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet refreshDocumentActionNestedProperties = DocumentPropertyBuilder.createNestedProperties(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        ValidationUtil.validateRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig refreshDocumentActionIndexing = new DocumentPropertyConfig(new ArrayList<>(refreshDocumentActionNestedProperties), false);
        PropertyConfig refreshDocumentActionPropertyConfig = new PropertyConfig("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshDocumentActionIndexing, null, null,
                null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionPropertyConfig.name;
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", refreshDocumentActionName));
        }
        // Registers refreshDocumentAction, then the string properties contentCategory, cardId and
        // cityName, and returns the nested set used by datas.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, refreshDocumentActionPropertyConfig, "contentCategory", 2, 0), 0, 0, builder, "cardId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet datasNestedProperties = DocumentPropertyBuilder.createNestedProperties(new StringPropertyConfig.Builder("cityName").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        // datas takes cardinality 1, which is checked here, because it holds many documents.
        ValidationUtil.validateRange(1, 1, 3, "cardinality");
        DocumentPropertyConfig datasIndexing = new DocumentPropertyConfig(new ArrayList<>(datasNestedProperties), false);
        PropertyConfig datasPropertyConfig = new PropertyConfig("datas", 6, 1, "ContextualInsightData:PotentialAction", null, datasIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String datasName = datasPropertyConfig.name;
        if (!propertyNames.add(datasName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", datasName));
        }
        // Unlike the earlier properties, datas is added directly since no helper call follows it.
        builder.properties.add(datasPropertyConfig);
        return builder.build();
    }
}
