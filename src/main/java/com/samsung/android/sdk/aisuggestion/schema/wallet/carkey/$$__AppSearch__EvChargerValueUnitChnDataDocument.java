/*
 * Maps EvChargerValueUnitChnDataDocument objects to and from AppSearch GenericDocuments and
 * supplies the schema they are stored under. getSchema runs the same steps for each directly
 * handled property: check the constants, build a config, copy the builder's collections if it was
 * already built, reject a duplicate name, then append. The conversion methods read and write the
 * same property names that getSchema declares, so a rename must change all three places. Absent
 * longs read back as 0, and an absent unit reads back as null.
 */
package com.samsung.android.sdk.aisuggestion.schema.wallet.carkey;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.PropertyListUtil;
import helpers.PropertyListUtil;


/**
 * Converts EvChargerValueUnitChnDataDocument to and from a GenericDocument under the schema
 * "ContextualInsightData:EvChargerValueUnitChn", with properties schemaVersion, value and unit.
 */
public final class $$__AppSearch__EvChargerValueUnitChnDataDocument implements DocumentClassFactory {

    /**
     * Type name for the schema and for every converted document. getSchema, getSchemaName and
     * toGenericDocument repeat the same literal instead of reading this field, so a rename must
     * change all four places.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:EvChargerValueUnitChn";

    public $$__AppSearch__EvChargerValueUnitChnDataDocument() {
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Reports no dependency classes, which fits the fields fromGenericDocument reads: two
        // longs and one string, with no nested document.
        return Collections.emptyList();
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Properties are handed to the builder in the order schemaVersion, value, unit, and each
        // name is checked against the builder's name set before it is handed over.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:EvChargerValueUnitChn");
        // Checks the constants passed to the PropertyConfigParcel below; cardinality 2 must lie in 1..3
        // and indexing type 0 in 0..1, else an exception is thrown here.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // A long-valued property, read back with getPropertyLong, that uses cardinality 2 and
        // integer indexing type 0, the constants checked just above.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections shared with a previously built schema before changing them
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // This is the builder's own set instance, and the copy step replaces only properties and
        // parentTypes, so this alias stays valid for the later check on value.
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // Set.add returns false for a name already present, so a second schemaVersion throws here
        // before anything is appended.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The append happens only after the duplicate check passes, so a rejected name leaves the
        // property list unchanged.
        schemaBuilder.properties.add(schemaVersionConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel valueConfig = new PropertyConfigParcel("value", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null,
                null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String valueName = valueConfig.name;
        // value is recorded in the name set here, but its config reaches the property list only
        // through the helper call below.
        if (!propertyNames.add(valueName)) {
            throw new IllegalSchemaException("Property defined more than once: " + valueName);
        }
        // Adds "value", then the string property "unit", and builds the schema
        return PropertyListUtil.addAndBuild(
                ListBuilderHelper.addAndCreate(schemaBuilder.properties, valueConfig, "unit", 2, 0), 0, 0,
                schemaBuilder);
    }

    public String getSchemaName() {
        return "ContextualInsightData:EvChargerValueUnitChn";
    }

    @Override
    public EvChargerValueUnitChnDataDocument fromGenericDocument(
            GenericDocument genericDoc,
            DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from the document metadata rather than from properties.
        String namespace = genericDoc.metadata.namespace;
        String id = genericDoc.metadata.id;
        // getPropertyLong returns 0 when the property is absent, so a document missing
        // schemaVersion or value converts with 0 instead of failing.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        long value = genericDoc.getPropertyLong("value");
        String[] unitUnboxing;
        String unit = null;
        unitUnboxing = genericDoc.getPropertyStringArray("unit");
        // Only the first string is kept: ["kWh", "W"] gives "kWh". A null array or an empty array
        // leaves unit null.
        if (unitUnboxing != null && unitUnboxing.length != 0) {
            unit = unitUnboxing[0];
        }
        EvChargerValueUnitChnDataDocument document = new EvChargerValueUnitChnDataDocument(namespace, id, schemaVersion, value, unit);
        return document;
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // Entry point reached through DocumentClassFactory. An argument of any other class fails
        // the cast with ClassCastException.
        return toGenericDocument((EvChargerValueUnitChnDataDocument) obj);
    }

    public GenericDocument toGenericDocument(EvChargerValueUnitChnDataDocument clazz) throws AppSearchException {
        // The schema type given here is the same literal that getSchema registers, so the built
        // document matches that schema.
        GenericDocument.Builder builder = new GenericDocument.Builder(clazz.getNamespace(), clazz.getId(), "ContextualInsightData:EvChargerValueUnitChn");
        long schemaVersion = clazz.getSchemaVersion();
        // Both longs are written even when they are 0, so after a round trip they come back as
        // stored values rather than as defaults.
        builder.setPropertyLong("schemaVersion", schemaVersion);
        long value = clazz.getValue();
        builder.setPropertyLong("value", value);
        String unit = clazz.getUnit();
        // A null unit is left out of the document, and fromGenericDocument turns that absence back
        // into null.
        if (unit != null) {
            builder.setPropertyString("unit", unit);
        }
        GenericDocument doc = builder.build();
        return doc;
    }
}
