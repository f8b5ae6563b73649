package com.google.android.appfunctions.schema.common.v1.browser;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;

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

import builders.BooleanPropertyBuilder;
import builders.DependencyCollector;
import builders.StringPropertyBuilder;

import properties.DocumentMetadata;
import properties.DocumentPropertyConfig;
import properties.IndexingConfig;
import properties.PropertyConfig;

/**
 * Converts FindBookmarksParams to and from generic documents with query, startDate, endDate and
 * maxCount.
 */
public final class $$__AppSearch__FindBookmarksParams implements DocumentConverter {
    @Override
    public final Object fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDocument.metadata;
        String metadataNamespace = metadata.namespace;
        String metadataId = metadata.id;
        String[] queryArray = genericDocument.getPropertyStringArray("query");
        // Missing or empty query reads as null; extra values beyond the first are dropped.
        String query = queryArray != null && queryArray.length != 0 ? queryArray[0] : null;
        DateTime endDate = null;
        GenericDocument2 startDateDoc = genericDocument.getPropertyDocument("startDate");
        // Each date is converted only when its nested document exists; otherwise it stays null.
        DateTime startDate = startDateDoc != null ? (DateTime) startDateDoc.toDocumentClass(DateTime.class, documentClassMap) : null;
        GenericDocument2 endDateDoc = genericDocument.getPropertyDocument("endDate");
        if (endDateDoc != null) {
            endDate = (DateTime) endDateDoc.toDocumentClass(DateTime.class, documentClassMap);
        }
        // maxCount is stored as a long and narrowed to int, so values outside the int range wrap,
        // e.g. 4294967297 becomes 1.
        return new FindBookmarksParams((int) genericDocument.getPropertyLong("maxCount"), startDate, endDate, metadataNamespace, metadataId, query);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // DateTime is the only nested class, used for both date properties.
        return StringPropertyBuilder.listOf(DateTime.class);
    }

    @Override
    public final AppSearchSchema2 getSchema() {
        SchemaBuilder schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.browser.FindBookmarksParams");
        ArraySet queryRefs = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // Cardinality 2 is checked against 1..3 before the first date property is built.
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig startDateDocPropConfig = new DocumentPropertyConfig(new ArrayList(queryRefs), false);
        PropertyConfig startDatePropertyConfig = new PropertyConfig("startDate", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, startDateDocPropConfig, null, null, null);
        // A builder that already built has shared its lists, so fresh copies are made before
        // adding.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String str = startDatePropertyConfig.name;
        // propertyNames is kept as one reference and reused below, so every later name is checked
        // against all earlier ones.
        if (!propertyNames.add(str)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", str));
        }
        // Adds startDate to the property list and starts a new set for the next property's nested
        // references.
        ArraySet nestedPropRefs = DependencyCollector.addAndCreateSet(schemaBuilder.properties, startDatePropertyConfig, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig endDateDocPropConfig = new DocumentPropertyConfig(new ArrayList(nestedPropRefs), false);
        PropertyConfig endDatePropertyConfig = new PropertyConfig("endDate", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, endDateDocPropConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String str2 = endDatePropertyConfig.name;
        if (!propertyNames.add(str2)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", str2));
        }
        schemaBuilder.properties.add(endDatePropertyConfig);
        // maxCount uses cardinality 3 while the other three properties use 2; both values must
        // stay within 1..3.
        ValidationUtil.checkArgumentInRange(3, 1, 3, "cardinality");
        // Indexing type 0 must lie within 0..1.
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        // Type 2 is a long property, matching the getPropertyLong read and setPropertyLong write.
        PropertyConfig propertyConfig3 = new PropertyConfig("maxCount", 2, 3, null, null, null, new IndexingConfig(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String str3 = propertyConfig3.name;
        // Names must stay unique across query, startDate, endDate and maxCount or the build
        // throws.
        if (!propertyNames.add(str3)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", str3));
        }
        schemaBuilder.properties.add(propertyConfig3);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument2 toGenericDocument(Object obj) {
        FindBookmarksParams findBookmarksParams = (FindBookmarksParams) obj;
        GenericDocumentBuilder genericDocumentBuilder = new GenericDocumentBuilder(findBookmarksParams.namespace, findBookmarksParams.id, "com.google.android.appfunctions.schema.common.v1.browser.FindBookmarksParams");
        String str = findBookmarksParams.query;
        if (str != null) {
            genericDocumentBuilder.setPropertyString("query", str);
        }
        DateTime dateTime = findBookmarksParams.startDate;
        if (dateTime != null) {
            genericDocumentBuilder.setPropertyDocument("startDate", GenericDocument2.fromDocumentClass(dateTime));
        }
        DateTime dateTime2 = findBookmarksParams.endDate;
        if (dateTime2 != null) {
            genericDocumentBuilder.setPropertyDocument("endDate", GenericDocument2.fromDocumentClass(dateTime2));
        }
        // maxCount is always written, unlike the nullable fields, so reads always find a value.
        genericDocumentBuilder.setPropertyLong("maxCount", findBookmarksParams.limit);
        return genericDocumentBuilder.build();
    }
}
