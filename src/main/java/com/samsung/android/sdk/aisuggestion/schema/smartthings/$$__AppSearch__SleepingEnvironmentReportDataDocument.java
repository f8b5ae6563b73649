/*
 * Maps a sleeping-environment insight object to an AppSearch GenericDocument and back, and builds
 * the matching AppSearchSchema under SCHEMA_NAME. toGenericDocument writes each non-null field as
 * a named property and turns refreshDocumentAction and every envFactors entry into child
 * documents. fromGenericDocument reverses this, keeping the first value of each property. The
 * property name strings appear in the writer, the reader and getSchema, and must stay identical in
 * all three because each side finds properties only by these strings. getDependencyDocumentClasses
 * lists the classes behind the nested schema types so they are registered together with this one.
 */
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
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



/**
 * Converts SleepingEnvironmentReportDataDocument to and from a GenericDocument and declares its
 * schema; property names used here must match the names registered in getSchema.
 */
public final class $$__AppSearch__SleepingEnvironmentReportDataDocument implements DocumentClassFactory {
    /**
     * Serves both as the schema type of every document built in toGenericDocument and as the type
     * name passed to the builder in getSchema, so the two always agree.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:SleepingEnvironmentReport";

    @Override
    public GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
        // Entry point reached through the DocumentClassFactory interface; the cast throws
        // ClassCastException for any other class before a single property is read.
        return toGenericDocument((SleepingEnvironmentReportDataDocument) dataClass);
    }

    /**
     * Builds the document from namespace, id and SCHEMA_NAME, then adds properties in the same
     * order getSchema declares them. Null strings and a null nested action are skipped rather than
     * stored, so fromGenericDocument later returns null for them. envFactors is skipped only when
     * the list reference itself is null.
     */
    public GenericDocument toGenericDocument(SleepingEnvironmentReportDataDocument dataClass) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.namespace, dataClass.id, SCHEMA_NAME);
        long schemaVersion = dataClass.schemaVersion;
        // setPropertyLong takes an array, so the primitive is wrapped as one element;
        // schemaVersion is written every time, even when it is 0.
        long[] schemaVersions = new long[1];
        schemaVersions[0] = schemaVersion;
        builder.setPropertyLong("schemaVersion", schemaVersions);
        String reasonDescription = dataClass.reasonDescription;
        if (reasonDescription != null) {
            builder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = dataClass.insightMessageTitle;
        if (insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = dataClass.insightMessageDescription;
        if (insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument refreshDocumentAction = dataClass.refreshDocumentAction;
        if (refreshDocumentAction != null) {
            // The action is converted through GenericDocument.fromDocumentClass, which depends on
            // PotentialActionDataDocument having its own document factory, and is stored as a
            // one-element child array.
            builder.setPropertyDocument("refreshDocumentAction", new GenericDocument[]{GenericDocument.fromDocumentClass(refreshDocumentAction)});
        }
        String contentCategory = dataClass.contentCategory;
        if (contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        // scenario, locationName and envFactors are read through getters while the fields above
        // are read directly; both paths end in the same setter calls.
        String scenario = dataClass.getScenario();
        if (scenario != null) {
            builder.setPropertyString("scenario", scenario);
        }
        String locationName = dataClass.getLocationName();
        if (locationName != null) {
            builder.setPropertyString("locationName", locationName);
        }
        List<IoTEnvFactorDataDocument> envFactors = dataClass.getEnvFactors();
        if (envFactors != null) {
            // The array is sized from size() and filled by a manual index in iteration order. For
            // example, three factors give i = 0, 1, 2 and a three-element array; an empty list
            // gives an empty array that is still set as the property.
            GenericDocument[] genericDocumentArr = new GenericDocument[envFactors.size()];
            Iterator<IoTEnvFactorDataDocument> it = envFactors.iterator();
            int i = 0;
            while (it.hasNext()) {
                genericDocumentArr[i] = GenericDocument.fromDocumentClass((IoTEnvFactorDataDocument) it.next());
                i++;
            }
            builder.setPropertyDocument("envFactors", genericDocumentArr);
        }
        return builder.build();
    }

    @Override
    public SleepingEnvironmentReportDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        long propertyLong = genericDocument.getPropertyLong("schemaVersion");
        String[] propertyStringArray = genericDocument.getPropertyStringArray("reasonDescription");
        // locationName starts as null and is replaced only when its array holds at least one
        // element, the same rule the ternaries apply inline.
        String locationName = null;
        String reasonDescription = (propertyStringArray == null || propertyStringArray.length == 0) ? null : propertyStringArray[0];
        String[] propertyStringArray2 = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = (propertyStringArray2 == null || propertyStringArray2.length == 0) ? null : propertyStringArray2[0];
        String[] propertyStringArray3 = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = (propertyStringArray3 == null || propertyStringArray3.length == 0) ? null : propertyStringArray3[0];
        GenericDocument propertyDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        // The child is converted with documentClassMap so AppSearch can find the factory for its
        // type; a missing child leaves the action null.
        PotentialActionDataDocument potentialActionDataDocument = propertyDocument != null ? (PotentialActionDataDocument) propertyDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] propertyStringArray4 = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = (propertyStringArray4 == null || propertyStringArray4.length == 0) ? null : propertyStringArray4[0];
        String[] propertyStringArray5 = genericDocument.getPropertyStringArray("scenario");
        String scenario = (propertyStringArray5 == null || propertyStringArray5.length == 0) ? null : propertyStringArray5[0];
        String[] propertyStringArray6 = genericDocument.getPropertyStringArray("locationName");
        if (!(propertyStringArray6 == null || propertyStringArray6.length == 0)) {
            locationName = propertyStringArray6[0];
        }
        GenericDocument[] propertyDocumentArray = genericDocument.getPropertyDocumentArray("envFactors");
        // An absent envFactors property yields an immutable empty list rather than null. A
        // document written from a null list therefore reads back as an empty one, and calling add
        // on that list throws UnsupportedOperationException.
        List arrayList = Collections.emptyList();
        if (propertyDocumentArray != null) {
            // When the property is present, each child is converted in array order into a list
            // pre-sized to the array length.
            arrayList = new ArrayList(propertyDocumentArray.length);
            for (GenericDocument factorDocument : propertyDocumentArray) {
                arrayList.add((IoTEnvFactorDataDocument) factorDocument.toDocumentClass(IoTEnvFactorDataDocument.class, documentClassMap));
            }
        }
        // The constructor takes only namespace, the text fields and envFactors. id, schemaVersion,
        // refreshDocumentAction and contentCategory are assigned as fields afterwards, so all four
        // must stay assignable for this step to compile.
        SleepingEnvironmentReportDataDocument sleepingEnvironmentReportDataDocument = new SleepingEnvironmentReportDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, scenario, locationName, arrayList);
        sleepingEnvironmentReportDataDocument.id = id;
        sleepingEnvironmentReportDataDocument.schemaVersion = propertyLong;
        sleepingEnvironmentReportDataDocument.refreshDocumentAction = potentialActionDataDocument;
        sleepingEnvironmentReportDataDocument.contentCategory = contentCategory;
        return sleepingEnvironmentReportDataDocument;
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
        builder.setDescription("");
        // Both range checks run on fixed constants: cardinality 2 against 1..3 and indexing type 0
        // against 0..1. They therefore pass every time, and the config below uses those same
        // values.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Only the integer-indexing argument is filled for this long property, while the document
        // properties below fill the nested schema type and document-indexing arguments instead.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections if the builder was already built
        if (builder.built) {
            // Replacing the collections with fresh copies keeps any schema produced by an earlier
            // build() from seeing later additions.
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        ArraySet<String> propertyNames = builder.propertyNames;
        String versionName = schemaVersionConfig.name;
        // ArraySet.add returns false for a name already present, so a repeated property name fails
        // here with IllegalSchemaException before its config is ever added.
        if (!propertyNames.add(versionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + versionName);
        }
        // Adds the string properties and returns the nested property set of the next document property
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The returned name set is used as refreshDocumentAction's indexable nested property list.
        // It is copied into a new ArrayList on the next steps, so later changes to the set do not
        // reach the config.
        ArraySet<String> refreshNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshNestedProperties), false);
        // refreshDocumentAction is a document property whose child type is
        // ContextualInsightData:PotentialAction. That type must be registered with this schema,
        // which the PotentialActionDataDocument entry in getDependencyDocumentClasses provides.
        PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshIndexing, null, null,
                null);
        // The copy step repeats before each direct change to the builder's collections, because
        // the helper calls in between receive the builder itself.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String refreshName = refreshActionConfig.name;
        if (!propertyNames.add(refreshName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshName);
        }
        // refreshActionConfig is not appended here directly. It is passed with builder.properties
        // to the helper that also receives the contentCategory and scenario names.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, refreshActionConfig, "contentCategory", 2, 0), 0, 0, builder, "scenario").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet<String> envFactorsNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("locationName").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        // envFactors is the only property here with cardinality 1, which is AppSearch's repeated
        // cardinality and lets it hold every list element. Every other property uses 2, the
        // optional cardinality.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel envFactorsIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(envFactorsNestedProperties), false);
        // The child type ContextualInsightData:IoTEnvFactor is covered by the
        // IoTEnvFactorDataDocument entry in getDependencyDocumentClasses.
        PropertyConfigParcel envFactorsConfig = new PropertyConfigParcel("envFactors", 6, 1, "ContextualInsightData:IoTEnvFactor", null, envFactorsIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String envFactorsName = envFactorsConfig.name;
        if (!propertyNames.add(envFactorsName)) {
            throw new IllegalSchemaException("Property defined more than once: " + envFactorsName);
        }
        // envFactors is the last property declared; no later helper call receives its config, so
        // it is appended to the list directly.
        builder.properties.add(envFactorsConfig);
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Lists the document classes whose schemas this one depends on so they are registered with
        // it. PotentialActionDataDocument and IoTEnvFactorDataDocument back the two nested
        // properties.
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, IoTEnvFactorDataDocument.class);
    }
}
