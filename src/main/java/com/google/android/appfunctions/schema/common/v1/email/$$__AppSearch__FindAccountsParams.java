/*
 * Converts FindAccountsParams objects to and from AppSearch GenericDocuments and builds the
 * matching schema type. toGenericDocument writes an optional query string and a maxCount long
 * under the fully qualified type name. fromGenericDocument reads the same two properties back and
 * takes namespace and id from the document metadata. getSchema declares those same two property
 * names, so all three methods must keep them in step.
 */
package com.google.android.appfunctions.schema.common.v1.email;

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



public final class $$__AppSearch__FindAccountsParams implements DocumentClassFactory {

    @Override
    public final Object fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] propertyStrings = genericDocument.getPropertyStringArray("query");
        // Only the first stored string is used. A missing or empty property gives a null query,
        // matching toGenericDocument, which leaves the property out when getName() is null.
        String query = (propertyStrings == null || propertyStrings.length == 0) ? null : propertyStrings[0];
        // getPropertyLong yields 0 when maxCount is absent. The cast keeps only the low 32 bits: a
        // stored 5 comes back as 5, but a value above Integer.MAX_VALUE wraps.
        int maxCount = (int) genericDocument.getPropertyLong("maxCount");
        return new FindAccountsParams(namespace, id, query, maxCount);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // There are no nested document properties, so no other schema types have to be set up with
        // this one.
        return Collections.emptyList();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) {
        FindAccountsParams findAccountsParams = (FindAccountsParams) obj;
        // This type name must equal the one given to AppSearchSchema.Builder in getSchema.
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(findAccountsParams.getNamespace(), findAccountsParams.getId(), "com.google.android.appfunctions.schema.common.v1.email.FindAccountsParams");
        String query = findAccountsParams.getName();
        if (query != null) {
            genericDocumentBuilder.setPropertyString("query", query);
        }
        genericDocumentBuilder.setPropertyLong("maxCount", findAccountsParams.getMaxResults());
        return genericDocumentBuilder.build();
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.email.FindAccountsParams");
        // query is optional (cardinality 2), with tokenizer, indexing and joinable types all 0, so
        // it is stored but not indexed.
        schemaBuilder.addProperty(new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // maxCount is built as a raw parcel with data type 2 (long), cardinality 3 (required) and
        // integer indexing 0. The two range checks above test those same constants and cannot
        // fail.
        PropertyConfigParcel propertyConfig2 = new PropertyConfigParcel("maxCount", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the shared collections before changing a builder that was already built
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String name = propertyConfig2.name;
        // ArraySet.add returns false for a name already present, so a second maxCount aborts the
        // build with IllegalSchemaException.
        if (!propertyNames.add(name)) {
            throw new IllegalSchemaException("Property defined more than once: " + name);
        }
        schemaBuilder.properties.add(propertyConfig2);
        return schemaBuilder.build();
    }
}
