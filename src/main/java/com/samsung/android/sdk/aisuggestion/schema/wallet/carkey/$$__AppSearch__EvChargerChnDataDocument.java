/*
 * Maps EvChargerChnDataDocument to and from AppSearch under the schema type named by SCHEMA_NAME,
 * the type that three nested properties of the battery schema reference. getSchema declares two
 * long properties (schemaVersion and chargerAvailability), one nested ImageResource document
 * (chargerIcon), and a name string property handled through a helper call. The two conversion
 * methods use the same names, and they always write both long values but skip a null name or icon.
 */
package com.samsung.android.sdk.aisuggestion.schema.wallet.carkey;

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

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;


/**
 * The factory that AppSearch uses for this document class. It is listed as a dependency by the
 * battery document's factory.
 */
public final class $$__AppSearch__EvChargerChnDataDocument implements DocumentClassFactory {
    public static final String SCHEMA_NAME = "ContextualInsightData:EvChargerChn";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Only ImageResourceDataDocument is listed, because chargerIcon is the sole
        // nested-document property in this schema.
        return ClassListUtil.listOf(ImageResourceDataDocument.class);
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
        // Literal range checks that always pass (1 ≤ 2 ≤ 3 and 0 ≤ 0 ≤ 1).
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel schemaVersion = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0),
                null, null);
        // Copy the collections so that a schema built earlier is not changed.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        ArraySet<String> propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersion.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The helper receives the property list, the schemaVersion config and the name "name". The
        // set it returns becomes chargerIcon's nested-property list.
        ArraySet<String> chargerIconNested = DocumentPropertyBuilder.build(
                ListBuilderHelper.addAndCreate(builder.properties, schemaVersion, "name", 2, 0),
                0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel chargerIconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(chargerIconNested),
                false);
        PropertyConfigParcel chargerIcon = new PropertyConfigParcel("chargerIcon", 6, 2, "ContextualInsightData:ImageResource",
                null, chargerIconIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String chargerIconName = chargerIcon.name;
        if (!propertyNames.add(chargerIconName)) {
            throw new IllegalSchemaException("Property defined more than once: " + chargerIconName);
        }
        // Unlike in the battery schema, chargerIcon is appended to the list directly, because no
        // helper call follows it.
        builder.properties.add(chargerIcon);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // chargerAvailability is created with an integer indexing config, matching its
        // getPropertyLong and setPropertyLong use in the conversions.
        PropertyConfigParcel chargerAvailability = new PropertyConfigParcel("chargerAvailability", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String chargerAvailabilityName = chargerAvailability.name;
        // A duplicate name throws IllegalSchemaException here, before the config is appended.
        if (!propertyNames.add(chargerAvailabilityName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + chargerAvailabilityName);
        }
        builder.properties.add(chargerAvailability);
        return builder.build();
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object instance) throws AppSearchException {
        return toGenericDocument((EvChargerChnDataDocument) instance);
    }

    @Override
    public EvChargerChnDataDocument fromGenericDocument(GenericDocument genericDocument,
            DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // Both long reads return 0 when the property is absent, so missing values and stored zeros
        // look the same.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] nameValues = genericDocument.getPropertyStringArray("name");
        // Keeps the first value, or null when the property is missing or empty.
        String name = nameValues != null && nameValues.length != 0 ? nameValues[0] : null;
        GenericDocument chargerIconDocument = genericDocument.getPropertyDocument("chargerIcon");
        ImageResourceDataDocument chargerIcon = chargerIconDocument != null
                ? (ImageResourceDataDocument) chargerIconDocument.toDocumentClass(ImageResourceDataDocument.class,
                        documentClassMap)
                : null;
        long chargerAvailability = genericDocument.getPropertyLong("chargerAvailability");
        // Unlike the battery document, every field, including id and schemaVersion, goes through
        // the constructor.
        return new EvChargerChnDataDocument(namespace, id, schemaVersion, name, chargerIcon, chargerAvailability);
    }

    public GenericDocument toGenericDocument(EvChargerChnDataDocument document) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(document.getNamespace(), document.getId(),
                SCHEMA_NAME);
        builder.setPropertyLong("schemaVersion", document.getSchemaVersion());
        String name = document.getName();
        if (name != null) {
            builder.setPropertyString("name", name);
        }
        ImageResourceDataDocument chargerIcon = document.getChargerIcon();
        if (chargerIcon != null) {
            builder.setPropertyDocument("chargerIcon", GenericDocument.fromDocumentClass(chargerIcon));
        }
        // Always written, like schemaVersion, so a document built here always carries both longs.
        builder.setPropertyLong("chargerAvailability", document.getChargerAvailability());
        return builder.build();
    }
}
