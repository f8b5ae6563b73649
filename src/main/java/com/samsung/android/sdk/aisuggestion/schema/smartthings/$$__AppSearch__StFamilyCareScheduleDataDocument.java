/*
 * Maps a StFamilyCareScheduleDataDocument to and from an AppSearch GenericDocument of type
 * ContextualInsightData:StFamilyCareSchedule, and declares that type's schema. getSchema declares
 * schemaVersion, a nested scheduleIcon image document and the string properties
 * scheduleDescription and scheduleTime in a fixed order. getDependencyDocumentClasses names
 * ImageResourceDataDocument so the nested type's schema can be set alongside this one.
 * toGenericDocument writes the namespace, the id and each non-null field, and fromGenericDocument
 * reads them back, so an absent string or image comes back as null and an absent schemaVersion as
 * 0.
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
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.ClassListUtil;
import helpers.DependencyCollector;


public final class $$__AppSearch__StFamilyCareScheduleDataDocument implements DocumentClassFactory {
    /**
     * Type name that toGenericDocument stamps on each document and that names the schema in
     * getSchema, so both sides always agree on the type.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:StFamilyCareSchedule";

    @Override // DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // scheduleIcon nests a ContextualInsightData:ImageResource document, so
        // ImageResourceDataDocument's schema must be set together with this one.
        return ClassListUtil.listOf(ImageResourceDataDocument.class);
    }

    @Override // DocumentClassFactory
    public AppSearchSchema getSchema() throws AppSearchException {
        // Properties are added in a nested chain: each name is first claimed in propertyNames, and
        // a second claim of the same name throws IllegalSchemaException instead of adding a
        // duplicate.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
        // Confirms that the cardinality 2 used by the configs below lies in the accepted 1–3
        // range.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion uses cardinality 2 and PropertyConfigParcel.IntegerIndexingConfigParcel(0), which matches the indexingType
        // range checked just above.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // copy the builder's collections before changing them
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // propertyNames holds every name claimed so far; ArraySet.add returns false for a name
        // already present, and that result drives the duplicate checks below.
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (propertyNames.add(schemaVersionName)) {
            // The current property list and schemaVersionConfig go to DependencyCollector.collect,
            // and the set it returns becomes the nested-property list of scheduleIcon's indexing
            // config.
            ArraySet nestedProperties = DependencyCollector.collect(schemaBuilder.properties, schemaVersionConfig, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfigParcel.DocumentIndexingConfigParcel documentPropertyConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(nestedProperties), false);
            // The schema type ContextualInsightData:ImageResource ties scheduleIcon to the
            // ImageResourceDataDocument named as a dependency and converted back in
            // fromGenericDocument.
            PropertyConfigParcel scheduleIconConfig = new PropertyConfigParcel("scheduleIcon", 6, 2, "ContextualInsightData:ImageResource", null, documentPropertyConfig, null, null, null);
            if (schemaBuilder.built) {
                schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
                schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
                schemaBuilder.built = false;
            }
            String scheduleIconName = scheduleIconConfig.name;
            if (propertyNames.add(scheduleIconName)) {
                // scheduleIcon's config and the names scheduleDescription and scheduleTime pass
                // through the helpers. The builder they return gets cardinality 2 and tokenizer,
                // indexing and joinable types 0, and is added just before the schema is built.
                schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, scheduleIconConfig, "scheduleDescription", 2, 0), 0, 0, schemaBuilder, "scheduleTime").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
                return schemaBuilder.build();
            }
            // Reached only when scheduleIcon's name was already claimed in propertyNames.
            throw new IllegalSchemaException("Property defined more than once: " + scheduleIconName);
        }
        throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // DocumentClassFactory
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((StFamilyCareScheduleDataDocument) obj);
    }

    @Override // DocumentClassFactory
    public StFamilyCareScheduleDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // namespace and id come from the document metadata, not from properties, matching the
        // Builder arguments in toGenericDocument.
        GenericDocumentParcel documentMetadata = genericDocument.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        // getPropertyLong yields 0 when schemaVersion is missing, so a document without it still
        // loads.
        long propertyLong = genericDocument.getPropertyLong("schemaVersion");
        GenericDocument propertyDocument = genericDocument.getPropertyDocument("scheduleIcon");
        // A missing scheduleIcon stays null; otherwise the nested document is converted through
        // documentClassMap.
        ImageResourceDataDocument imageResourceDataDocument = propertyDocument != null ? (ImageResourceDataDocument) propertyDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap) : null;
        String[] propertyStringArray = genericDocument.getPropertyStringArray("scheduleDescription");
        // Only the first value is kept: ["Walk", "Lunch"] gives "Walk", while a missing or empty
        // array gives null.
        String scheduleDescription = (propertyStringArray == null || propertyStringArray.length == 0) ? null : propertyStringArray[0];
        String[] propertyStringArray2 = genericDocument.getPropertyStringArray("scheduleTime");
        return new StFamilyCareScheduleDataDocument(namespace, id, propertyLong, imageResourceDataDocument, scheduleDescription, (propertyStringArray2 == null || propertyStringArray2.length == 0) ? null : propertyStringArray2[0]);
    }

    public GenericDocument toGenericDocument(StFamilyCareScheduleDataDocument stFamilyCareScheduleDataDocument) throws AppSearchException {
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(stFamilyCareScheduleDataDocument.getNamespace(), stFamilyCareScheduleDataDocument.getId(), SCHEMA_NAME);
        // schemaVersion is a primitive long and is always written.
        genericDocumentBuilder.setPropertyLong("schemaVersion", stFamilyCareScheduleDataDocument.getSchemaVersion());
        ImageResourceDataDocument scheduleIcon = stFamilyCareScheduleDataDocument.getScheduleIcon();
        // Null fields are left out rather than written, so fromGenericDocument sees them as absent
        // and restores null.
        if (scheduleIcon != null) {
            genericDocumentBuilder.setPropertyDocument("scheduleIcon", GenericDocument.fromDocumentClass(scheduleIcon));
        }
        String scheduleDescription = stFamilyCareScheduleDataDocument.getScheduleDescription();
        if (scheduleDescription != null) {
            genericDocumentBuilder.setPropertyString("scheduleDescription", scheduleDescription);
        }
        String scheduleTime = stFamilyCareScheduleDataDocument.getScheduleTime();
        if (scheduleTime != null) {
            genericDocumentBuilder.setPropertyString("scheduleTime", scheduleTime);
        }
        return genericDocumentBuilder.build();
    }
}
