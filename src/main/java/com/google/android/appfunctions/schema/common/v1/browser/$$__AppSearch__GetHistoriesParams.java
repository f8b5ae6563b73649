package com.google.android.appfunctions.schema.common.v1.browser;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import app.appsearch.util.ValidationUtil;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import document.DocumentClassMap;
import document.ErrorMessages;
import document.AppSearchSchema2;
import document.DocumentConverter;
import document.GenericDocument2;
import document.GenericDocumentBuilder;
import document.SchemaBuilder;

import builders.DependencyCollector;
import builders.PropertyAdder;
import builders.StringPropertyBuilder;

import properties.DocumentMetadata;
import properties.DocumentPropertyConfig;
import properties.IndexingConfig;
import properties.PropertyConfig;

import util.CheckedSets;

/**
 * Converts GetHistoriesParams to and from generic documents; the object's startDate and endDate
 * are stored as "startTime" and "endTime".
 */
public final class $$__AppSearch__GetHistoriesParams implements DocumentConverter {
    @Override
    public final Object fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDocument.metadata;
        String metadataNamespace = metadata.namespace;
        String metadataId = metadata.id;
        DateTime endDate = null;
        // The stored key is "startTime" though the field is startDate; renaming either side breaks
        // reading older documents.
        GenericDocument2 startDateDoc = genericDocument.getPropertyDocument("startTime");
        // Each time bound is converted only if present, otherwise null.
        DateTime startDate = startDateDoc != null ? (DateTime) startDateDoc.toDocumentClass(DateTime.class, documentClassMap) : null;
        GenericDocument2 endDateDoc = genericDocument.getPropertyDocument("endTime");
        if (endDateDoc != null) {
            endDate = (DateTime) endDateDoc.toDocumentClass(DateTime.class, documentClassMap);
        }
        String[] queryArray = genericDocument.getPropertyStringArray("query");
        // Missing or empty query reads as null; only the first value is kept.
        String query = queryArray != null && queryArray.length != 0 ? queryArray[0] : null;
        // Narrows the stored long to int; values outside the int range wrap.
        int count = (int) genericDocument.getPropertyLong("maxCount");
        return new GetHistoriesParams(count, startDate, endDate, metadataNamespace, metadataId, query);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // DateTime is listed because both time properties nest it.
        return StringPropertyBuilder.listOf(DateTime.class);
    }

    @Override
    public final AppSearchSchema2 getSchema() {
        SchemaBuilder schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.browser.GetHistoriesParams");
        // Checks cardinality 2 against 1..3 and returns an empty set for startTime's nested
        // references.
        ArraySet startDatePropIndexRefs = CheckedSets.newSetAfterCheck(0, "cardinality", 2, 1, 3);
        DocumentPropertyConfig documentPropertyConfig = new DocumentPropertyConfig(new ArrayList(startDatePropIndexRefs), false);
        PropertyConfig propertyConfig = new PropertyConfig("startTime", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, documentPropertyConfig, null, null, null);
        // Copies lists shared by an earlier build before further edits.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String str = propertyConfig.name;
        // propertyNames is reused for all later properties, so any repeat among the four names
        // throws.
        if (!propertyNames.add(str)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", str));
        }
        // Adds startTime and starts the reference set for endTime.
        ArraySet endDatePropIndexRefs = DependencyCollector.addAndCreateSet(schemaBuilder.properties, propertyConfig, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig documentPropertyConfig2 = new DocumentPropertyConfig(new ArrayList(endDatePropIndexRefs), false);
        PropertyConfig propertyConfig2 = new PropertyConfig("endTime", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, documentPropertyConfig2, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String str2 = propertyConfig2.name;
        if (!propertyNames.add(str2)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", str2));
        }
        // Adds endTime to the list, then adds query, in that order, before maxCount.
        PropertyAdder.addProperty(ListBuilderHelper.addAndCreate(schemaBuilder.properties, propertyConfig2, "query", 2, 0), 0, 0, schemaBuilder);
        ValidationUtil.checkArgumentInRange(3, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        // maxCount is a long property, type 2, with cardinality 3 and indexing type 0.
        PropertyConfig propertyConfig3 = new PropertyConfig("maxCount", 2, 3, null, null, null, new IndexingConfig(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String str3 = propertyConfig3.name;
        if (!propertyNames.add(str3)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", str3));
        }
        schemaBuilder.properties.add(propertyConfig3);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument2 toGenericDocument(Object obj) {
        GetHistoriesParams getHistoriesParams = (GetHistoriesParams) obj;
        GenericDocumentBuilder genericDocumentBuilder = new GenericDocumentBuilder(getHistoriesParams.namespace, getHistoriesParams.id, "com.google.android.appfunctions.schema.common.v1.browser.GetHistoriesParams");
        DateTime dateTime = getHistoriesParams.startDate;
        if (dateTime != null) {
            // Written under "startTime" to match the key read back above.
            genericDocumentBuilder.setPropertyDocument("startTime", GenericDocument2.fromDocumentClass(dateTime));
        }
        DateTime dateTime2 = getHistoriesParams.endDate;
        if (dateTime2 != null) {
            genericDocumentBuilder.setPropertyDocument("endTime", GenericDocument2.fromDocumentClass(dateTime2));
        }
        String str = getHistoriesParams.query;
        if (str != null) {
            genericDocumentBuilder.setPropertyString("query", str);
        }
        // limit is always written, so maxCount is present even when zero.
        genericDocumentBuilder.setPropertyLong("maxCount", getHistoriesParams.limit);
        return genericDocumentBuilder.build();
    }
}
