/*
 * Maps FindAlbumsParams to a document with an optional "query" string and a required "maxCount"
 * long, and back again. getSchema builds the schema in two steps: first "query" through
 * addProperty, then "maxCount" as a raw parcel that is pushed into the builder's own property list
 * after the copy-on-write and duplicate-name checks.
 */
package com.google.android.appfunctions.schema.common.v1.photos;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;



public final class $$__AppSearch__FindAlbumsParams implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] queries = genericDoc.getPropertyStringArray("query");
        // Null or empty query arrays give a null query; otherwise the first value is used.
        boolean hasQuery = queries != null && queries.length != 0;
        // getPropertyLong returns 0 when "maxCount" is unset, and the narrowing cast keeps only
        // the low 32 bits; for example 4294967301 (2^32 + 5) becomes 5.
        return new FindAlbumsParams(namespace, id, hasQuery ? queries[0] : null, (int) genericDoc.getPropertyLong("maxCount"));
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.photos.FindAlbumsParams");
        // Cardinality 2 makes "query" optional, matching the null handling in both conversion
        // methods.
        schemaBuilder.addProperty(new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // "maxCount" is the only property declared with an PropertyConfigParcel.IntegerIndexingConfigParcel, and it is built
        // directly instead of through the helper.
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("maxCount", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Detach the shared property list and dependency set before changing them
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // propertyNames is the builder's own set, so "query", registered through addProperty, is
        // already in it; a second "maxCount" would throw here.
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String name = propertyConfig.name;
        if (!propertyNames.add(name)) {
            throw new IllegalSchemaException("Property defined more than once: " + name);
        }
        schemaBuilder.properties.add(propertyConfig);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) {
        FindAlbumsParams findAlbumsParams = (FindAlbumsParams) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(findAlbumsParams.getNamespace(), findAlbumsParams.getId(), "com.google.android.appfunctions.schema.common.v1.photos.FindAlbumsParams");
        String title = findAlbumsParams.getTitle();
        if (title != null) {
            // A null value writes no property, so it comes back as a null query.
            builder.setPropertyString("query", title);
        }
        // maxCount is always written, widened from int to long, so the required property is
        // present on every document produced here.
        builder.setPropertyLong("maxCount", findAlbumsParams.getMaxResults());
        return builder.build();
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // Both properties are scalar, so no nested document classes are needed.
        return Collections.EMPTY_LIST;
    }
}
