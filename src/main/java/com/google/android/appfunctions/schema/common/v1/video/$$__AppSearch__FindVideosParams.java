/*
 * Converts FindVideosParams objects to and from AppSearch GenericDocuments and declares the
 * matching AppSearch schema, which has two properties, query and maxCount. toGenericDocument
 * writes the object's namespace, id and fields under those property names. fromGenericDocument
 * reads them back under the same names into a new FindVideosParams. getSchema declares the same
 * names, so renaming a property means changing all three methods. The class holds no state, so its
 * methods can be called in any order.
 */
package com.google.android.appfunctions.schema.common.v1.video;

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



/**
 * Converter class for {@link FindVideosParams}.
 */
public final class $$__AppSearch__FindVideosParams implements DocumentClassFactory {
    @Override
    public final List getDependencyDocumentClasses() {
        // Empty because neither property declared in getSchema refers to another document type.
        return Collections.emptyList();
    }

    @Override
    public final Object fromGenericDocument(GenericDocument documentPublic, DocumentClassMappingContext documentClassMap) {
        GenericDocumentParcel documentMetadata = documentPublic.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        String[] queryStrs = documentPublic.getPropertyStringArray("query");
        // Only the first stored string is used, and a missing or empty array gives a null query;
        // this matches toGenericDocument, which skips the property when the query is null.
        String query = queryStrs == null || queryStrs.length == 0 ? null : queryStrs[0];
        // The stored long is narrowed to int, which keeps only its low 32 bits, so a stored
        // 4294967301 (2^32 + 5) comes back as 5.
        int maxCount = (int) documentPublic.getPropertyLong("maxCount");
        return new FindVideosParams(namespace, id, query, maxCount);
    }

    @Override
    public final AppSearchSchema getSchema() {
        String name = "com.google.android.appfunctions.schema.common.v1.video.FindVideosParams";
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder(name);
        StringPropertyConfig queryConfig = new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build();
        builder.addProperty(queryConfig);
        int cardinality = 3;

        // The check tests that the literal 3 lies within 1..3 before cardinality is used for
        // maxCount; with these constants it passes.
        Preconditions.checkArgumentInRange(3, 1, cardinality, "cardinality");
        int indexingType = 0;

        Preconditions.checkArgumentInRange(indexingType, indexingType, 1, "indexingType");
        // maxCount is built directly as a PropertyConfigParcel with an integer indexing config, so
        // the steps that follow must register it on the builder by hand.
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("maxCount", 2, cardinality, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(indexingType), null, null);
        // If the builder has already produced a schema, its property list and parent types are
        // copied into new collections and the flag is cleared, so adding maxCount does not alter a
        // schema already handed out.
        if (builder.built) {
            builder.properties = new ArrayList<PropertyConfigParcel>(builder.properties);
            builder.parentTypes = new LinkedHashSet<String>(builder.parentTypes);
            builder.built = false;
        }

        ArraySet iSet = builder.propertyNames;
        String name2 = propertyConfig.name;
        // propertyNames refuses a name that is already present, so a second property called
        // maxCount falls through to the exception instead of being added twice.
        if (iSet.add(name2)) {
            builder.properties.add(propertyConfig);
            return builder.build();
        }
        throw new IllegalSchemaException("Property defined more than once: " + name2);
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) {
        FindVideosParams findVideosParams = (FindVideosParams) obj;
        String str = findVideosParams.getNamespace();
        String str2 = findVideosParams.getId();
        GenericDocument.Builder builder = new GenericDocument.Builder(
                str, str2, "com.google.android.appfunctions.schema.common.v1.video.FindVideosParams");
        String str3 = findVideosParams.getQuery();
        if (str3 != null) {
            builder.setPropertyString("query", str3);
        }
        // maxCount is written whether or not a query is present, so every document produced here
        // carries it.
        builder.setPropertyLong("maxCount", findVideosParams.getCount());
        return builder.build();
    }
}
