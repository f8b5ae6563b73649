/*
 * Converts FindBookmarksParams to and from AppSearch GenericDocuments and defines its schema: a
 * query string, startDate and endDate nested DateTime documents, and an integer maxCount. The
 * object's limit, read with getLimit, is stored under maxCount, so the object and document names
 * differ there. Property names must stay the same in getSchema, toGenericDocument and
 * fromGenericDocument, or values written by one side are not found by the other. getSchema threads
 * the returned helper sets from one property into the indexable nested list of the next.
 */
package com.google.android.appfunctions.schema.common.v1.browser;

import androidx.appsearch.exceptions.AppSearchException;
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

import com.google.android.appfunctions.schema.common.v1.types.DateTime;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;
import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;


public final class $$__AppSearch__FindBookmarksParams implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String metadataNamespace = metadata.namespace;
        String metadataId = metadata.id;
        String[] queryArray = genericDocument.getPropertyStringArray("query");
        // Only the first stored query is kept; a missing or empty array gives null, so ["news",
        // "sport"] yields "news".
        String query = queryArray != null && queryArray.length != 0 ? queryArray[0] : null;
        DateTime endDate = null;
        GenericDocument startDateDoc = genericDocument.getPropertyDocument("startDate");
        // Each date is converted through the mapping context only when its nested document exists,
        // otherwise it stays null.
        DateTime startDate = startDateDoc != null ? (DateTime) startDateDoc.toDocumentClass(DateTime.class, documentClassMap) : null;
        GenericDocument endDateDoc = genericDocument.getPropertyDocument("endDate");
        if (endDateDoc != null) {
            endDate = (DateTime) endDateDoc.toDocumentClass(DateTime.class, documentClassMap);
        }
        // Constructor arguments run maxCount, startDate, endDate, namespace, id, query, an order
        // unlike the read order above; the long is narrowed to int, so 4294967297 becomes 1.
        return new FindBookmarksParams((int) genericDocument.getPropertyLong("maxCount"), startDate, endDate, metadataNamespace, metadataId, query);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // DateTime is listed once even though both startDate and endDate nest it.
        return ClassListUtil.listOf(DateTime.class);
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.browser.FindBookmarksParams");
        // The query config goes to a helper with the builder, and the returned set becomes
        // startDate's indexable nested property list.
        ArraySet queryRefs = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // Checks that the literal cardinality 2 for startDate lies in 1..3, throwing
        // IllegalArgumentException otherwise.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel startDateDocPropConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(queryRefs), false);
        PropertyConfigParcel startDatePropertyConfig = new PropertyConfigParcel("startDate", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, startDateDocPropConfig, null, null, null);
        // After an earlier build(), the property list and parent types are copied before changing,
        // so collections used by that build stay unchanged.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String str = startDatePropertyConfig.name;
        // A name already in propertyNames makes add return false, so a duplicate startDate throws
        // IllegalSchemaException.
        if (!propertyNames.add(str)) {
            throw new IllegalSchemaException("Property defined more than once: " + str);
        }
        // The builder's property list and the startDate config go to a helper, whose returned set
        // becomes endDate's indexable nested property list.
        ArraySet nestedPropRefs = DependencyCollector.collect(schemaBuilder.properties, startDatePropertyConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel endDateDocPropConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(nestedPropRefs), false);
        PropertyConfigParcel endDatePropertyConfig = new PropertyConfigParcel("endDate", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, endDateDocPropConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // propertyNames is the same set used above, so endDate is checked against startDate and
        // any name recorded before it.
        String str2 = endDatePropertyConfig.name;
        if (!propertyNames.add(str2)) {
            throw new IllegalSchemaException("Property defined more than once: " + str2);
        }
        schemaBuilder.properties.add(endDatePropertyConfig);
        // maxCount uses cardinality 3 and integer indexing type 0, both range-checked before the
        // IntegerIndexingConfigParcel is built with 0.
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel propertyConfig3 = new PropertyConfigParcel("maxCount", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Same copy step again, because each add must work on collections not shared with a
        // previous build.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String str3 = propertyConfig3.name;
        // Repeating maxCount would throw IllegalSchemaException with "Property defined more than
        // once: maxCount".
        if (!propertyNames.add(str3)) {
            throw new IllegalSchemaException("Property defined more than once: " + str3);
        }
        schemaBuilder.properties.add(propertyConfig3);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // A non-FindBookmarksParams argument fails this cast with ClassCastException.
        FindBookmarksParams findBookmarksParams = (FindBookmarksParams) obj;
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(findBookmarksParams.getNamespace(), findBookmarksParams.getId(), "com.google.android.appfunctions.schema.common.v1.browser.FindBookmarksParams");
        String str = findBookmarksParams.getQuery();
        // Null query and dates are skipped, leaving those properties unset so they read back as
        // null.
        if (str != null) {
            genericDocumentBuilder.setPropertyString("query", str);
        }
        DateTime dateTime = findBookmarksParams.getStartDate();
        if (dateTime != null) {
            genericDocumentBuilder.setPropertyDocument("startDate", GenericDocument.fromDocumentClass(dateTime));
        }
        DateTime dateTime2 = findBookmarksParams.getEndDate();
        if (dateTime2 != null) {
            genericDocumentBuilder.setPropertyDocument("endDate", GenericDocument.fromDocumentClass(dateTime2));
        }
        // maxCount is written unconditionally from getLimit, widened from int to long, so a limit
        // of 10 stores 10.
        genericDocumentBuilder.setPropertyLong("maxCount", findBookmarksParams.getLimit());
        return genericDocumentBuilder.build();
    }
}
