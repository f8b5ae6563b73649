package com.samsung.android.sdk.aisuggestion.schema.wallet.carkey;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.AppSearchSchema2;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.SchemaBuilder;

import util.PropertyListUtil;

import parcel.IndexingConfig;
import parcel.PropertyConfig;

/**
 * Converts EvChargerValueUnitChnDataDocument to and from a GenericDocument2 under the schema
 * "ContextualInsightData:EvChargerValueUnitChn", with properties schemaVersion, value and unit.
 */
public final class $$__AppSearch__EvChargerValueUnitChnDataDocument implements DocumentConverter {

    public static final String SCHEMA_NAME = "ContextualInsightData:EvChargerValueUnitChn";

    public $$__AppSearch__EvChargerValueUnitChnDataDocument() {
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // No nested document types, so nothing else has to be registered before this schema.
        return Collections.emptyList();
    }

    @Override
    public AppSearchSchema2 getSchema() throws AppSearchException {
        SchemaBuilder schemaBuilder = new SchemaBuilder("ContextualInsightData:EvChargerValueUnitChn");
        // Checks the constants passed to the PropertyConfig below; cardinality 2 must lie in 1..3
        // and indexing type 0 in 0..1, else an exception is thrown here.
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig schemaVersionConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null,
                new IndexingConfig(0), null, null);
        // Copy the collections shared with a previously built schema before changing them
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // ArraySet.add returns false for a name already present, so a repeated property name fails
        // the whole schema build.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", schemaVersionName));
        }
        schemaBuilder.properties.add(schemaVersionConfig);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig valueConfig = new PropertyConfig("value", 2, 2, null, null, null, new IndexingConfig(0), null,
                null);
        // The builder may have been built by an earlier step, so the same copy-on-write guard is
        // repeated before each change.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String valueName = valueConfig.name;
        if (!propertyNames.add(valueName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", valueName));
        }
        // Adds "value", then the string property "unit", and builds the schema
        return PropertyListUtil.finishAndBuild(
                ListBuilderHelper.addAndBeginProperty(schemaBuilder.properties, valueConfig, "unit", 2, 0), 0, 0,
                schemaBuilder);
    }

    public String getSchemaName() {
        return "ContextualInsightData:EvChargerValueUnitChn";
    }

    @Override
    public EvChargerValueUnitChnDataDocument fromGenericDocument(
            GenericDocument2 genericDoc,
            DocumentClassMap documentClassMap) throws AppSearchException {
        String namespace = genericDoc.metadata.namespace;
        String id = genericDoc.metadata.id;
        // getPropertyLong is used for schemaVersion and value with no null check, unlike unit,
        // which is read as an optional array.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        long value = genericDoc.getPropertyLong("value");
        String[] unitUnboxing;
        String unit = null;
        unitUnboxing = genericDoc.getPropertyStringArray("unit");
        // Only the first element of unit is kept; a missing or empty array leaves unit null.
        if (unitUnboxing != null && unitUnboxing.length != 0) {
            unit = unitUnboxing[0];
        }
        EvChargerValueUnitChnDataDocument document = new EvChargerValueUnitChnDataDocument(namespace, id, schemaVersion, value, unit);
        return document;
    }

    @Override
    public GenericDocument2 toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((EvChargerValueUnitChnDataDocument) obj);
    }

    public GenericDocument2 toGenericDocument(EvChargerValueUnitChnDataDocument clazz) throws AppSearchException {
        GenericDocumentBuilder builder = new GenericDocumentBuilder(clazz.getNamespace(), clazz.getId(), "ContextualInsightData:EvChargerValueUnitChn");
        long schemaVersion = clazz.getSchemaVersion();
        builder.putLongProperty("schemaVersion", schemaVersion);
        long value = clazz.getValue();
        builder.putLongProperty("value", value);
        String unit = clazz.getUnit();
        // A null unit is left out of the document instead of being stored, which matches reading
        // it back as null.
        if (unit != null) {
            builder.putStringProperty("unit", unit);
        }
        GenericDocument2 doc = builder.build();
        return doc;
    }
}
