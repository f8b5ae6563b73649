/*
 * Converts an environment-factor record to and from an AppSearch GenericDocument under the schema
 * "ContextualInsightData:IoTEnvFactor". The record holds a nested icon document, two strings named
 * type and value, and two longs, schemaVersion and status. fromGenericDocument and
 * toGenericDocument use the same property names that getSchema declares.
 * getDependencyDocumentClasses names ImageResourceDataDocument, the icon's class.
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


public final class $$__AppSearch__IoTEnvFactorDataDocument implements DocumentClassFactory {
    /**
     * Used as the schema type of each document built here and as the schema's name in getSchema.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:IoTEnvFactor";

    @Override
    public IoTEnvFactorDataDocument fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel identifier = genericDoc.metadata;
        String namespace = identifier.namespace;
        String id = identifier.id;
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        // A missing icon stays null; a present one is mapped with the same context as this
        // document.
        GenericDocument iconCopy = genericDoc.getPropertyDocument("icon");
        ImageResourceDataDocument icon = iconCopy != null
                ? (ImageResourceDataDocument) iconCopy.toDocumentClass(ImageResourceDataDocument.class, documentClassMap) : null;
        String[] typeCopy = genericDoc.getPropertyStringArray("type");
        String type = typeCopy != null && typeCopy.length != 0 ? typeCopy[0] : null;
        String[] valueCopy = genericDoc.getPropertyStringArray("value");
        String value = valueCopy != null && valueCopy.length != 0 ? valueCopy[0] : null;
        long status = genericDoc.getPropertyLong("status");
        // Arguments follow the constructor's order. type and value are both Strings, so swapping
        // them would compile and silently exchange them.
        return new IoTEnvFactorDataDocument(namespace, id, schemaVersion, icon, type, value, status);
    }

    /**
     * Called through the DocumentClassFactory interface. A non-IoTEnvFactorDataDocument fails the
     * cast with ClassCastException.
     */
    @Override
    public GenericDocument toGenericDocument(Object document) throws AppSearchException {
        return toGenericDocument((IoTEnvFactorDataDocument) document);
    }

    /**
     * Skips a null icon, type or value, which read back as null. schemaVersion and status are
     * always written, so a status of 0 is stored explicitly rather than left absent.
     */
    public GenericDocument toGenericDocument(IoTEnvFactorDataDocument dataClass) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        builder.setPropertyLong("schemaVersion", dataClass.getSchemaVersion());
        ImageResourceDataDocument icon = dataClass.getIcon();
        if (icon != null) {
            builder.setPropertyDocument("icon", GenericDocument.fromDocumentClass(icon));
        }
        String type = dataClass.getType();
        if (type != null) {
            builder.setPropertyString("type", type);
        }
        String value = dataClass.getValue();
        if (value != null) {
            builder.setPropertyString("value", value);
        }
        builder.setPropertyLong("status", dataClass.getStatus());
        return builder.build();
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    /**
     * Follows the stepwise pattern of the other schemas: range checks on constants, the guard on
     * the built flag, a duplicate-name check against propertyNames, then registration. A repeated
     * name throws IllegalSchemaException.
     */
    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // An already built builder copies its collections before it is changed again.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        ArraySet propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // schemaVersionConfig goes to DependencyCollector.collect together with
        // builder.properties. The returned set becomes icon's nested property list.
        ArraySet iconNestedProperties = DependencyCollector.collect(builder.properties, schemaVersionConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel iconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(iconNestedProperties), false);
        // The nested type string "ContextualInsightData:ImageResource" ties icon to the schema of
        // the class that getDependencyDocumentClasses returns.
        PropertyConfigParcel iconConfig = new PropertyConfigParcel("icon", 6, 2, "ContextualInsightData:ImageResource", null,
                iconIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String iconName = iconConfig.name;
        if (!propertyNames.add(iconName)) {
            throw new IllegalSchemaException("Property defined more than once: " + iconName);
        }
        // Adds the string properties type and value.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties,
                iconConfig, "type", 2, 0), 0, 0, builder, "value").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // indexingType is range-checked again because status, like schemaVersion, gets an
        // IntegerIndexingConfigParcel with value 0.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel statusConfig = new PropertyConfigParcel("status", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null,
                null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String statusName = statusConfig.name;
        if (!propertyNames.add(statusName)) {
            throw new IllegalSchemaException("Property defined more than once: " + statusName);
        }
        // status, the last property, is appended directly after its name check.
        builder.properties.add(statusConfig);
        return builder.build();
    }

    /**
     * icon is the only nested document here, so one class is listed.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(ImageResourceDataDocument.class);
    }
}
