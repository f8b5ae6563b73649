/*
 * Converts FindTabsParams to and from AppSearch GenericDocuments and builds its schema of a query
 * string and an integer maxCount. The value from getLimit is stored under maxCount, so property
 * names and the schema type string must match across getSchema, toGenericDocument and
 * fromGenericDocument. No property nests another document, so no dependency classes are listed.
 */
package com.google.android.appfunctions.schema.common.v1.browser;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;



public final class $$__AppSearch__FindTabsParams implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) {
        GenericDocumentParcel metadata = genericDocument.metadata;
        // Namespace and id come from metadata rather than from properties.
        String metadataNamespace = metadata.namespace;
        String metadataId = metadata.id;
        String[] queryArray = genericDocument.getPropertyStringArray("query");
        // Only element 0 of the query array is used; null or empty gives null, so ["docs"] yields
        // "docs".
        String query = queryArray != null && queryArray.length != 0 ? queryArray[0] : null;
        // Arguments run namespace, id, query, maxCount; narrowing the long to int means 4294967297
        // would become 1.
        return new FindTabsParams(metadataNamespace, metadataId, query, (int) genericDocument.getPropertyLong("maxCount"));
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // An empty list, since neither query nor maxCount refers to a nested document class.
        return Collections.EMPTY_LIST;
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.browser.FindTabsParams");
        // query is added through addProperty directly, while maxCount below is added by hand
        // through the builder's fields.
        schemaBuilder.addProperty(new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Both checks run on literal values for maxCount, cardinality 3 in 1..3 and indexing type
        // 0 in 0..1, and would throw IllegalArgumentException if those values left their ranges.
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("maxCount", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // If build() already ran, the collections are copied before adding, so the earlier build's
        // lists are left alone.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String str = propertyConfig.name;
        // A repeated maxCount name makes add return false and throws IllegalSchemaException.
        if (!schemaBuilder.propertyNames.add(str)) {
            throw new IllegalSchemaException("Property defined more than once: " + str);
        }
        schemaBuilder.properties.add(propertyConfig);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) {
        // A non-FindTabsParams argument fails this cast with ClassCastException.
        FindTabsParams findTabsParams = (FindTabsParams) obj;
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(findTabsParams.getNamespace(), findTabsParams.getId(), "com.google.android.appfunctions.schema.common.v1.browser.FindTabsParams");
        String str = findTabsParams.getQuery();
        if (str != null) {
            // A null query is not written, so it reads back as null.
            genericDocumentBuilder.setPropertyString("query", str);
        }
        // maxCount is written unconditionally from getLimit, widened to long.
        genericDocumentBuilder.setPropertyLong("maxCount", findTabsParams.getLimit());
        return genericDocumentBuilder.build();
    }
}
