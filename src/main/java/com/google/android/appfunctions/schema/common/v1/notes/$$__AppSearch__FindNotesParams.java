/*
 * Converts FindNotesParams objects to and from AppSearch GenericDocuments and describes their
 * stored schema, acting as the DocumentClassFactory the AppSearch library uses for that class.
 * toGenericDocument writes a query string, two nested DateTime documents and a maxCount long under
 * the same property names that fromGenericDocument reads back, and getSchema declares those names
 * under the type name both conversions use. The nested DateTime values are converted through the
 * library with the passed mapping context. For that reason getDependencyDocumentClasses reports
 * DateTime, so its schema is registered alongside this one.
 */
package com.google.android.appfunctions.schema.common.v1.notes;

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
import helpers.ClassListUtil;
import helpers.DependencyCollector;


public final class $$__AppSearch__FindNotesParams implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from the document's metadata rather than from properties, and
        // toGenericDocument passes them back through the builder constructor.
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] stringArray = genericDoc.getPropertyStringArray("query");
        // Only the first value is kept; an absent or empty string array gives a null query.
        String str = (!(stringArray == null || stringArray.length == 0) ? stringArray[0] : null);
        GenericDocument generalDocument = genericDoc.getPropertyDocument("startDate");
        // A missing startDate property yields null rather than a default DateTime; a present one
        // is mapped back through the same mapping context.
        DateTime startDate = generalDocument != null
                ? (DateTime) generalDocument.toDocumentClass(DateTime.class, documentClassMap) : null;
        GenericDocument generalDocument2 = genericDoc.getPropertyDocument("endDate");
        DateTime endDate = generalDocument2 != null
                ? (DateTime) generalDocument2.toDocumentClass(DateTime.class, documentClassMap) : null;
        // An absent maxCount reads as 0 from getPropertyLong, and the cast keeps only the low 32
        // bits, so a stored 4294967297 becomes 1.
        int maxCount = (int) genericDoc.getPropertyLong("maxCount");
        // The constructor takes maxCount first and the namespace and id pair in the middle, unlike
        // the order the properties are read above.
        return new FindNotesParams(maxCount, startDate, endDate, namespace, id, str);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // DateTime is the only nested type this schema refers to.
        return ClassListUtil.listOf(DateTime.class);
    }

    @Override
    public final AppSearchSchema getSchema() {
        // The type name must equal the one passed to GenericDocument.Builder in toGenericDocument.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.notes.FindNotesParams");
        // query is a string property of cardinality 2 with tokenizer, indexing and joinable types
        // all 0; the set returned here becomes startDate's nested-indexing list.
        ArraySet startDateNested = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // Checks that the constant cardinality 2 given to startDate lies in the accepted range 1
        // to 3.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The false flag stops the nested DateTime properties from all being indexed; only the
        // names in the set are listed.
        PropertyConfigParcel.DocumentIndexingConfigParcel startDateIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(startDateNested), false);
        // startDate is a document property whose schema type is DateTime, with cardinality 2 and
        // the nested-indexing config built above.
        PropertyConfigParcel startDateConfig = new PropertyConfigParcel("startDate", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, startDateIndexing, null, null,
                null);
        // A builder that has already built a schema gets fresh copies of its collections first.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String startDateName = startDateConfig.name;
        // ArraySet.add returns false on a repeat, so a second property with the same name aborts
        // the schema with IllegalSchemaException.
        if (!propertyNames.add(startDateName)) {
            throw new IllegalSchemaException("Property defined more than once: " + startDateName);
        }
        // startDateConfig is handed to DependencyCollector together with the builder's property
        // list, and the returned set becomes endDate's nested-indexing list.
        ArraySet endDateNested = DependencyCollector.collect(schemaBuilder.properties, startDateConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel endDateIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(endDateNested), false);
        PropertyConfigParcel endDateConfig = new PropertyConfigParcel("endDate", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, endDateIndexing, null, null,
                null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String endDateName = endDateConfig.name;
        if (!propertyNames.add(endDateName)) {
            throw new IllegalSchemaException("Property defined more than once: " + endDateName);
        }
        // endDate is appended only after its name passes the duplicate check, which keeps
        // propertyNames and properties in step.
        schemaBuilder.properties.add(endDateConfig);
        // maxCount uses cardinality 3 and indexing type 0, and these are checked against the
        // ranges 1 to 3 and 0 to 1.
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // The IntegerIndexingConfigParcel makes maxCount a numeric property matching the long that
        // toGenericDocument writes; it carries no schema type or document indexing.
        PropertyConfigParcel maxCountConfig = new PropertyConfigParcel("maxCount", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0),
                null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String maxCountName = maxCountConfig.name;
        if (!propertyNames.add(maxCountName)) {
            throw new IllegalSchemaException("Property defined more than once: " + maxCountName);
        }
        schemaBuilder.properties.add(maxCountConfig);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        FindNotesParams dataClass = (FindNotesParams) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.notes.FindNotesParams");
        String str = dataClass.getQuery();
        // A null query is left out entirely rather than stored as an empty string, and
        // fromGenericDocument reads the absence back as null.
        if (str != null) {
            builder.setPropertyString("query", str);
        }
        DateTime startDate = dataClass.getStartTime();
        if (startDate != null) {
            // Each DateTime becomes its own nested GenericDocument through the library's
            // document-class lookup.
            builder.setPropertyDocument("startDate", GenericDocument.fromDocumentClass(startDate));
        }
        DateTime endDate = dataClass.getEndTime();
        if (endDate != null) {
            builder.setPropertyDocument("endDate", GenericDocument.fromDocumentClass(endDate));
        }
        // maxCount is always written, widened from int to long, so a round trip returns the same
        // limit.
        builder.setPropertyLong("maxCount", (long) dataClass.getLimit());
        return builder.build();
    }
}
